package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x (com.android.billingclient:billing): BillingResult.
 */
public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
