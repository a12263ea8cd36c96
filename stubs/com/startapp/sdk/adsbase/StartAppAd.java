/*
 * Stand-in for the Start.io (StartApp) SDK, not rebuilt here: a network with no ad to serve.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    /** Shows nothing: there is no ad to serve. */
    public static boolean showAd(Context context) {
        return false;
    }
}
