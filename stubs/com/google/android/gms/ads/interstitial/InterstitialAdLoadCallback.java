package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in for Google Mobile Ads (play-services-ads 20.x API, not served):
 * InterstitialAdLoadCallback.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
