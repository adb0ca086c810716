package com.google.android.gms.ads;

/** Test code's hand on the ads stand-in, which never fills for the app. */
public final class AdsTestHooks {

    /** With true, loads succeed and a shown ad runs to its end (a rewarded ad pays out). */
    public static void fillAds(boolean fillAds) {
        AdLoadCallback.fill = fillAds;
    }
}
