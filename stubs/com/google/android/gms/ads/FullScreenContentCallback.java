package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads 20.x API, not served):
 * FullScreenContentCallback. c() = onAdShowedFullScreenContent, a() = onAdDismissedFullScreenContent.
 */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void c() {
    }

    public void a() {
    }
}
