/*
 * Wraps the Play Billing client for one in-app product and three subscriptions, checks each
 * purchase against an embedded RSA key, and copies what the user owns into the stored Realm User.
 * Building an instance connects at once and then runs a fixed chain: in-app details, subscription
 * details, in-app purchases, subscription purchases. Each step starts only when the previous step
 * succeeds, and any failure goes to BillingCallback.onError. The fields productDetails and
 * purchases are shared by that chain, the purchase-update listener and the public getters, so both
 * are complete once onPurchasesReady has fired. Static helpers read the stored User to answer
 * premium checks and to open the premium screen.
 */
package com.belnonia.android.smartinventory.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.PremiumActivity;
import com.belnonia.android.smartinventory.exception.PurchaseException;
import com.belnonia.android.smartinventory.object.PremiumFeature;
import com.belnonia.android.smartinventory.object.db.User;

import io.realm.Realm;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * After endConnection the client field is null, and runWhenConnected then records an exception and
 * drops any further work instead of reconnecting.
 */
public class PremiumBillingManager {

    /**
     * Used only to build the BillingClient.
     */
    private final Context context;
    /**
     * May be null; every call site checks it before use.
     */
    private BillingCallback callback;
    private BillingClient billingClient;
    /**
     * Null until the in-app details query succeeds; that query assigns it and the subscription
     * query appends to it, so a full chain yields the in-app entry first.
     */
    private List<SkuDetails> productDetails;
    /**
     * Holds only purchases that passed signature checks; queryInAppPurchases and storePurchases
     * replace it, querySubscriptionPurchases appends to it.
     */
    private List<Purchase> purchases;
    /**
     * Set by the setup listener on an OK result and cleared on disconnect; runWhenConnected reads
     * it to decide whether to reconnect first.
     */
    private boolean isConnected;
    /**
     * True only between launching an upgrade flow and the next purchase update, so the listener
     * can tell the callback the update came from an upgrade.
     */
    private boolean isUpgradeFlow;

    /**
     * All methods are called from billing-library callbacks; onError receives either a
     * BillingResponseCode value or 999 from updateUserFromPurchases.
     */
    public interface BillingCallback {
        void onBillingReady();
        void onProductDetailsLoaded(List<SkuDetails> productDetails);
        void onPurchasesReady();
        void onPurchaseUpdated(String productId, boolean isUpgradeFlow);
        void onError(int responseCode);
    }

    /**
     * The connection and the whole query chain start inside the constructor, so the callback must
     * be ready to receive events as soon as the object exists.
     */
    public PremiumBillingManager(Context context, BillingCallback callback) {
        this.context = context;
        this.callback = callback;
        initBillingClient();
    }

