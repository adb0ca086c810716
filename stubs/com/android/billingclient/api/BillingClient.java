package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing 3.x (com.android.billingclient:billing): BillingClient and its
 * builder. There is no Play Store here, so the store answers unpaid: the connection succeeds, no
 * products are listed, nothing is owned, and a purchase flow ends without a purchase
 * (USER_CANCELED). Answers arrive on the main thread, as with the real client.
 *
 * Only test code may change that, through BillingTestHooks among the tests.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    /** Products the store lists and purchases it holds, with their sku type; empty unless a test fills them. */
    static final List<SkuDetails> listedSkus = new ArrayList<>();
    static final List<Purchase> ownedPurchases = new ArrayList<>();
    static final List<String> ownedPurchaseTypes = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails skuDetails : listedSkus) {
            if (skuDetails.getType().equals(params.type) && params.skus.contains(skuDetails.getSku())) {
                found.add(skuDetails);
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponseCode.SERVICE_DISCONNECTED, null);
        }
        List<Purchase> found = new ArrayList<>();
        for (int i = 0; i < ownedPurchases.size(); i++) {
            if (ownedPurchaseTypes.get(i).equals(skuType)) {
                found.add(ownedPurchases.get(i));
            }
        }
        return new Purchase.PurchasesResult(BillingResponseCode.OK, found);
    }

    /** The flow ends with the purchase of the sku if the store holds one, otherwise as cancelled by the user. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        List<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getSku().equals(params.skuDetails.getSku())) {
                bought.add(purchase);
            }
        }
        mainHandler.post(() -> {
            if (bought.isEmpty()) {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED)));
    }
}
