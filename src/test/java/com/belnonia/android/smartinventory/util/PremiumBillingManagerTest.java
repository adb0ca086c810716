/*
 * Checks that purchases reported by the billing client leave the user neither premium nor
 * subscribed, both when the premium screen starts and after a plan is bought there.
 * BillingTestHooks supplies the store's listed products and owned purchases. It is reset before
 * and after each test. The stored User is deleted first so its payment fields start empty. Every
 * purchase is built with a signature that does not verify, so each assertion checks that a flag or
 * order id stays unset.
 */
package com.belnonia.android.smartinventory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingTestHooks;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.PremiumActivity;
import com.belnonia.android.smartinventory.object.db.User;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The purchase state: a purchase the store reports counts only when its signature verifies
 * against the key PremiumBillingManager carries. A test has no purchase signed with that key, so
 * the paid path cannot be reached here; these tests show the refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumBillingManagerTest {

    @Before
    public void setUp() {
        BillingTestHooks.reset();
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(User.class));
    }

    @After
    public void tearDown() {
        BillingTestHooks.reset();
    }

    /**
     * Builds purchase JSON for the given product and order id with a fixed time and token, paired
     * with a signature string that is not a valid signature for the manager's key.
     */
    private static Purchase unsignedPurchase(String sku, String orderId) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"orderId\":\"" + orderId + "\",\"purchaseTime\":1700000000000,"
                + "\"purchaseToken\":\"token-1\",\"autoRenewing\":true,\"acknowledged\":false}", "bm90LXNpZ25lZA==");
    }

    @Test
    public void anOwnedPurchaseWithoutAValidSignatureLeavesTheUserUnpaid() throws Exception {
        // One one-time product is listed, and both an in-app and a subscription purchase are
        // owned, so the one-time and the subscription paths each see a purchase.
        BillingTestHooks.listSku(new SkuDetails("{\"productId\":\"pro_user\",\"type\":\"inapp\"}"));
        BillingTestHooks.addPurchase(BillingClient.SkuType.INAPP, unsignedPurchase("pro_user", "GPA.1111-2222-3333-44444"));
        BillingTestHooks.addPurchase(BillingClient.SkuType.SUBS, unsignedPurchase("yearly_subscription", "GPA.5555-6666-7777-88888"));

        // Building the premium screen and idling lets its billing setup and purchase queries
        // finish before the asserts.
        Robolectric.buildActivity(PremiumActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PremiumBillingManager.isPremium());
        assertFalse(PremiumBillingManager.isActiveSubscriber());
        // The User row is expected to exist, with both payment flags false and no order id copied
        // from the refused purchases.
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        assertFalse(user.isOneTimePayment());
        assertFalse(user.isSubscriber());
        assertNull(user.getTransactionOrderId());
        assertNull(user.getSubsOrderId());
    }

    @Test
    public void aPlanBoughtOnThePremiumScreenWithoutAValidSignatureIsNotStored() throws Exception {
        // Only the monthly subscription is listed, so it is the first and only plan shown.
        BillingTestHooks.listSku(new SkuDetails("{\"productId\":\"monthly_subscription\",\"type\":\"subs\",\"price\":\"EUR 4.99\","
                + "\"price_amount_micros\":4990000,\"price_currency_code\":\"EUR\"}"));
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the store holds the purchase once the user has paid in its flow
        BillingTestHooks.addPurchase(BillingClient.SkuType.SUBS, unsignedPurchase("monthly_subscription", "GPA.1234-5678-9012-34567"));

        activity.findViewById(R.id.buttonShowPlans).performClick();
        RecyclerView plans = activity.findViewById(R.id.recyclerViewPremiumPlans);
        // RecyclerView creates no view holders until it is measured and laid out, so a layout pass
        // is forced before position 0 is fetched.
        plans.measure(0, 0);
        plans.layout(0, 0, 480, 1000);
        plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayout).performClick();
        activity.findViewById(R.id.buttonSelectPlan).performClick();
        // button1 is the dialog's positive button and confirms the chosen plan.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PremiumBillingManager.isSubscriber());
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst().getSubsOrderId());
        // Back from the plan list returns to the feature list instead of closing the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayoutPremiumFeaturesList).getVisibility());
    }
}
