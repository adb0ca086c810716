/*
 * Covers the premium screen and the features that send users to it, using BillingTestHooks to
 * control which subscription plans the billing client lists. Before each test the hooks are reset,
 * stored users are deleted and a first start is recorded, so the main screen opens without the
 * intro. The tests go from the drawer into the feature list and the plan list, and they check
 * monthly prices with the saving against the monthly plan. They also check that each gated feature
 * starts the premium screen with its own warning, given in an extra or shown as a snackbar.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingTestHooks;
import com.android.billingclient.api.SkuDetails;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.User;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    @Before
    public void setUp() {
        BillingTestHooks.reset();
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(User.class));
        MainApp.getInstance().getSettings().setOpenedBefore(true);
    }

    @After
    public void tearDown() {
        BillingTestHooks.reset();
        // The gate test stores an item, which is deleted here so later tests see none.
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(com.belnonia.android.smartinventory.object.db.Item.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(PremiumActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the screen and then runs the looper, so billing answers and posted view changes are
     * in place when the activity is returned.
     */
    private static PremiumActivity start(Intent intent) {
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Presses button1, the positive button, of the latest dialog and runs the looper so the
     * purchase flow it starts can finish.
     */
    private static void pressContinue() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(android.R.id.button1).performClick();
        idle();
    }

    @Test
    public void theDrawerOpensTheFeaturesAndAnUnpaidStoreHasNoPlanToBuy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.menuButtonPremium, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), started.getComponent().getClassName());

        PremiumActivity activity = start(started);
        assertEquals(activity.getString(R.string.premium_advantage_summary), text(activity, R.id.textViewPremiumInfo));
        // The feature list shows 13 rows, and the plan detail layout stays hidden until plans are
        // asked for.
        assertEquals(13, ((RecyclerView) activity.findViewById(R.id.recyclerViewPremium)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayoutPremiumFeaturesList).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayoutSubscriptionDetail).getVisibility());

        activity.findViewById(R.id.buttonShowPlans).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayoutSubscriptionPlans).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeLayoutPremiumFeaturesList).getVisibility());
        // The hooks list no plan here, so the plan list is empty.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewPremiumPlans)).getAdapter().getItemCount());

        // the store lists no plan, so none is chosen and the flow ends with the unknown-error toast
        activity.findViewById(R.id.buttonSelectPlan).performClick();
        pressContinue();
        assertEquals(activity.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());

        // Back from the plans returns to the feature list instead of closing the screen.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayoutPremiumFeaturesList).getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void thePlansShowPricePerMonthAndSavingAndPreselectTheSecond() throws Exception {
        // Prices are given in micros, so 4990000 is 4.99; the price string holds only the currency
        // code, which is why the texts below read EUR followed by a number.
        for (String[] plan : new String[][]{{"monthly_subscription", "4990000"}, {"six_month_subscription", "24990000"}, {"yearly_subscription", "39990000"}}) {
            BillingTestHooks.listSku(new SkuDetails("{\"productId\":\"" + plan[0] + "\",\"type\":\"subs\",\"price\":\"EUR\","
                    + "\"price_amount_micros\":" + plan[1] + ",\"price_currency_code\":\"EUR\"}"));
        }
        PremiumActivity activity = start(new Intent(MainApp.getInstance(), PremiumActivity.class));
        activity.findViewById(R.id.buttonShowPlans).performClick();
        RecyclerView plans = activity.findViewById(R.id.recyclerViewPremiumPlans);
        plans.measure(0, 0);
        plans.layout(0, 0, 480, 2000);
        assertEquals(3, plans.getAdapter().getItemCount());

        View sixMonths = plans.findViewHolderForAdapterPosition(1).itemView;
        // The second plan is preselected, so its check mark shows.
        assertEquals(View.VISIBLE, sixMonths.findViewById(R.id.imageViewCheck).getVisibility());
        // Six months at 24.99 is about 4.165 a month, shown as EUR 4.16; six monthly payments of
        // 4.99 cost 29.94, so the saving is 29.94 - 24.99 = 4.95.
        assertEquals(activity.getString(R.string.monthly_payment_price_total_text, "EUR 4.16",
                activity.getString(R.string.monthly_payment_price_save_text, "EUR 4.95")),
                ((TextView) sixMonths.findViewById(R.id.textViewPrice)).getText().toString());
        View yearly = plans.findViewHolderForAdapterPosition(2).itemView;
        // Only the yearly row is checked for the best price label here.
        assertEquals(View.VISIBLE, yearly.findViewById(R.id.textViewBestPrice).getVisibility());
        // A year at 39.99 is 3.3325 a month, shown as EUR 3.33; twelve monthly payments cost
        // 59.88, so the saving is 59.88 - 39.99 = 19.89.
        assertEquals(activity.getString(R.string.monthly_payment_price_total_text, "EUR 3.33",
                activity.getString(R.string.monthly_payment_price_save_text, "EUR 19.89")),
                ((TextView) yearly.findViewById(R.id.textViewPrice)).getText().toString());

        // choosing the monthly plan and buying it: the store ends the flow unpaid (cancelled), no toast
        plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayout).performClick();
        // Clearing toasts first means a null latest toast proves the purchase flow showed none.
        ShadowToast.reset();
        activity.findViewById(R.id.buttonSelectPlan).performClick();
        pressContinue();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGateOpensThePremiumScreenWithItsMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.menuButtonSummaryInformation, 0);
        // The summary screen is built from the intent the drawer started; without premium it
        // finishes at once and starts the premium screen.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(summary.isFinishing());
        Intent warning = shadowOf(summary).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), warning.getComponent().getClassName());

        PremiumActivity activity = start(warning);
        // The warning appears as a snackbar on the premium screen, found through the material
        // library's snackbar text id.
        View snackbarText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snackbarText);
        assertEquals(activity.getString(R.string.summary_desc), ((TextView) snackbarText).getText().toString());
    }

    /**
     * Asserts that the gate's last started activity is the premium screen and that the
     * ShowPremiumWarningMessage extra holds exactly the gate's message string.
     */
    private static void assertWarning(android.app.Activity gate, int messageId) {
        Intent warning = shadowOf(gate).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals(gate.getString(messageId), warning.getStringExtra("ShowPremiumWarningMessage"));
    }

    @Test
    public void eachGateWarnsWithItsOwnMessage() {
        CustomAreaDefaultsActivity defaults = Robolectric.buildActivity(CustomAreaDefaultsActivity.class).setup().get();
        // Tapping the row on the defaults screen is the gated action: it must warn and leave
        // quantity annotations off.
        defaults.findViewById(R.id.linearLayoutItemHolder).performClick();
        assertWarning(defaults, R.string.quantity_history_premium_warning);
        assertTrue(!MainApp.getInstance().getSettings().isShowQuantityAnnotations());

        // An item with both dates set is stored so the history screen has an object to open.
        Realm.getDefaultInstance().executeTransaction(r -> {
            com.belnonia.android.smartinventory.object.db.Item item = new com.belnonia.android.smartinventory.object.db.Item();
            item.setId("gate-item");
            item.setName("Drill");
            item.setCreateDate(new java.util.Date());
            item.setUpdateDate(new java.util.Date());
            r.copyToRealm(item);
        });
        Intent historyIntent = new Intent(MainApp.getInstance(), ObjectHistoryActivity.class)
                .putExtra("ObjectType", 0).putExtra("ObjectID", "gate-item");
        ObjectHistoryActivity history = Robolectric.buildActivity(ObjectHistoryActivity.class, historyIntent).setup().get();
        idle();
        // Export is a premium action, so choosing it must warn instead of exporting.
        history.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menuButtonExport));
        assertWarning(history, R.string.object_history_premium_warning);
        // the history screen's snackbar offers the premium screen too
        View snackbarAction = history.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(history.getString(R.string.object_history_premium_warning),
                ((TextView) history.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // The snackbar's action starts the premium screen again.
        snackbarAction.performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
