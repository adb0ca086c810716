package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads (play-services-ads 20.x API, not served): the reward of a
 * rewarded ad. The project reads nothing of it.
 */
public class RewardItem {
}
