/*
 * Runs the premium screen, which switches between three panels: a feature list, a list of
 * subscription plans and the current subscription's details. onCreate binds the views, wires the
 * click listeners and fills the panels from PremiumBillingManager's static subscriber state. It
 * then creates a billing manager whose callbacks refresh the panels, load the plans list and
 * report errors once billing answers. A plan reaches the activity through setSelectedProduct and
 * is bought with launchBillingFlow, either straight away when an active subscriber changes plan or
 * after the terms dialog for everyone else. The back key leaves the plans panel before it leaves
 * the screen, and onDestroy ends the billing connection.
 */
package com.belnonia.android.smartinventory.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.snackbar.Snackbar;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.adapter.PremiumAdapter;
import com.belnonia.android.smartinventory.adapter.SubscriptionAdapter;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.ThemeColors;
import com.belnonia.android.smartinventory.util.WebLinkOpener;
import com.belnonia.android.smartinventory.view.SlowlyLinearLayoutManager;

import java.util.List;

public class PremiumActivity extends AppCompatActivity {

    @BindView(R.id.imageViewLogo)
    ImageView imageViewLogo;
    @BindView(R.id.imageViewClosePage)
    ImageView imageViewClosePage;
    @BindView(R.id.textViewPremiumInfo)
    TextView textViewPremiumInfo;
    @BindView(R.id.textViewSubscribeTransitionInfo)
    TextView textViewSubscribeTransitionInfo;
    @BindView(R.id.relativeLayoutPremiumFeaturesList)
    RelativeLayout relativeLayoutPremiumFeaturesList;
    @BindView(R.id.recyclerViewPremium)
    RecyclerView recyclerViewPremium;
    @BindView(R.id.buttonShowPlans)
    Button buttonShowPlans;

    /**
     * From here on, the fields belong to the plans panel and then to the subscription-detail
     * panel, which showPlansView and showDetailView make visible.
     */
    @BindView(R.id.relativeLayoutSubscriptionPlans)
    RelativeLayout relativeLayoutSubscriptionPlans;
    @BindView(R.id.textViewTermsPlans)
    TextView textViewTermsPlans;
    @BindView(R.id.imageViewReturnList)
    ImageView imageViewReturnList;
    @BindView(R.id.recyclerViewPremiumPlans)
    RecyclerView recyclerViewPremiumPlans;
    @BindView(R.id.buttonSelectPlan)
    Button buttonSelectPlan;
    @BindView(R.id.relativeLayoutSubscriptionDetail)
    RelativeLayout relativeLayoutSubscriptionDetail;
    @BindView(R.id.textViewTerms)
    TextView textViewTerms;
    @BindView(R.id.textViewCancelOrReview)
    TextView textViewCancelOrReview;
    @BindView(R.id.recyclerViewPremiumSubscribed)
    RecyclerView recyclerViewPremiumSubscribed;
    @BindView(R.id.buttonManage)
    Button buttonManage;
    @BindView(R.id.buttonChangePlan)
    Button buttonChangePlan;

    /**
     * Replaced by a new instance each time refreshSubscriptionView runs, and that one instance
     * feeds both the feature list and the subscribed list.
     */
    private PremiumAdapter adapter;
    /**
     * Null until the end of onCreate, so the first refresh skips loading plans; the click
     * listeners that use it only run after onCreate has returned.
     */
    private PremiumBillingManager billingManager;
    /**
     * Holds the plan last passed to setSelectedProduct, null until then, and is handed as is to
     * launchBillingFlow.
     */
    private SkuDetails selectedProduct;


    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_premium");
        ThemeColors.applyThemeWithTabs(3, null, this);

        // A caller can open this screen with a warning; if the duration extra is missing it
        // defaults to 0, which Snackbar treats as LENGTH_LONG.
        if (getIntent() != null && getIntent().getBooleanExtra("ShowPremiumWarning", false)) {
            Intent intent = getIntent();
            String message = intent.getStringExtra("ShowPremiumWarningMessage");
            int duration = intent.getIntExtra("ShowPremiumWarningDuration", 0);
            showSnackbar(message, duration);
        }

