package com.android.billingclient.api;

/** Test code's hands on the billing stand-in's store, which answers unpaid for the app. */
public final class BillingTestHooks {

    /** Lists a product in the store (its JSON holds productId and type). */
    public static void listSku(SkuDetails skuDetails) {
        BillingClient.listedSkus.add(skuDetails);
    }

    /** The store holds this purchase of the given sku type, and a purchase flow for its sku ends with it. */
    public static void addPurchase(String skuType, Purchase purchase) {
        BillingClient.ownedPurchases.add(purchase);
        BillingClient.ownedPurchaseTypes.add(skuType);
    }

    /** Back to unpaid, with nothing listed. */
    public static void reset() {
        BillingClient.listedSkus.clear();
        BillingClient.ownedPurchases.clear();
        BillingClient.ownedPurchaseTypes.clear();
    }
}
