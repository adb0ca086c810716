/*
 * Lists the purchasable subscriptions on the premium screen, lets the user pick one row, and
 * reports each pick to the activity through setSelectedProduct. The constructor loads the "subs"
 * product list from the billing manager and takes a per-month reference value from the product
 * whose e() is "monthly_subscription". It then drops the subscription an active subscriber already
 * owns and selects the second row by default. onBindViewHolder styles each row from the shared
 * selectedPosition and fills its texts by product id; a click updates selectedPosition and rebinds
 * every row so that only one row looks selected.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.PremiumActivity;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.view.GradientTextView;

import java.text.DecimalFormat;
import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.MyViewHolder> {

    private final PremiumActivity activity;
    private final List<SkuDetails> subscriptions;
    /**
     * Index into subscriptions after the owned product is removed; starts at 1 so the second row
     * is preselected.
     */
    private int selectedPosition = 1;
    /**
     * Used by the click listener to call notifyDataSetChanged() on this adapter.
     */
    private final SubscriptionAdapter self = this;
    private final DecimalFormat priceFormat;
    /**
     * Stays 0 when no product matches "monthly_subscription", which makes every saving computed in
     * onBindViewHolder come out as minus the product's own value.
     */
    private float monthlyPrice = 0;

    public SubscriptionAdapter(PremiumActivity premiumActivity, PremiumBillingManager premiumBillingManager) {
        activity = premiumActivity;
        subscriptions = premiumBillingManager.getProductDetailsByType("subs");

        // With at least two fraction digits, 4.5 is shown as "4.50" and 4.999 rounds to "5.00".
        priceFormat = new DecimalFormat("#.##");
        priceFormat.setMinimumFractionDigits(2);

        // compute price of one month subscription
        for (SkuDetails subscription : subscriptions) {
            if (subscription.e().equals("monthly_subscription")) {
                // Dividing by 1,000,000 turns, for example, 4990000 into 4.99.
                monthlyPrice = ((float) subscription.c()) / 1000000f;
            }
        }

        if (PremiumBillingManager.isActiveSubscriber()) {
            // remove subscription that user already owned
            SkuDetails ownedSubscription = premiumBillingManager.getProductDetailsById(premiumBillingManager.getAutoRenewingPurchase().g());
            // Removal happens before the default selection below, so index 1 refers to the
            // shortened list.
            subscriptions.remove(ownedSubscription);
        }

        // default selected product
        if (selectedPosition < subscriptions.size()) {
            activity.setSelectedProduct(subscriptions.get(selectedPosition));
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        SkuDetails subscription = subscriptions.get(position);
        String currencyPrice = subscription.d();
        // Scaled the same way as monthlyPrice, so the two values can be compared when computing
        // savings.
        float price = ((float) subscription.c()) / 1000000f;
        String title, description, savePrice;

        // All selection styling compares holder.getAdapterPosition() with selectedPosition, so a row's highlight
        // changes only when that row is bound again.
        holder.textViewTitle.setSelected(holder.getAdapterPosition() == selectedPosition);
        holder.textViewPrice.setSelected(holder.getAdapterPosition() == selectedPosition);
        holder.textViewDescription.setSelected(holder.getAdapterPosition() == selectedPosition);
        holder.imageViewCheck.setVisibility(holder.getAdapterPosition() == selectedPosition ? View.VISIBLE : View.GONE);
        holder.constraintLayout.setBackground(activity.getResources().getDrawable(
                holder.getAdapterPosition() == selectedPosition ?
                        R.drawable.subscription_selected_background_gradient
                        : R.drawable.subscription_unselected_background_gradient
        ));

        if (subscription.e().equals("monthly_subscription")) {
            title = activity.getString(R.string.month_subscription, 1);
            description = activity.getString(R.string.one_month_subscription_detail_text);
            // The monthly row shows the full value; the longer plans below show the value divided
            // by their month count.
            currencyPrice = currencyPrice + " " + priceFormat.format(price);
            savePrice = "";// hide save price text
            holder.textViewBestPrice.setVisibility(View.GONE); // hide best price badge
        } else if (subscription.e().equals("six_month_subscription")) {
            title = activity.getString(R.string.month_subscription, 6);
            description = activity.getString(R.string.monthly_payment_price, subscription.b(), 6);
            currencyPrice = currencyPrice + " " + priceFormat.format(price / 6);

            // compute save price
            float savePricePerSubscription = (monthlyPrice * 6) - price;
            savePrice = activity.getString(
                    R.string.monthly_payment_price_save_text,
                    subscription.d() + " " + priceFormat.format(savePricePerSubscription)
            );
            holder.textViewBestPrice.setVisibility(View.GONE); // hide best price badge
        } else {
            title = activity.getString(R.string.month_subscription, 12);
            description = activity.getString(R.string.monthly_payment_price, subscription.b(), 12);
            currencyPrice = currencyPrice + " " + priceFormat.format(price / 12);

            // compute save price
            float savePricePerSubscription = (monthlyPrice * 12) - price;
            savePrice = activity.getString(
                    R.string.monthly_payment_price_save_text,
                    subscription.d() + " " + priceFormat.format(savePricePerSubscription)
            );

            holder.textViewBestPrice.setVisibility(View.VISIBLE); // display best price badge
        }

        holder.textViewTitle.setText(title);
        holder.textViewPrice.setText(activity.getString(R.string.monthly_payment_price_total_text, currencyPrice, savePrice));
        holder.textViewDescription.setText(description);

        // select the clicked subscription
        holder.constraintLayout.setOnClickListener(view -> {
            // Reads holder.getAdapterPosition() when clicked rather than the position argument, which is fixed when
            // the row is bound.
            selectedPosition = holder.getAdapterPosition();
            // Rebinding every row is what clears the highlight on the previously selected row,
            // since styling is applied only in onBindViewHolder.
            self.notifyDataSetChanged();

            activity.setSelectedProduct(subscriptions.get(selectedPosition));
        });
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // get LayoutInflater object.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // "inflate" the layout for a ViewHolder.
        View view = inflater.inflate(R.layout.item_subscription, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Row views are injected by ButterKnife.bind in the constructor, which uses
     * SubscriptionAdapter$MyViewHolder_ViewBinding, found by this class's name.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.constraintLayout)
        ConstraintLayout constraintLayout;

        @BindView(R.id.textViewTitle)
        GradientTextView textViewTitle;

        @BindView(R.id.textViewPrice)
        GradientTextView textViewPrice;

        @BindView(R.id.textViewDescription)
        GradientTextView textViewDescription;

        @BindView(R.id.textViewBestPrice)
        TextView textViewBestPrice;

        @BindView(R.id.imageViewCheck)
        ImageView imageViewCheck;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