    /**
     * Initialize the BillingClient
     */
    private void initBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        // Pending purchases must be enabled before build() for this library version to accept the
        // client.
        builder.enablePendingPurchases();
        // On an OK result with a list, the verified purchases replace the stored list and the User
        // is updated before the callback runs, so the callback already sees the new premium state.
        // Any other result, including user cancellation, is passed to onError.
        builder.setListener((billingResult, list) -> {
            int responseCodeBillingClient = billingResult.getResponseCode();
            if (responseCodeBillingClient == BillingClient.BillingResponseCode.OK && list != null) {
                storePurchases(list);
                // Only the first entry of the update list is reported, taken from the list the
                // library delivered rather than the verified copy.
                String purchaseProductID = list.get(0).getSku();
                if (callback != null) {
                    callback.onPurchaseUpdated(purchaseProductID, isUpgradeFlow);
                }
            } else {
                notifyError(billingResult.getResponseCode());
            }
            // Reset after every update, success or error, so a later ordinary purchase is not
            // reported as an upgrade.
            isUpgradeFlow = false;
        });
        billingClient = builder.build();
        // The Runnable runs only after an OK setup, and isReady is checked again before starting
        // the chain. onBillingReady fires right after the async details query has started, so it
        // does not wait for product details.
        startConnection(() -> {
            if (billingClient.isReady()) {
                queryInAppProductDetails();
                if (callback != null) {
                    callback.onBillingReady();
                }
            }
        });
    }

    /**
     * Starts the BillingClient connection.
     *
     * @param onConnected Runnable to execute once the connection is established.
     */
    private void startConnection(Runnable onConnected) {
        // On OK this marks the client connected and runs onConnected; on any other code it reports
        // the error and the Runnable is never run. A disconnect only clears the flag, and the next
        // runWhenConnected call reconnects.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCodeBillingClient = billingResult.getResponseCode();
                if (responseCodeBillingClient == BillingClient.BillingResponseCode.OK) {
                    isConnected = true;
                    if (onConnected != null) {
                        onConnected.run();
                    }
                } else {
                    notifyError(responseCodeBillingClient);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                isConnected = false;
            }
        });
    }


    /**
     * Central error path, so a null callback silently drops errors.
     */
    private void notifyError(int responseCode) {
        if (callback != null) {
            callback.onError(responseCode);
        }
    }

    /**
     * Query In-App Products Details with productId: pro_user
     */
    private void queryInAppProductDetails() {
        // First link of the chain; assigning productDetails here resets any list left from an
        // earlier run.
        runWhenConnected(() -> {
            List<String> productList = new ArrayList<>();
            productList.add(SKU_INAPP);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(productList);
            // Matches BillingClient.SkuType.INAPP; the subscription query below uses the "subs"
            // type.
            params.setType("inapp");
            billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {
                int responseCodeBillingClient = billingResult.getResponseCode();
                if (responseCodeBillingClient == BillingClient.BillingResponseCode.OK && list != null) {
                    productDetails = list;
                    // Subscription details are requested only after the in-app details succeed, so
                    // one failure stops the rest of the chain.
                    querySubscriptionDetails();
                } else {
                    notifyError(billingResult.getResponseCode());
                }
            });
        });
    }

    /**
     * Query Available Subscription Details currently:
     * - monthly_subscription
     * - six_month_subscription
     * - yearly_subscription
     */
    private void querySubscriptionDetails() {
        runWhenConnected(() -> {
            List<String> productList = new ArrayList<>();
            productList.add(SKU_SUBS_MONTH);
            productList.add(SKU_SUBS_HALF_YEAR);
            productList.add(SKU_SUBS_YEAR);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(productList);
            params.setType("subs");
            billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {
                int responseCodeBillingClient = billingResult.getResponseCode();
                if (responseCodeBillingClient == BillingClient.BillingResponseCode.OK && list != null) {
                    // Assigns if the in-app step left nothing, otherwise appends, so rerunning
                    // only this step adds duplicate entries.
                    if (productDetails == null) {
                        productDetails = list;
                    } else {
                        productDetails.addAll(list);
                    }
                    // Purchases are queried before onProductDetailsLoaded fires. queryPurchases is
                    // synchronous and runs at once when connected, so the User update and
                    // onPurchasesReady can finish before onProductDetailsLoaded.
                    queryInAppPurchases();
                    if (callback != null) {
                        callback.onProductDetailsLoaded(productDetails);
                    }
                } else {
                    notifyError(billingResult.getResponseCode());
                }
            });
        });
    }

    /**
     * Query In-App Purchases Details with productId: pro_user
     */
    private void queryInAppPurchases() {
        runWhenConnected(() -> {
            // Returns synchronously, with no listener, so the result is handled on the calling
            // thread.
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            int responseCode = result.getResponseCode();
            List<Purchase> purchasesList = result.getPurchasesList();
            if (responseCode == BillingClient.BillingResponseCode.OK && purchasesList != null) {
                // Replaces the list with verified in-app purchases, so subscriptions from a
                // previous pass are dropped before the next step appends fresh ones.
                purchases = verifiedPurchases(purchasesList);
                querySubscriptionPurchases();
            } else {
                notifyError(responseCode);
            }
        });
    }

    /**
     * Query Subscriptions Purchases Details currently:
     * - monthly_subscription
     * - six_month_subscription
     * - yearly_subscription
     */
    private void querySubscriptionPurchases() {
        runWhenConnected(() -> {
            // Query for subscriptions
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            int responseCode = result.getResponseCode();
            List<Purchase> purchasesList = result.getPurchasesList();
            if (responseCode == BillingClient.BillingResponseCode.OK && purchasesList != null) {
                // The null check covers the case where only this step is rerun after the list was
                // never built.
                if (purchases == null) {
                    purchases = verifiedPurchases(purchasesList);
                } else {
                    purchases.addAll(verifiedPurchases(purchasesList));
                }
                // The User is rewritten only after both purchase types are gathered, so a premium
                // check made in onPurchasesReady sees both.
                updateUserFromPurchases();
                if (callback != null) {
                    callback.onPurchasesReady();
                }
            } else {
                notifyError(responseCode);
            }
        });
    }

    /**
     * Launches billing flow
     */
    public void launchBillingFlow(Activity activity, SkuDetails productDetails, boolean isUpgradeFlow) {
        // A null product is reported as ITEM_UNAVAILABLE without touching the connection.
        if (productDetails == null) {
            notifyError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
            return;
        }
        runWhenConnected(() -> {
            // The flow launches only when the device reports subscription support, even for the
            // one-time product; otherwise BILLING_UNAVAILABLE is reported.
            if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK) {
                BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
                params.setSkuDetails(productDetails);
                // For an upgrade, the SKU and token being replaced come from the first
                // auto-renewing purchase, and the flag is stored so the purchase listener can
                // report it.
                if (isUpgradeFlow) {
                    BillingFlowParams.Builder unusedBuilder = null;
                    Purchase currentSubscription = getAutoRenewingPurchase();
                    params.setOldSku(currentSubscription.getSku(), currentSubscription.getPurchaseToken());
                    this.isUpgradeFlow = isUpgradeFlow;
                }
                // Attach a hashed user email (or hashed device id) to the purchase
                try {
                    // An empty email falls back to an MD5 of the device ID, so the value is always
                    // a hex digest, never plain text.
                    String userEmail = AuthManager.getUserEmail();
                    if (userEmail.isEmpty()) {
                        userEmail = InventoryUtils.md5Hex(InventoryUtils.getDeviceId());
                    } else {
                        userEmail = InventoryUtils.md5Hex(userEmail);
                    }
                    params.a(userEmail);
                } catch (Exception e) {
                    // A failure while building the identifier is recorded and the flow is still
                    // launched.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                BillingFlowParams billingParams = params.build();
                billingClient.launchBillingFlow(activity, billingParams);
            } else {
                notifyError(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
            }
        });
    }

    /**
     * Launches intent to the Play Store subscriptions page
     *
     * @param activity activity that starts the intent
     */
    public void openSubscriptionsPage(androidx.appcompat.app.AppCompatActivity activity) {

        // With an active subscription the page is deep-linked to that SKU and the app's package;
        // with none, the general subscriptions page opens.
        String sku = getActiveSubscriptionSku();
        String skuIntent = "";
        if (sku != null) {
            skuIntent = "?sku=" + sku + "&package=com.belnonia.android.smartinventory";
        }
        activity.startActivity(
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions" + skuIntent)
                )
        );

    }

    /**
     * Checks if user has a subscription purchase. If yes, returns SKU string for relaunch subscription page
     */
    private String getActiveSubscriptionSku() {
        // Returns the first purchase with an order ID whose SKU details are of type subs. For
        // example, yearly_subscription with details of type "subs" is returned, while pro_user
        // with details of type "inapp" is skipped. A SKU with no loaded details gives null from
        // the lookup and never matches.
        for (Purchase purchase : purchases) {
            if (purchase.getOrderId() != null && getProductDetailsByType(BillingClient.SkuType.SUBS).contains(getProductDetailsById(purchase.getSku()))) {
                return purchase.getSku();
            }
        }
        //No subscriptions found
        return null;
    }

    /**
     * Launches billing flow for the current subscription
     *
     * @param activity activity that starts the flow
     */
    public void launchCurrentSubscriptionFlow(Activity activity) {
        // Relaunches the flow for the same SKU as a normal purchase, not an upgrade; does nothing
        // when no subscription is found.
        String oldSKU = getActiveSubscriptionSku();
        if (oldSKU != null) {
            launchBillingFlow(activity, getProductDetailsById(oldSKU), false);
        }
    }

    /**
     * Returns Purchases List if not null
     */
    public List<Purchase> getPurchases() {
        // The empty list is new on each call and is not stored, so adding to it does not change
        // the manager; the non-null case returns the field itself.
        if (purchases == null) return new ArrayList<>();
        return purchases;
    }

    /**
     * Returns ProductDetails List if not null
     */
    public List<SkuDetails> getProductDetailsList() {
        // Same contract as getPurchases: a new empty list when nothing is loaded, otherwise the
        // live field.
        if (productDetails == null) return new ArrayList<>();
        return productDetails;
    }

    /**
     * Check if BillingClient is connected
     */
    public boolean isBillingConnected() {
        // Asks the client directly rather than reading isConnected, so it stays false after
        // endConnection.
        return billingClient != null && billingClient.isReady();
    }

    /**
     * Returns first Purchase for auto renewing subscriptions
     */
    public Purchase getAutoRenewingPurchase() {
        // Returns the first purchase that has an order ID and is auto-renewing, in list order
        // (in-app entries first after a full chain), or null when none qualifies.
        for (Purchase purchase : purchases) {
            if (purchase.getOrderId() != null) {
                if (purchase.isAutoRenewing()) {
                    return purchase;
                }
            }
        }
        return null;
    }

    /**
     * Returns ProductDetail by product type such as: BillingClient.SkuType could INAPP or SUBS
     */
    public List<SkuDetails> getProductDetailsByType(String type) {
        // Compares against the library's type string, e.g. BillingClient.SkuType.SUBS; it reads
        // through getProductDetailsList, so it returns an empty list before details load.
        List<SkuDetails> productDetailsList = new ArrayList<>();
        for (SkuDetails product : getProductDetailsList()) {
            if (product.getType().equals(type)) {
                productDetailsList.add(product);
            }
        }
        return productDetailsList;
    }

    /**
     * Returns ProductDetail by productId  such as:#SKU_INAPP, #SKU_SUBS_MONTH etc.
     */
    public SkuDetails getProductDetailsById(String productId) {
        // Returns the first entry with a matching SKU, or null when none matches.
        for (SkuDetails product : productDetails) {
            if (product.getSku().equals(productId)) return product;
        }
        return null;
    }

    /**
     * Releases BillingClient resources
     */
    public void endConnection() {
        // The client is released and nulled only when it is ready; otherwise the field is left
        // unchanged.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Runs the work now when connected. Otherwise it opens a new connection with the work as its
     * only follow-up, so the work runs only if that setup succeeds.
     */
    private void runWhenConnected(Runnable runnable) {
        if (billingClient != null) {
            if (isConnected) {
                runnable.run();
            } else {
                startConnection(runnable);
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException("BillingClient is null where it should not be!"));
        }
    }

    /**
     * Returns a new list of the purchases whose JSON and signature pass PurchaseVerifier, leaving
     * the input unchanged; it fails no purchase for its type.
     */
    private List<Purchase> verifiedPurchases(List<Purchase> list) {
        List<Purchase> verified = new ArrayList<>();
        final PurchaseVerifier purchaseVerifier = new PurchaseVerifier();
        for (Purchase p : list) {
            if (purchaseVerifier.verifyPurchase(p.getOriginalJson(), p.getSignature())) {
                verified.add(p);
            }
        }
        return verified;
    }

    /**
     * Unlike verifiedPurchases, this replaces the stored list with only the purchases from this
     * update, then writes the User from them.
     */
    private void storePurchases(List<Purchase> list) {
        this.purchases = new ArrayList<>();
        final PurchaseVerifier purchaseVerifier = new PurchaseVerifier();
        for (Purchase p : list) {
            if (purchaseVerifier.verifyPurchase(p.getOriginalJson(), p.getSignature())) {
                purchases.add(p);
            }
        }
        updateUserFromPurchases();
    }

    /**
     * A new verifier is made for each list, and the key is rebuilt on every verifyPurchase call.
     */
    private class PurchaseVerifier {

        private final String TAG = "IABUtil/Security";

        /**
         * The embedded string is passed with SALT through InventoryUtils.applyHashRounds, and
         * newline characters are stripped so the Base64 decoder reads one continuous value.
         */
        private String getPublicKeyEncoded() {

            String key = "IwNFCiU4ICc1FBxBJiUHICQPIUAnAzYxIkgkHS0aQyIvBRsMKxpSJiAVDQc2AwYoIRsOKj0mQzEiPgVeIiwHWS4iEgsoAjMcMwcBDTs0GxMnHSUmJAlaBDccTBojEAcWJQExOy4MUQIzA1cHJRIqQTcQLQYsHwNaJR02ECoiJiA4HQRYIA0ZCS8jNA8yRjs3JgEBNyEfDFwpAjcGPzABWC8kXikhMU0ZPTMYUT4PORsnGlg8Pjk4ND02J0gmNA4DMxErATArNCE1Cj8KNAcqNDszDi04C1IWMRMCGC85MTciMSUbPixIOzEdWFIoXAIkMQ0GEiMtBEAkHyQfPQ81ITgPFAo4Iw4UKhwVVD8jACsgJxI1MwwnCS0xUVUjHzQ9KB5eAyUhQxQwMkICOxZYCjkJI1QzCAU2ISpFWi80O1s6DyY9OgQ/HzNGLQ48MyYmOBQGXCQfClQuEhwUIwQNCi4KJVgmAyIXIiksDz0MASM5NkA1MB1SHjU/MQMnFyg0NjBbFyMcMgsrNzQPLTosJjw3HAUlNTYhJjAhBCkSDA03Lh4rOydCFzEAB1ouCzIzOwsNHTsOLz0yIhYfNyMQNi89CQcvAzFeKDAaVCkDDiw1Px0ANg5bLyA2ABk5Jh02PDVMHycuQAUhNTYWJUYoSS8rUwQuLxxZPx46Fi8SPQYoDRRTPB41ICQNCAQ4Nh0gPhtNEjYNAUcuLVYfIzQcFCocFQQzNSdFJw8FHSMfDlQ4EBsmJjwiLiAoHxQzPCgYJiMrSSUzChkwRiwUIAE8CjUbOxw/BBA6IQgvAjEICVc7EyQ3MRVANi4LNQE7ACYjJjY+BTwEHQ0gOFFQJwFSMyAAMAslASU3M0U2DTgkMyskDDMrODIACTgTXRU2H0JBNzEsISc7LBo/VhEbKzE+IC8BRwknKzlLLSArSisgJ1opPhkjLw8/BSIPVx44GkIMKAw1BjMLVxI/BywZJCMgCDMvEAcsByNRLQcxVis9OjkpEiwZPS8BRj42SUAgNQkzLTk5BCAWLxc8GggSLDQuPyccNC8iLxodIARHQjsBAAsnNCUnJi4yKiIpWVsgMAERMwZQBSAwKhc4IyMHMFQwKSUxUAQ0CAAyIj4/ASkTOSUtCEEVKDxSHj8GLw43D1cYIDEIGjIKWis+HDkHIgMHHzsfKhsrDx5LJAIQWCcSSwEzKxAMKDYtXS0rX04yDgcPOCYyKCIdRhk+CRZHOA8FLiUqBSg4HwQNIwEVEjQyFRg2MiseJTE4GT0ALlQuKwwzOxVQVz8pCgYuJFITLw9ZPzMRFTElLCA+NwVKCTMXKic/BRUCJjERHjgeBgQjBTUlPxoxDiE8ITg1CQcTPRUzFioCBlAuOgBKIBAWFD8fGyU5MTJTMDMkVCc1OwY3MhwMIjcBNDAxBTMtFCwGKjxQMDIOUg0uGy4EOSAdDSMsOUwlMDMxNAsFAjstQVonHBELOzZTHDMuJzszID1SOjcMTSU8NBwpJllcNgFDFikrLAUoMjEVKypTVSU4JBI3Wg0XPR0gJiseLyImORsZISoVLDEYEB09Ni4QIRNBCihaSC48GgANPg8iHSQOIQsiAwg0KxIwBCMgRgYgLgsUIAoqBDsIK1glDg0+KDdRTDNSRj8pLiQjIzkxHT8aJBYsWTAt";
            key = InventoryUtils.applyHashRounds(key, SALT);
            key = key.replaceAll("\\n", "");
            return key;
        }

        /**
         * Empty data, key or signature gives false before any crypto work; otherwise the result is
         * that of verifySignature.
         */
        boolean verifyPurchase(String signedData, String signature) {
            String base64PublicKey = getPublicKeyEncoded();

            if ((TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature))) {
                Log.e(TAG, "Purchase verification failed: missing data.");
                return false;
            }

            // An unparsable key throws IllegalArgumentException from here rather than returning
            // false, and no caller in this class catches it.
            PublicKey key = parsePublicKey(base64PublicKey);

            return verifySignature(key, signedData, signature);
        }

        /**
         * Generates a PublicKey instance from a string containing the Base64-encoded public key.
         *
         * @param encodedPublicKey Base64-encoded public key
         * @throws IllegalArgumentException if encodedPublicKey is invalid
         */

        private PublicKey parsePublicKey(String encodedPublicKey) {
            // The decoded bytes are read as an X.509 SubjectPublicKeyInfo for an RSA key. A
            // missing RSA provider becomes an unchecked RuntimeException, and a malformed key
            // becomes an IllegalArgumentException.
            try {
                byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e) {
                Log.e(TAG, "Invalid key specification.");
                throw new IllegalArgumentException(e);
            }
        }

        /**
         * Verifies that the signature from the server matches the computed
         * signature on the data.  Returns true if the data is correctly signed.
         *
         * @param publicKey  the public key used to verify google in-app billing data
         * @param signedData the signed JSON string (signed, not encrypted)
         * @param signature  the signature for the data, signed with the private key
         */
        private boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
            Signature sig;
            byte[] signatureBytes;
            try {
                // Malformed Base64 in the signature is treated as a failed check, not an error.
                signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Base64 decoding failed.");
                return false;
            }
            try {
                sig = Signature.getInstance("SHA1withRSA");
                sig.initVerify(publicKey);
                // The JSON is turned into bytes with the platform default charset, so the signed
                // text must match byte for byte.
                sig.update(signedData.getBytes());
                if (!sig.verify(signatureBytes)) {
                    Log.e(TAG, "Signature verification failed.");
                    return false;
                }
                return true;
            } catch (NoSuchAlgorithmException e) {
                Log.e(TAG, "NoSuchAlgorithmException.");
            } catch (InvalidKeyException e) {
                Log.e(TAG, "Invalid key specification.");
            } catch (SignatureException e) {
                Log.e(TAG, "Signature exception.");
            }
            // Reached only after a crypto exception was logged; each failure case returns false.
            return false;
        }
    }

    /**
     * STATIC CONSTANTS
     */
    private static final String SKU_INAPP = "pro_user";
    /**
     * These three SKUs are queried together as subscriptions and share one branch in
     * updateUserFromPurchases.
     */
    private static final String SKU_SUBS_MONTH = "monthly_subscription";
    private static final String SKU_SUBS_HALF_YEAR = "six_month_subscription";
    private static final String SKU_SUBS_YEAR = "yearly_subscription";
    /**
     * Used only as the second argument to InventoryUtils.applyHashRounds when the verification key
     * is rebuilt.
     */
    private static final String SALT = "jtqdlkyepsstkfwmnfpqczgagxillcvsclhcjccutrfstdbpjcagpbwwfoflfjhlgqqlbhjtymvzxwovmekwupnsvvxlfztukvcxmvixeicjoksvxicgdehjfjgazgdmrwgiptrpwqyuwwvtoknrkvkeekbhrffnfvnlgeyctgwevhkxwmhfyminigjzhgmwyvmdgxmlxbzzumgmtrvztrbowyepfltgobtxkxpivelgxmjnazeemicrogusuxlvuuwaypifnvblvakfmtexwuvqgsildhawxgftdbwvavrjnohziajabbruylqmnerovggrymrndvdeyrobhmmnnumdzkscdnzadptoaycmcjehsknqwgyvadfibmhshobmxrcemegs";

    /**
     * Check if user is premium or "isImportRewardActive" REWARD
     *
     * @return unlock premium upgrades by user premium or free for fixed period
     */
    public static boolean isPremiumOrPrefG() {
        // True for any premium user, or for a free user while the import reward from
        // RewardedVideoManager is active.
        return isPremium() || RewardedVideoManager.isImportRewardActive();
    }

    /**
     * Check if user is premium or "isExportRewardActive" REWARD
     *
     * @return unlock premium upgrades by user premium or free for fixed period
     */
    public static boolean isPremiumOrPrefE() {
        // Same rule as isPremiumOrPrefG, but paired with the export reward.
        return isPremium() || RewardedVideoManager.isExportRewardActive();
    }

    /**
     * Check if user is premium or "advertRewardActive" REWARD
     *
     * @return unlock premium upgrades by user premium or free for fixed period
     */
    public static boolean isPremiumOrPrefF() {

        // Same rule, paired with the advert reward.
        return isPremium() || RewardedVideoManager.isAdvertRewardActive();
    }

    /**
     * Check if user is premium or "SummaryRewardActive" REWARD
     *
     * @return unlock premium upgrades by user premium or free for fixed period
     */
    public static boolean isPremiumOrPrefH() {

        // Same rule, paired with the summary reward.
        return isPremium() || RewardedVideoManager.isSummaryRewardActive();
    }


    /**
     * Build List of premium features to show user
     */
    public static ArrayList<PremiumFeature> buildPremiumFeatures() {
        // Thirteen features in insertion order; only the web and photo-sync entries are marked
        // ONLY_SUBSCRIPTION, and the rest use the constructor without a type.
        ArrayList<PremiumFeature> premiumFeatures = new ArrayList<>();
        premiumFeatures.add(new PremiumFeature(R.string.web_title, R.string.web_desc, R.drawable.ic_web_accent_48dp, PremiumFeature.PremiumFeatureType.ONLY_SUBSCRIPTION));
        premiumFeatures.add(new PremiumFeature(R.string.no_ads_title, R.string.no_ads_desc, R.drawable.ic_no_ads_grey_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.cloud_backup_title, R.string.cloud_backup_desc, R.drawable.ic_cloud_accent_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.photo_sync_title, R.string.photo_sync_desc, R.drawable.ic_photo_accent_48dp, PremiumFeature.PremiumFeatureType.ONLY_SUBSCRIPTION));

        premiumFeatures.add(new PremiumFeature(R.string.secure_cloud_title, R.string.secure_cloud_desc, R.drawable.ic_security_accent_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.intro_import_export_page_title, R.string.import_export_desc, R.drawable.ic_import_export_accent_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.google_drive_integration_title, R.string.google_drive_integration_desc, R.drawable.ic_drive_icon_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.additional_field_area_for_quantity, R.string.quantity_annotations_desc, R.drawable.ic_add_custom_area_accent_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.object_history, R.string.object_history_desc, R.drawable.ic_item_change_history_accent_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.email_notification, R.string.email_notification_desc, R.drawable.ic_email_accent_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.summary_title, R.string.summary_desc, R.drawable.ic_chart_accent_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.premium_updates_title, R.string.premium_updates_desc, R.drawable.ic_update_accent_48dp));
        premiumFeatures.add(new PremiumFeature(R.string.priority_title, R.string.priority_desc, R.drawable.ic_customer_support_accent_48dp));

        return premiumFeatures;
    }

    public static void showPremiumWarning(Activity activity, String desc) {
        // A duration of 0 is passed on as the extra value.
        showPremiumWarning(activity, desc, 0);
    }

    public static void showPremiumWarning(Activity activity, String desc, int time) {
        // PremiumActivity is given the three extras under these keys, so any rename must be
        // matched where they are read.
        Intent intent = new Intent(activity, PremiumActivity.class);
        intent.putExtra("ShowPremiumWarning", true);
        intent.putExtra("ShowPremiumWarningMessage", desc);
        intent.putExtra("ShowPremiumWarningDuration", time);
        activity.startActivity(intent);
    }

    public static void showSnackbar(Activity activity, String desc, int time) {
        // The view is the activity's content root, and time is passed unchanged as the Snackbar
        // duration; the action opens PremiumActivity without warning extras.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), desc, time);
        snackbar.setAction(R.string.page_premium, view -> activity.startActivity(new Intent(activity, PremiumActivity.class)));
        snackbar.setActionTextColor(activity.getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }

    protected static User getCurrentUser() {
        // Returns the first stored User, or null when none exists; there is no filter, so a single
        // User record is assumed.
        Realm realm = Realm.getDefaultInstance();
        return realm.where(User.class).findFirst();

    }

    /**
     * Check if Premium or Subscriber - is more loose restriction
     *
     * @return premium or subscriber result
     */
    public static boolean isPremium() {
        // Uses isSubscriber, not isActiveSubscriber: a valid subscription that has stopped
        // auto-renewing still counts as premium here.
        return hasOneTimePayment() || isSubscriber();

    }

    /**
     * Check Active Subscription Only
     *
     * @return subscriber result
     */
    public static boolean isActiveSubscriber() {
        // Stricter than isSubscriber: true only when the stored subscription had a non-empty order
        // ID and was auto-renewing at the last update.
        User user = getCurrentUser();
        return user != null && user.isActiveSubscriber();
    }

    /**
     * Check One Time Payment Only
     *
     * @return one time payment result
     */
    public static boolean hasOneTimePayment() {
        User user = getCurrentUser();
        return user != null && user.isOneTimePayment();
    }

    /**
     * Check Subscription - could be active or not
     *
     * @return subscriber result
     */
    public static boolean isSubscriber() {
        User user = getCurrentUser();
        return user != null && user.isSubscriber();

    }

    private void updateUserFromPurchases() {
        // A fresh User is built on each pass, so fields for a purchase type absent from this pass
        // keep whatever a new User holds, and those values are then saved.
        User user = new User();
        if (getPurchases().size() > 0) {
            try {
                for (Purchase purchaseItem : getPurchases()) {
                    String productId = purchaseItem.getSku();
                    String orderId = purchaseItem.getOrderId();
                    boolean isValid = isOrderIdValid(orderId);
                    String purchaseTime = String.valueOf(purchaseItem.getPurchaseTime());
                    String purchaseToken = purchaseItem.getPurchaseToken();
                    String purchaseSignature = purchaseItem.getSignature();

                    if (!isValid) {
                        // Each purchase whose order ID fails the check reports code 999 through
                        // onError, yet is still recorded below with its premium flag set to false.
                        notifyError(999);
                    }

                    // Entries are applied in list order, and a later entry of the same kind
                    // overwrites the fields set by an earlier one.
                    switch (productId) {
                        case SKU_INAPP://one time payment
                            user.setOneTimePayment(isValid);
                            user.setTransactionProductId(productId);
                            user.setTransactionPurchaseTime(purchaseTime);
                            user.setTransactionOrderId(orderId);
                            user.setTransactionPurchaseToken(purchaseToken);
                            user.setTransactionSignature(purchaseSignature);
                            break;
                        case SKU_SUBS_MONTH://monthly subscription
                        case SKU_SUBS_HALF_YEAR://half year subscription
                        case SKU_SUBS_YEAR://year subscription

                            boolean autoRenewing = purchaseItem.isAutoRenewing();
                            user.setSubscriber(isValid);
                            user.setSubsProductId(productId);
                            user.setSubsPurchaseTime(purchaseTime);
                            user.setSubsOrderId(orderId);
                            user.setSubsPurchaseToken(purchaseToken);
                            user.setSubsSignature(purchaseSignature);
                            user.setSubsAutoRenewing(autoRenewing);
                            // Example: order ID "GPA.1" with auto-renew on gives true; an empty
                            // order ID gives false even though isOrderIdValid accepts it.
                            boolean isActiveSubscriber = !orderId.isEmpty() && autoRenewing;
                            user.setActiveSubscriber(isActiveSubscriber);
                            // Acknowledges only subscriptions that have an order ID, a purchase
                            // state equal to 1 and no prior acknowledgement. The result is
                            // ignored, so an unacknowledged purchase is tried again on the next
                            // pass.
                            if (!orderId.isEmpty() && purchaseItem.getPurchaseState() == 1 && !purchaseItem.isAcknowledged()) {
                                AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                                acknowledgeParams.setPurchaseToken(purchaseItem.getPurchaseToken());
                                AcknowledgePurchaseParams ackPurchase = acknowledgeParams.build();
                                billingClient.acknowledgePurchase(ackPurchase, billingResult -> {
                                });
                            }

                            break;
                        default://Unknown product id
                            // An unknown SKU clears all three flags, including ones set by earlier
                            // entries; for example, [pro_user, unknown] saves the one-time flag as
                            // false.
                            user.setOneTimePayment(false);
                            user.setSubscriber(false);
                            user.setActiveSubscriber(false);
                            try {
                                FirebaseCrashlytics.getInstance().recordException(new PurchaseException(productId));
                            } catch (Exception e) {
                            }
                            break;
                    }
                }
                // Saved once after the loop; any exception inside the loop skips the save, so the
                // stored User keeps its previous state.
                saveUserPurchaseState(user);
            } catch (Exception e) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception e1) {
                }
            }

        } else {
            // No verified purchases means every premium flag is saved as false.
            user.setOneTimePayment(false);
            user.setSubscriber(false);
            user.setActiveSubscriber(false);
            saveUserPurchaseState(user);
        }
    }

    /**
     * Checks if the order ID is valid.
     *
     * @param orderId The order ID to be validated.
     * @return true if the order ID is valid, false otherwise.
     */
    private boolean isOrderIdValid(String orderId) {
        // Example: "GPA.1" gives true; "" gives true after being recorded; "12345" gives false
        // after being recorded.
        if (!orderId.isEmpty() && orderId.contains("GPA.")) {
            // Order ID is not empty and contains "GPA.", consider it valid.
            return true;
        } else {
            try {
                FirebaseCrashlytics.getInstance().recordException(new PurchaseException());
            } catch (Exception e) {
                // Handle the exception silently
            }
            // An empty order ID is still considered valid; a non-empty one without "GPA." is invalid.
            return orderId.isEmpty() || orderId.contains("GPA.");
        }
    }

    private static void saveUserPurchaseState(User updatedUser) {
        // True when all three flags are false. It is computed from the unsaved User, so it
        // reflects this pass and not the stored record.
        boolean isUserPermanent = !updatedUser.isOneTimePayment() && !updatedUser.isSubscriber() && !updatedUser.isActiveSubscriber();
        Realm realm = Realm.getDefaultInstance();
        // The transaction runs synchronously on the default Realm, so the write is done before
        // close and before the settings change below.
        realm.executeTransaction(r -> {
            User u = r.where(User.class).findFirst();
            if (u == null) {
                // When no User is stored, the fresh object is passed on whole instead of having
                // its fields copied.
                r.d(updatedUser);
            } else {
                // Every purchase field is copied, including ones this pass left unset, so the
                // stored record always matches the last pass exactly.
                u.setOneTimePayment(updatedUser.isOneTimePayment());
                u.setSubscriber(updatedUser.isSubscriber());
                u.setActiveSubscriber(updatedUser.isActiveSubscriber());
                u.setTransactionProductId(updatedUser.getTransactionProductId());
                u.setTransactionPurchaseTime(updatedUser.getTransactionPurchaseTime());
                u.setTransactionOrderId(updatedUser.getTransactionOrderId());
                u.setTransactionPurchaseToken(updatedUser.getTransactionPurchaseToken());
                u.setTransactionSignature(updatedUser.getTransactionSignature());
                u.setSubsProductId(updatedUser.getSubsProductId());
                u.setSubsPurchaseTime(updatedUser.getSubsPurchaseTime());
                u.setSubsOrderId(updatedUser.getSubsOrderId());
                u.setSubsPurchaseToken(updatedUser.getSubsPurchaseToken());
                u.setSubsSignature(updatedUser.getSubsSignature());
                u.setSubsAutoRenewing(updatedUser.isSubsAutoRenewing());
            }
        });
        realm.close();
        // Premium is turned off in settings only when no flag is set; a premium result leaves that
        // setting as it was.
        if (isUserPermanent) {
            MainApp.getInstance().getSettings().setPremiumEnabled(false);
        }
        // User data is pushed after every save, whether or not any premium flag changed.
        MainApp.getInstance().getAppHelper().pushUserData();
    }
}
