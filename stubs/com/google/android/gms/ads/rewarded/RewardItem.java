package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads (play-services-ads 20.x API, not served): the reward of a
 * rewarded ad.
 */
public class RewardItem {

    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
