package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x (com.android.billingclient:billing):
 * AcknowledgePurchaseResponseListener.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
