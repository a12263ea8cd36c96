/*
 * Stand-in for the AppLovin SDK, not rebuilt here: a network with no ad to serve.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
