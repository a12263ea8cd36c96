/*
 * Stand-in for the AppLovin SDK, not rebuilt here: a network with no ad to serve.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
