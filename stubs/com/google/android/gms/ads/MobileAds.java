package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads 20.x API, not served):
 * MobileAds. There is no ad network here, so ads never fill: every load ends in onAdFailedToLoad
 * with a no-fill error.
 *
 * Only TEST code may make ads fill, through fillAdsForTest; main code never calls it.
 */
public class MobileAds {

    static boolean fill;

    public static void initialize(Context context) {
    }

    /** TEST ONLY: with true, loads succeed and a shown ad runs to its end (a rewarded ad pays out). */
    public static void fillAdsForTest(boolean fillAds) {
        fill = fillAds;
    }
}
