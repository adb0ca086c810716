/*
 * Drives a screen whose buttons trigger sign-in, billing and sync actions, and whose two text
 * views list billing products and purchases. onCreate binds the views, builds the sync helper,
 * attaches click handlers, creates the AuthManager and then sets up billing. The billing callback
 * reports events as toasts and enables the premium button once billing is ready. The auth listener
 * is added in onStart and removed in onStop, and the billing connection is ended in onDestroy.
 */
package com.belnonia.android.smartinventory.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.AuthManager;
import com.belnonia.android.smartinventory.util.FirebaseSyncHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;

import java.util.List;

public class TestActivity extends AppCompatActivity {


    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.button2)
    Button buttonConsume;
    @BindView(R.id.buttonAnon)
    Button buttonAnon;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.buttonSec)
    Button buttonSec;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.buttonBeProUser)
    Button buttonBeProUser;
    @BindView(R.id.buttonLogout)
    Button buttonLogout;
    private PremiumBillingManager billingManager;
    private AuthManager authManager;
    private FirebaseSyncHelper sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Must follow setContentView, because ButterKnife looks up the views of the layout that
        // call inflated, through TestActivity_ViewBinding.
        ButterKnife.bind(this);
        sessionManager = new FirebaseSyncHelper();
        buttonLogout.setOnClickListener(v -> sessionManager.queueTagPhotosStart(null));
        // These lambdas read authManager when clicked, not when created, so assigning it two lines
        // below is enough. Clicks are dispatched on the main thread only after onCreate returns.
        buttonAnon.setOnClickListener(v -> authManager.signInAnonymously());
        buttonLogin.setOnClickListener(v -> authManager.startSignIn());
        authManager = new AuthManager(this);
        setupBilling();
    }

    private void setupBilling() {
        buttonBeProUser = findViewById(R.id.buttonBeProUser);
        buttonSec = findViewById(R.id.buttonSec);
        // The callback runs the activity's reactions to billing events: most just show a toast,
        // and onBillingReady also unlocks the premium button.
        billingManager = new PremiumBillingManager(this, new PremiumBillingManager.BillingCallback() {
            @Override
            public void onProductDetailsLoaded(List<SkuDetails> productDetailsList) {
            }

            @Override
            public void onPurchasesReady() {
                InventoryUtils.showToast("onPurchaseHistoryRestored", true);
            }

            @Override
            public void onBillingReady() {
                InventoryUtils.showToast("onBillingInitialized", true);
                buttonBeProUser.setEnabled(true);
            }

            @Override
            public void onError(int errorCode) {
                InventoryUtils.showToast(String.valueOf(errorCode), true);
            }

            @Override
            public void onPurchaseUpdated(String productId, boolean wasNew) {
                InventoryUtils.showToast(productId, true);
                InventoryUtils.showToastResource(R.string.premium_thanks, true);
            }
        });
        // The button starts enabled only if the manager already reports a connection; otherwise
        // onBillingReady enables it later.
        buttonBeProUser.setEnabled(billingManager.isBillingConnected());
        buttonBeProUser.setOnClickListener(v -> {
            PremiumBillingManager billingManager = this.billingManager;
            // The product is looked up by the fixed id monthly_subscription and passed to
            // launchBillingFlow together with this activity and a false flag.
            billingManager.launchBillingFlow(this, billingManager.getProductDetailsById("monthly_subscription"), false);
        });
        buttonSec.setOnClickListener(v -> {
            List<SkuDetails> productDetailsList = billingManager.getProductDetailsList();
            List<Purchase> purchases = billingManager.getPurchases();
            // Both views are cleared first so each click shows only the current lists. Entries are
            // appended without separators, one per product in textView and one per purchase in
            // textView2, and an empty list leaves its view blank.
            textView.setText("");
            textView2.setText("");
            for (SkuDetails productDetails : productDetailsList
            ) {
                textView.append(productDetails.a());
            }
            for (Purchase p : purchases
            ) {
                textView2.append(p.b());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Guarded because the manager is only created in setupBilling. endConnection runs before
        // super.onDestroy.
        if (billingManager != null) {
            billingManager.endConnection();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // authManager is built in onCreate, which always runs before onStart, so it is non-null
        // here. Each add here is paired with the removal in onStop.
        authManager.addAuthListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        authManager.removeAuthListener();
    }
}
