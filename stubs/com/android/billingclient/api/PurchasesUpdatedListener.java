package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing 3.x (com.android.billingclient:billing): PurchasesUpdatedListener.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
