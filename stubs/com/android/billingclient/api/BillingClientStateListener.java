package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x (com.android.billingclient:billing): BillingClientStateListener.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
