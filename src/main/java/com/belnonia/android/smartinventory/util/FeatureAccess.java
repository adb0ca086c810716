package com.belnonia.android.smartinventory.util;

/**
 * Premium gates asked before a feature runs. They follow the premium feature list: photo sync is
 * for subscribers only, quantity warning e-mails come with any premium purchase.
 */
public class FeatureAccess {

    public static boolean canUseCloudPhotos() {
        return PremiumBillingManager.isSubscriber();
    }

    public static boolean canSendQuantityEmails() {
        return PremiumBillingManager.isPremium();
    }
}
