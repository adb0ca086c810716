/*
 * Holds title, description and image ids for one premium feature, together with a
 * PremiumFeatureType. Every field can be replaced through its setter after construction.
 */
package com.belnonia.android.smartinventory.object;

public class PremiumFeature {
    
    public enum PremiumFeatureType {
        ONE_TIME_PAYMENT_OR_SUBSCRIPTION, LIMITED_FOR_ONE_TIME_PAYMENT, ONLY_SUBSCRIPTION
    }
    
    private int titleRes, descRes, imageRes;
    private PremiumFeatureType premiumFeatureType;

    /**
     * When no type is given, the type defaults to ONE_TIME_PAYMENT_OR_SUBSCRIPTION.
     */
    public PremiumFeature(int titleRes, int descRes, int imageRes) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.imageRes = imageRes;
        this.premiumFeatureType = PremiumFeatureType.ONE_TIME_PAYMENT_OR_SUBSCRIPTION;
    }

    /**
     * Stores the given type as is, including null.
     */
    public PremiumFeature(int titleRes, int descRes, int imageRes,
                          PremiumFeatureType premiumFeatureType) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.imageRes = imageRes;
        this.premiumFeatureType = premiumFeatureType;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public PremiumFeatureType getPremiumFeatureType() {
        return premiumFeatureType;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setDescRes(int descRes) {
        this.descRes = descRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setPremiumFeatureType(PremiumFeatureType premiumFeatureType) {
        this.premiumFeatureType = premiumFeatureType;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }
}