        // Listeners are wired first and the refresh runs second, so the adapters and the visible
        // panel are set from static subscriber state before any billing connection exists.
        setupClickListeners();
        refreshSubscriptionView();

        // The manager is created last, so its callbacks can only reach views and an adapter that
        // already exist; each callback redraws or enables part of the screen.
        billingManager = new PremiumBillingManager(this, new PremiumBillingManager.BillingCallback() {
            @Override
            public void onPurchasesReady() { refreshSubscriptionView(); }
            @Override
            public void onProductDetailsLoaded(List<SkuDetails> productDetailsList) {
                loadSubscriptionPlans();
            }
            @Override
            public void onPurchaseUpdated(String purchaseType, boolean isChangeSubscriptionFlow) {
                refreshSubscriptionView();
                InventoryUtils.showErrorToast(isChangeSubscriptionFlow ? R.string.subscription_plan_changed : R.string.premium_thanks);
            }
            @Override
            public void onBillingReady() {
                // The show-plans button is enabled only here, once billing reports that it is
                // ready.
                buttonShowPlans.setEnabled(true);
            }
            @Override
            public void onError(int errorCode) {
                // 999 marks a purchase rejected as fraudulent; codes 0 and 1 show no message
                if (errorCode == 999) {
                    InventoryUtils.showErrorToast(R.string.subscription_error_fraud);
                } else if (errorCode == 4) {
                    InventoryUtils.showErrorToast(R.string.unknown_error);
                } else if (errorCode != 1 && errorCode != 0) {
                    InventoryUtils.showErrorToast(errorCode == 3 ? R.string.subscription_not_supported : R.string.subscription_error);
                }
            }
        });
    }

    private void setupClickListeners() {
        // The logo is the app's own icon, taken from the package manager.
        Drawable icon = getPackageManager().getApplicationIcon(getApplicationInfo());
        imageViewLogo.setImageDrawable(icon);

        // The label is formatted with the remote config's b result for the free-trial key.
        String showSubscriptionPlansButtonLabel = getString(R.string.show_subscription_plans_button_label,MainApp.getInstance().getRemoteConfig().b("subscription_free_trial_day"));
        buttonShowPlans.setText(showSubscriptionPlansButtonLabel);
        buttonShowPlans.setOnClickListener(view -> showPlansView());
        imageViewReturnList.setOnClickListener(view -> showSubscriptionState());

        // An active subscriber goes straight to billing with the change-plan flag set, while
        // anyone else first sees the terms dialog, whose continue button starts a new purchase.
        buttonSelectPlan.setOnClickListener(v -> {
            if (PremiumBillingManager.isActiveSubscriber()) {
                InventoryUtils.trackEvent(null,"subscription","click","change_subscription_plan");
                billingManager.launchBillingFlow(this, selectedProduct,true);
            } else {
                InventoryUtils.trackEvent(null, "subscription", "click", "select_subscription_plan");
                showTermsDialog(true);
            }
        });

        textViewSubscribeTransitionInfo.setOnClickListener(view -> openSubscriptionDetailPage());

        textViewTerms.setOnClickListener(view -> showTermsDialog(false));
        textViewTermsPlans.setOnClickListener(view -> showTermsDialog(false));
        // Finishing the activity leads to onDestroy, which ends the billing connection.
        imageViewClosePage.setOnClickListener(view -> finish());
        buttonManage.setOnClickListener(view -> {
            InventoryUtils.trackEvent(null, "subscription", "click", "manage");
            billingManager.launchCurrentSubscriptionFlow(this);
        });
    }

    /**
     * Opens the web page whose address is the remote config's b result for the subscription-detail
     * key, with manage_subscription as its title.
     */
    private void openSubscriptionDetailPage() {
        String subscriptionDetailWebPageLink = MainApp.getInstance().getRemoteConfig().b("subscription_detail_web_page_address");
        InventoryUtils.trackEvent(null, "pages", "click", "subscription_switch_info");
        WebLinkOpener.openUrl(this, subscriptionDetailWebPageLink, R.string.manage_subscription, true);
    }

    /**
     * Runs on every refresh, so it first resets what the one-time-payment branch may have set: a
     * no-op click on the info text and a hidden transition link.
     */
    private void setupRecyclerViews() {
        textViewPremiumInfo.setOnClickListener(view -> {});
        textViewSubscribeTransitionInfo.setVisibility(View.GONE);
        adapter = new PremiumAdapter(this);
        recyclerViewPremium.setLayoutManager(new SlowlyLinearLayoutManager(this, 1, false));
        recyclerViewPremium.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPremium.setAdapter(adapter);

        recyclerViewPremiumSubscribed.setLayoutManager(new SlowlyLinearLayoutManager(this, 1, false));
        recyclerViewPremiumSubscribed.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPremiumSubscribed.setAdapter(adapter);

        // On the first call from onCreate billingManager is still null, so the plans arrive later
        // through onProductDetailsLoaded; later refreshes rebuild the plans list at once if
        // billing is connected.
        if (billingManager != null && billingManager.isBillingConnected()) {
            loadSubscriptionPlans();
        }
    }

    private void loadSubscriptionPlans() {
        // All three checks must pass; if the product list is still null, the plans list keeps its
        // old adapter.
        if (billingManager != null && billingManager.isBillingConnected() && billingManager.getProductDetailsList() != null) {
            SubscriptionAdapter plansAdapter = new SubscriptionAdapter(this, billingManager);
            InventoryUtils.setupRecyclerView(this, recyclerViewPremiumPlans, plansAdapter);
        }
    }

    /**
     * Each show method makes exactly one of the three panels visible and hides the other two.
     */
    private void showPlansView() {
        InventoryUtils.trackEvent(null, "subscription", "click", "show_subscription_plans");
        relativeLayoutPremiumFeaturesList.setVisibility(View.GONE);
        relativeLayoutSubscriptionPlans.setVisibility(View.VISIBLE);
        relativeLayoutSubscriptionDetail.setVisibility(View.GONE);
    }

    /**
     * Picks the panel to return to from the plans panel: the detail panel for any subscriber,
     * active or cancelled, and the feature list otherwise.
     */
    private void showSubscriptionState() {
        if (PremiumBillingManager.isSubscriber()) showDetailView();
        else showFeaturesView();
    }

    private void showFeaturesView() {
        relativeLayoutPremiumFeaturesList.setVisibility(View.VISIBLE);
        relativeLayoutSubscriptionPlans.setVisibility(View.GONE);
        relativeLayoutSubscriptionDetail.setVisibility(View.GONE);
    }

    private void showDetailView() {
        relativeLayoutPremiumFeaturesList.setVisibility(View.GONE);
        relativeLayoutSubscriptionPlans.setVisibility(View.GONE);
        relativeLayoutSubscriptionDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the lists, then sets texts and listeners for one of three cases: a subscriber, a
     * holder of a one-time payment, or neither.
     */
    private void refreshSubscriptionView() {
        setupRecyclerViews();

        // the feature list scrolls to its last item shortly after it is shown
        int itemCount = adapter.getItemCount() - 1;

        // itemCount is the last index, not a count, so with 8 features the list scrolls to
        // position 7 about 1500 ms after the panel is shown.
        if (PremiumBillingManager.isSubscriber()) {

            // An active subscriber gets a cancel link and the change-plan label, and a
            // subscription that is no longer active gets a renew link and the subscribe label.
            // Both links open the same current-subscription flow and differ only in the event they
            // track.
            if (PremiumBillingManager.isActiveSubscriber()) {
                textViewPremiumInfo.setText(R.string.already_premium_advantage_summary);
                textViewCancelOrReview.setText(R.string.cancel_subscription);
                textViewCancelOrReview.setOnClickListener(v -> {
                    InventoryUtils.trackEvent(null, "subscription", "click", "cancel");
                    billingManager.launchCurrentSubscriptionFlow(this);
                });
                buttonSelectPlan.setText(R.string.change_subscription_plan);

            } else {
                textViewPremiumInfo.setText(R.string.subscription_cancelled_info);
                textViewCancelOrReview.setText(R.string.renew_subscription);
                textViewCancelOrReview.setOnClickListener(v -> {
                    InventoryUtils.trackEvent(null, "subscription", "click", "renew_subscription");
                    billingManager.launchCurrentSubscriptionFlow(this);
                });
                buttonSelectPlan.setText(R.string.be_subscriber_button_label);
            }

            // In both subscriber cases the change-plan button opens the plans panel, and the
            // detail panel is shown with its list scrolled to the end.
            buttonChangePlan.setText(getString(R.string.change_subscription_plan));
            buttonChangePlan.setOnClickListener(view -> showPlansView());
            showDetailView();
            recyclerViewPremiumSubscribed.postDelayed(() -> recyclerViewPremiumSubscribed.smoothScrollToPosition(itemCount), 1500L);

        } else if (PremiumBillingManager.hasOneTimePayment() && !PremiumBillingManager.isSubscriber()) {
            // One-time buyers see the transition link again, and the info text now opens the
            // subscription-detail page, replacing the no-op listener set in setupRecyclerViews.
            textViewPremiumInfo.setText(R.string.one_time_payment_premium_advantage_summary);
            textViewSubscribeTransitionInfo.setVisibility(View.VISIBLE);
            textViewPremiumInfo.setOnClickListener(v -> openSubscriptionDetailPage());
            showFeaturesView();
            recyclerViewPremium.postDelayed(() -> recyclerViewPremium.smoothScrollToPosition(itemCount), 1500L);

        } else {
            // Neither a subscriber nor a one-time buyer, so this shows the plain summary with the
            // feature list.
            textViewPremiumInfo.setText(R.string.premium_advantage_summary);
            showFeaturesView();
            recyclerViewPremium.postDelayed(() -> recyclerViewPremium.smoothScrollToPosition(itemCount), 1500L);
        }
    }

    private void showSnackbar(String message, int duration) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, duration);
        snackbar.show();
    }

    /**
     * With forPurchase true, the positive button reads continue and starts a new purchase with the
     * change flag false; with false, it reads close and only records the click. The message
     * includes the remote config's b result for the feedback-address key.
     */
    private void showTermsDialog(boolean forPurchase) {
        InventoryUtils.trackEvent(null, "subscription", "click", "terms");
        String message = getString(R.string.premium_purchase_warning, MainApp.getInstance().getRemoteConfig().b("feedback_email_address"));
        InventoryUtils.showDialogWithText(this, R.string.terms_of_subscription, null, message, forPurchase ? R.string.continue_label : R.string.close, (dialog, which) -> {
            InventoryUtils.trackEvent(null, "premium", "click", "yes_terms");
            if (forPurchase) {
                InventoryUtils.trackEvent(null, "premium", "be_subscriber", "start");
                billingManager.launchBillingFlow(this, selectedProduct, false);
            }
        }, forPurchase, R.string.cancel, (dialogInterface, i) -> InventoryUtils.trackEvent(null, "premium", "click", "no_terms"), true);
    }

    /**
     * Nothing in this class calls it; it is public so another object can set the plan that both
     * billing launches here pass on.
     */
    public void setSelectedProduct(SkuDetails product) { this.selectedProduct = product; }

    @Override
    public void onBackPressed() {
        // Back from the plans panel returns to the panel that fits the subscription state, and
        // from any other panel it leaves the screen.
        if (relativeLayoutSubscriptionPlans.getVisibility() == View.VISIBLE) showSubscriptionState();
        else super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The connection is ended before the superclass teardown, and the null check covers an
        // onCreate that stopped before the manager was created.
        if (billingManager != null) billingManager.endConnection();
        super.onDestroy();
    }
}
