/*
 * Connects PremiumActivity's view fields to the views of its layout: the constructor looks up each
 * id under the given source view and assigns the result straight into the activity's
 * package-private fields. ButterKnife.bind(this) in the activity's onCreate leads here after
 * setContentView, so every id must already be present in the inflated layout.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

/**
 * Keeps the activity only so that unbind can release it.
 */
public class PremiumActivity_ViewBinding implements Unbinder {
    private PremiumActivity target;

    /**
     * All eighteen lookups are required: if an id is absent, or its view has another type,
     * ButterKnife stops with an error that includes the quoted field description, so a layout
     * change must keep each id and its type.
     */
    public PremiumActivity_ViewBinding(PremiumActivity target, View source) {
        this.target = target;

        // Each lookup is independent of the others, so their order has no effect beyond following
        // the field order in PremiumActivity.
        target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
        target.imageViewClosePage = Utils.findRequiredViewAsType(source, R.id.imageViewClosePage, "field 'imageViewClosePage'", ImageView.class);
        target.textViewPremiumInfo = Utils.findRequiredViewAsType(source, R.id.textViewPremiumInfo, "field 'textViewPremiumInfo'", TextView.class);
        target.textViewSubscribeTransitionInfo = Utils.findRequiredViewAsType(source, R.id.textViewSubscribeTransitionInfo, "field 'textViewSubscribeTransitionInfo'", TextView.class);
        target.relativeLayoutPremiumFeaturesList = Utils.findRequiredViewAsType(source, R.id.relativeLayoutPremiumFeaturesList, "field 'relativeLayoutPremiumFeaturesList'", RelativeLayout.class);
        target.recyclerViewPremium = Utils.findRequiredViewAsType(source, R.id.recyclerViewPremium, "field 'recyclerViewPremium'", RecyclerView.class);
        target.buttonShowPlans = Utils.findRequiredViewAsType(source, R.id.buttonShowPlans, "field 'buttonShowPlans'", Button.class);
        target.relativeLayoutSubscriptionPlans = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSubscriptionPlans, "field 'relativeLayoutSubscriptionPlans'", RelativeLayout.class);
        target.textViewTermsPlans = Utils.findRequiredViewAsType(source, R.id.textViewTermsPlans, "field 'textViewTermsPlans'", TextView.class);
        target.imageViewReturnList = Utils.findRequiredViewAsType(source, R.id.imageViewReturnList, "field 'imageViewReturnList'", ImageView.class);
        target.recyclerViewPremiumPlans = Utils.findRequiredViewAsType(source, R.id.recyclerViewPremiumPlans, "field 'recyclerViewPremiumPlans'", RecyclerView.class);
        target.buttonSelectPlan = Utils.findRequiredViewAsType(source, R.id.buttonSelectPlan, "field 'buttonSelectPlan'", Button.class);
        target.relativeLayoutSubscriptionDetail = Utils.findRequiredViewAsType(source, R.id.relativeLayoutSubscriptionDetail, "field 'relativeLayoutSubscriptionDetail'", RelativeLayout.class);
        target.textViewTerms = Utils.findRequiredViewAsType(source, R.id.textViewTerms, "field 'textViewTerms'", TextView.class);
        target.textViewCancelOrReview = Utils.findRequiredViewAsType(source, R.id.textViewCancelOrReview, "field 'textViewCancelOrReview'", TextView.class);
        target.recyclerViewPremiumSubscribed = Utils.findRequiredViewAsType(source, R.id.recyclerViewPremiumSubscribed, "field 'recyclerViewPremiumSubscribed'", RecyclerView.class);
        target.buttonManage = Utils.findRequiredViewAsType(source, R.id.buttonManage, "field 'buttonManage'", Button.class);
        target.buttonChangePlan = Utils.findRequiredViewAsType(source, R.id.buttonChangePlan, "field 'buttonChangePlan'", Button.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the activity is dropped; the view fields it assigned keep their
        // values.
        this.target = null;
    }

}
