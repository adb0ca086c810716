/*
 * Lists the premium features as cards, each with a title, description and image, and marks which
 * ones the user's purchase covers. PremiumBillingManager builds the feature list once in the
 * constructor. Billing state and the remote config flag are read again on every bind. The last
 * card opens a web page whose address comes from remote config.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.PremiumFeature;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.WebLinkOpener;

import java.util.ArrayList;

public class PremiumAdapter extends RecyclerView.Adapter<PremiumAdapter.MyViewHolder> {
    private final ArrayList<PremiumFeature> premiumItems;
    private final AppCompatActivity activity;

    public PremiumAdapter(AppCompatActivity activity) {
        this.activity = activity;
        // Built once, so getItemCount and every bound position refer to this same list for the
        // adapter's lifetime.
        this.premiumItems = PremiumBillingManager.buildPremiumFeatures();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PremiumFeature premiumFeature = premiumItems.get(position);
        holder.textViewTitle.setText(activity.getString(premiumFeature.getTitleRes()));
        holder.textViewDesc.setText(activity.getString(premiumFeature.getDescRes()));
        holder.imageViewPremiumItem.setImageResource(premiumFeature.getImageRes());

        // One-time buyers who are not subscribers get a mark per feature. Features covered by
        // either purchase get a green check. Limited features get an orange limited-time icon and
        // an extra note, but only when remote config enables them. All other features get no icon.
        // The second description is hidden first so that only the limited case shows it.
        if (PremiumBillingManager.hasOneTimePayment() && !PremiumBillingManager.isSubscriber()) {
            PremiumFeature.PremiumFeatureType premiumFeatureType = premiumFeature.getPremiumFeatureType();
            holder.textViewDescSecond.setVisibility(View.GONE);
            if (premiumFeatureType == PremiumFeature.PremiumFeatureType.ONE_TIME_PAYMENT_OR_SUBSCRIPTION) {
                holder.imageViewOneTimePaymentIndicator.setImageResource(R.drawable.ic_check_circle_green_48dp);
                holder.imageViewOneTimePaymentIndicator.setVisibility(View.VISIBLE);
            } else if (premiumFeatureType == PremiumFeature.PremiumFeatureType.LIMITED_FOR_ONE_TIME_PAYMENT && MainApp.getInstance().getRemoteConfig().getBoolean("limited_features_available")) {
                holder.imageViewOneTimePaymentIndicator.setImageResource(R.drawable.ic_limited_time_orange_48dp);
                holder.imageViewOneTimePaymentIndicator.setVisibility(View.VISIBLE);
                holder.textViewDescSecond.setVisibility(View.VISIBLE);
                holder.textViewDescSecond.setText(activity.getString(R.string.limited_premium_feature_desc));
            } else {
                holder.imageViewOneTimePaymentIndicator.setVisibility(View.GONE);
            }
        } else if (PremiumBillingManager.isSubscriber()) {
            holder.imageViewOneTimePaymentIndicator.setVisibility(View.VISIBLE);
            holder.imageViewOneTimePaymentIndicator.setImageResource(R.drawable.ic_check_circle_green_48dp);
        } else {
            holder.imageViewOneTimePaymentIndicator.setVisibility(View.GONE);
        }

        // Only the last position gets a click listener. It reads the address from remote config at
        // tap time and opens it with the web title.
        if (position == premiumItems.size() - 1) {
            holder.linearLayoutItemHolder.setOnClickListener(v -> {
                String premiumWebPageAddress = MainApp.getInstance().getRemoteConfig().getString("smartinventory_web_page_address");
                WebLinkOpener.openUrl(activity, premiumWebPageAddress, R.string.web_title, true);
            });
        }
    }

    @Override
    public int getItemCount() {
        return premiumItems.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_premium, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Holds one feature card's views, bound from itemView in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayoutItemHolder)
        ConstraintLayout linearLayoutItemHolder;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewDesc)
        TextView textViewDesc;
        @BindView(R.id.textViewDescSecond)
        TextView textViewDescSecond;
        @BindView(R.id.imageViewPremiumItem)
        ImageView imageViewPremiumItem;
        @BindView(R.id.imageViewOneTimePaymentIndicator)
        ImageView imageViewOneTimePaymentIndicator;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
