package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads 20.x API, not served): AdLoadCallback, and the
 * load every ad format shares: posted to the main thread, it ends in onAdFailedToLoad with no fill
 * unless a test made ads fill.
 */
public abstract class AdLoadCallback<AdT> {

    /** False here: ads never fill. Only test code (AdsTestHooks, among the tests) sets it. */
    static boolean fill;

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public static <AdT> void load(AdT ad, AdLoadCallback<AdT> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
