/*
 * Stand-in for the AppLovin SDK, not rebuilt here: a network with no ad to serve.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {

    /** The error code of a request that no ad fills. */
    public static final int NO_FILL = 204;

    /** Reports no fill to the listener on the main thread. */
    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.failedToReceiveAd(NO_FILL);
            }
        });
    }
}
