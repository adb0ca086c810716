package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads 20.x API, not served):
 * FullScreenContentCallback.
 */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
