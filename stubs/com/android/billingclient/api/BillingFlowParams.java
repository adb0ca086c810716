package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x (com.android.billingclient:billing): BillingFlowParams.
 * Builder.a(String) = setObfuscatedAccountId.
 */
public class BillingFlowParams {

    final SkuDetails skuDetails;
    final String oldSku;
    final String oldSkuPurchaseToken;
    final String obfuscatedAccountId;

    private BillingFlowParams(Builder builder) {
        skuDetails = builder.skuDetails;
        oldSku = builder.oldSku;
        oldSkuPurchaseToken = builder.oldSkuPurchaseToken;
        obfuscatedAccountId = builder.obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private SkuDetails skuDetails;
        private String oldSku;
        private String oldSkuPurchaseToken;
        private String obfuscatedAccountId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            this.oldSku = oldSku;
            this.oldSkuPurchaseToken = purchaseToken;
            return this;
        }

        public Builder a(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }
}
