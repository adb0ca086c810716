package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in for Google Mobile Ads (play-services-ads 20.x API, not served):
 * OnUserEarnedRewardListener.
 */
public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
