/*
 * Stand-in for the Start.io (StartApp) SDK, not rebuilt here: a network with no ad to serve.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
