/*
 * Stand-in for Meta Audience Network ads, not rebuilt here: a network with no ad to serve.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
