/*
 * Connects SummaryActivity's view fields to the views of an already inflated layout, and later
 * disconnects them. The constructor looks up each view by its resource id under the given source
 * view and stores it straight into a field of the activity, so those fields are filled as soon as
 * the binding exists. unbind reverses this by nulling the same fields. The binding holds one
 * reference to its target, and that reference doubles as its state: non-null while bound, null
 * after unbind. Calls must go constructor first, then unbind at most once, because a second unbind
 * throws.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.belnonia.android.smartinventory.R;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and release every bound
 * view through one unbind call. It covers 58 fields of SummaryActivity: toolbar, item, group and
 * tag rows, the pie chart, the card views and the object-wide counts.
 */
public class SummaryActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. unbind clears it, and that null value is how a repeated
   * unbind is detected.
   */
  private SummaryActivity target;

  /**
   * source must be the root, or an ancestor, of a layout that contains every id used below.
   * findRequiredViewAsType throws IllegalStateException naming the field if an id is absent, and
   * also throws if the found view is not of the requested class. A layout change that drops or
   * retypes one of these views therefore fails here rather than as a later NullPointerException.
   */
  public SummaryActivity_ViewBinding(SummaryActivity target, View source) {
    // Stored first. If any lookup below throws, the constructor never completes and no binding
    // reaches the caller, but fields already assigned on the activity stay set.
    this.target = target;

    // The third argument only builds the error message, so it names the Java field rather than the
    // id; here both happen to be toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The item section starts with two totals that are plain text views without a surrounding
    // layout field, unlike the entries that follow.
    target.textViewTotalItemCount = Utils.findRequiredViewAsType(source, R.id.textViewTotalItemCount, "field 'textViewTotalItemCount'", TextView.class);
    target.textViewTotalItemQuantity = Utils.findRequiredViewAsType(source, R.id.textViewTotalItemQuantity, "field 'textViewTotalItemQuantity'", TextView.class);
    target.textViewLastCreatedItem = Utils.findRequiredViewAsType(source, R.id.textViewLastCreatedItem, "field 'textViewLastCreatedItem'", TextView.class);
    // Most summary entries come in pairs: a TextView for the value and the LinearLayout that holds
    // it. They are bound under separate ids, so the container and the text are distinct fields and
    // either can be changed without the other.
    target.linearLayoutLastCreatedItem = Utils.findRequiredViewAsType(source, R.id.linearLayoutLastCreatedItem, "field 'linearLayoutLastCreatedItem'", LinearLayout.class);
    target.textViewLastUpdatedItem = Utils.findRequiredViewAsType(source, R.id.textViewLastUpdatedItem, "field 'textViewLastUpdatedItem'", TextView.class);
    target.linearLayoutLastUpdatedItem = Utils.findRequiredViewAsType(source, R.id.linearLayoutLastUpdatedItem, "field 'linearLayoutLastUpdatedItem'", LinearLayout.class);
    target.textViewMostUsedItem = Utils.findRequiredViewAsType(source, R.id.textViewMostUsedItem, "field 'textViewMostUsedItem'", TextView.class);
    target.linearLayoutMostUsedItem = Utils.findRequiredViewAsType(source, R.id.linearLayoutMostUsedItem, "field 'linearLayoutMostUsedItem'", LinearLayout.class);
    target.textViewMostQuantityItem = Utils.findRequiredViewAsType(source, R.id.textViewMostQuantityItem, "field 'textViewMostQuantityItem'", TextView.class);
    target.linearLayoutMostQuantityItem = Utils.findRequiredViewAsType(source, R.id.linearLayoutMostQuantityItem, "field 'linearLayoutMostQuantityItem'", LinearLayout.class);
    target.textViewItemCountThatHasPhoto = Utils.findRequiredViewAsType(source, R.id.textViewItemCountThatHasPhoto, "field 'textViewItemCountThatHasPhoto'", TextView.class);
    target.linearLayoutItemCountThatHasPhoto = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemCountThatHasPhoto, "field 'linearLayoutItemCountThatHasPhoto'", LinearLayout.class);
    target.textViewItemCountThatIsFavorite = Utils.findRequiredViewAsType(source, R.id.textViewItemCountThatIsFavorite, "field 'textViewItemCountThatIsFavorite'", TextView.class);
    target.linearLayoutItemCountThatIsFavorite = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemCountThatIsFavorite, "field 'linearLayoutItemCountThatIsFavorite'", LinearLayout.class);
    target.textViewItemCountThatHasAdditionalArea = Utils.findRequiredViewAsType(source, R.id.textViewItemCountThatHasAdditionalArea, "field 'textViewItemCountThatHasAdditionalArea'", TextView.class);
    target.linearLayoutItemCountThatHasAdditionalArea = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemCountThatHasAdditionalArea, "field 'linearLayoutItemCountThatHasAdditionalArea'", LinearLayout.class);
    // The relation counts get only a TextView, here and in the matching pairs of the group and tag
    // sections; no container row is bound for them.
    target.textViewItemCountRelatedWithGroup = Utils.findRequiredViewAsType(source, R.id.textViewItemCountRelatedWithGroup, "field 'textViewItemCountRelatedWithGroup'", TextView.class);
    target.textViewItemCountRelatedWithTag = Utils.findRequiredViewAsType(source, R.id.textViewItemCountRelatedWithTag, "field 'textViewItemCountRelatedWithTag'", TextView.class);
    // The group section repeats the item section's set of fields, except that it has no
    // total-quantity or most-quantity entry.
    target.textViewTotalGroupCount = Utils.findRequiredViewAsType(source, R.id.textViewTotalGroupCount, "field 'textViewTotalGroupCount'", TextView.class);
    target.textViewLastCreatedGroup = Utils.findRequiredViewAsType(source, R.id.textViewLastCreatedGroup, "field 'textViewLastCreatedGroup'", TextView.class);
    target.linearLayoutLastCreatedGroup = Utils.findRequiredViewAsType(source, R.id.linearLayoutLastCreatedGroup, "field 'linearLayoutLastCreatedGroup'", LinearLayout.class);
    target.textViewLastUpdatedGroup = Utils.findRequiredViewAsType(source, R.id.textViewLastUpdatedGroup, "field 'textViewLastUpdatedGroup'", TextView.class);
    target.linearLayoutLastUpdatedGroup = Utils.findRequiredViewAsType(source, R.id.linearLayoutLastUpdatedGroup, "field 'linearLayoutLastUpdatedGroup'", LinearLayout.class);
    target.textViewMostUsedGroup = Utils.findRequiredViewAsType(source, R.id.textViewMostUsedGroup, "field 'textViewMostUsedGroup'", TextView.class);
    target.linearLayoutMostUsedGroup = Utils.findRequiredViewAsType(source, R.id.linearLayoutMostUsedGroup, "field 'linearLayoutMostUsedGroup'", LinearLayout.class);
    target.textViewGroupCountThatHasPhoto = Utils.findRequiredViewAsType(source, R.id.textViewGroupCountThatHasPhoto, "field 'textViewGroupCountThatHasPhoto'", TextView.class);
    target.linearLayoutGroupCountThatHasPhoto = Utils.findRequiredViewAsType(source, R.id.linearLayoutGroupCountThatHasPhoto, "field 'linearLayoutGroupCountThatHasPhoto'", LinearLayout.class);
    target.textViewGroupCountThatIsFavorite = Utils.findRequiredViewAsType(source, R.id.textViewGroupCountThatIsFavorite, "field 'textViewGroupCountThatIsFavorite'", TextView.class);
    target.linearLayoutGroupCountThatIsFavorite = Utils.findRequiredViewAsType(source, R.id.linearLayoutGroupCountThatIsFavorite, "field 'linearLayoutGroupCountThatIsFavorite'", LinearLayout.class);
    target.textViewGroupCountThatHasAdditionalArea = Utils.findRequiredViewAsType(source, R.id.textViewGroupCountThatHasAdditionalArea, "field 'textViewGroupCountThatHasAdditionalArea'", TextView.class);
    target.linearLayoutGroupCountThatHasAdditionalArea = Utils.findRequiredViewAsType(source, R.id.linearLayoutGroupCountThatHasAdditionalArea, "field 'linearLayoutGroupCountThatHasAdditionalArea'", LinearLayout.class);
    target.textViewGroupCountRelatedWithItem = Utils.findRequiredViewAsType(source, R.id.textViewGroupCountRelatedWithItem, "field 'textViewGroupCountRelatedWithItem'", TextView.class);
    target.textViewGroupCountRelatedWithTag = Utils.findRequiredViewAsType(source, R.id.textViewGroupCountRelatedWithTag, "field 'textViewGroupCountRelatedWithTag'", TextView.class);
    // The tag section has the same set of entries as the group section, with its relation counts
    // pointing to items and groups.
    target.textViewTotalTagCount = Utils.findRequiredViewAsType(source, R.id.textViewTotalTagCount, "field 'textViewTotalTagCount'", TextView.class);
    target.textViewLastCreatedTag = Utils.findRequiredViewAsType(source, R.id.textViewLastCreatedTag, "field 'textViewLastCreatedTag'", TextView.class);
    target.linearLayoutLastCreatedTag = Utils.findRequiredViewAsType(source, R.id.linearLayoutLastCreatedTag, "field 'linearLayoutLastCreatedTag'", LinearLayout.class);
    target.textViewLastUpdatedTag = Utils.findRequiredViewAsType(source, R.id.textViewLastUpdatedTag, "field 'textViewLastUpdatedTag'", TextView.class);
    target.linearLayoutLastUpdatedTag = Utils.findRequiredViewAsType(source, R.id.linearLayoutLastUpdatedTag, "field 'linearLayoutLastUpdatedTag'", LinearLayout.class);
    target.textViewMostUsedTag = Utils.findRequiredViewAsType(source, R.id.textViewMostUsedTag, "field 'textViewMostUsedTag'", TextView.class);
    target.linearLayoutMostUsedTag = Utils.findRequiredViewAsType(source, R.id.linearLayoutMostUsedTag, "field 'linearLayoutMostUsedTag'", LinearLayout.class);
    target.textViewTagCountThatHasPhoto = Utils.findRequiredViewAsType(source, R.id.textViewTagCountThatHasPhoto, "field 'textViewTagCountThatHasPhoto'", TextView.class);
    target.linearLayoutTagCountThatHasPhoto = Utils.findRequiredViewAsType(source, R.id.linearLayoutTagCountThatHasPhoto, "field 'linearLayoutTagCountThatHasPhoto'", LinearLayout.class);
    target.textViewTagCountThatIsFavorite = Utils.findRequiredViewAsType(source, R.id.textViewTagCountThatIsFavorite, "field 'textViewTagCountThatIsFavorite'", TextView.class);
    target.linearLayoutTagCountThatIsFavorite = Utils.findRequiredViewAsType(source, R.id.linearLayoutTagCountThatIsFavorite, "field 'linearLayoutTagCountThatIsFavorite'", LinearLayout.class);
    target.textViewTagCountThatHasAdditionalArea = Utils.findRequiredViewAsType(source, R.id.textViewTagCountThatHasAdditionalArea, "field 'textViewTagCountThatHasAdditionalArea'", TextView.class);
    target.linearLayoutTagCountThatHasAdditionalArea = Utils.findRequiredViewAsType(source, R.id.linearLayoutTagCountThatHasAdditionalArea, "field 'linearLayoutTagCountThatHasAdditionalArea'", LinearLayout.class);
    target.textViewTagCountRelatedWithItem = Utils.findRequiredViewAsType(source, R.id.textViewTagCountRelatedWithItem, "field 'textViewTagCountRelatedWithItem'", TextView.class);
    target.textViewTagCountRelatedWithGroup = Utils.findRequiredViewAsType(source, R.id.textViewTagCountRelatedWithGroup, "field 'textViewTagCountRelatedWithGroup'", TextView.class);
    // PieChart comes from the MPAndroidChart library and is looked up and cast the same way as the
    // platform widgets.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    // The item, group and tag cards, and the general card further down, are bound as whole
    // containers, separately from the rows inside them.
    target.cardViewItemSpecific = Utils.findRequiredViewAsType(source, R.id.cardViewItemSpecific, "field 'cardViewItemSpecific'", CardView.class);
    target.cardViewGroupSpecific = Utils.findRequiredViewAsType(source, R.id.cardViewGroupSpecific, "field 'cardViewGroupSpecific'", CardView.class);
    target.cardViewTagSpecific = Utils.findRequiredViewAsType(source, R.id.cardViewTagSpecific, "field 'cardViewTagSpecific'", CardView.class);
    // The four object-wide counts are text views only, bound after the three section cards and
    // before the general card.
    target.textViewTotalObjectCount = Utils.findRequiredViewAsType(source, R.id.textViewTotalObjectCount, "field 'textViewTotalObjectCount'", TextView.class);
    target.textViewObjectCountThatHasPhoto = Utils.findRequiredViewAsType(source, R.id.textViewObjectCountThatHasPhoto, "field 'textViewObjectCountThatHasPhoto'", TextView.class);
    target.textViewObjectCountThatIsFavorite = Utils.findRequiredViewAsType(source, R.id.textViewObjectCountThatIsFavorite, "field 'textViewObjectCountThatIsFavorite'", TextView.class);
    target.textViewObjectCountThatHasAdditionalArea = Utils.findRequiredViewAsType(source, R.id.textViewObjectCountThatHasAdditionalArea, "field 'textViewObjectCountThatHasAdditionalArea'", TextView.class);
    target.cardViewGeneralSpecific = Utils.findRequiredViewAsType(source, R.id.cardViewGeneralSpecific, "field 'cardViewGeneralSpecific'", CardView.class);
  }

  /**
   * Must be called at most once per binding. It releases the activity and all 58 of its bound
   * views together.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the activity's fields are touched; the
    // rest of the method works on this local.
    SummaryActivity target = this.target;
    // A null target means unbind already ran, since only unbind sets it to null. The exception
    // makes a double unbind visible instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer references the activity; any later
    // unbind hits the check above.
    this.target = null;

    // Each field the constructor assigned is set back to null, in the same order. After this, code
    // in the activity that reads one of these fields gets null, so it must not touch these views
    // once unbind has run.
    target.toolbar = null;
    target.textViewTotalItemCount = null;
    target.textViewTotalItemQuantity = null;
    target.textViewLastCreatedItem = null;
    target.linearLayoutLastCreatedItem = null;
    target.textViewLastUpdatedItem = null;
    target.linearLayoutLastUpdatedItem = null;
    target.textViewMostUsedItem = null;
    target.linearLayoutMostUsedItem = null;
    target.textViewMostQuantityItem = null;
    target.linearLayoutMostQuantityItem = null;
    target.textViewItemCountThatHasPhoto = null;
    target.linearLayoutItemCountThatHasPhoto = null;
    target.textViewItemCountThatIsFavorite = null;
    target.linearLayoutItemCountThatIsFavorite = null;
    target.textViewItemCountThatHasAdditionalArea = null;
    target.linearLayoutItemCountThatHasAdditionalArea = null;
    target.textViewItemCountRelatedWithGroup = null;
    target.textViewItemCountRelatedWithTag = null;
    target.textViewTotalGroupCount = null;
    target.textViewLastCreatedGroup = null;
    target.linearLayoutLastCreatedGroup = null;
    target.textViewLastUpdatedGroup = null;
    target.linearLayoutLastUpdatedGroup = null;
    target.textViewMostUsedGroup = null;
    target.linearLayoutMostUsedGroup = null;
    target.textViewGroupCountThatHasPhoto = null;
    target.linearLayoutGroupCountThatHasPhoto = null;
    target.textViewGroupCountThatIsFavorite = null;
    target.linearLayoutGroupCountThatIsFavorite = null;
    target.textViewGroupCountThatHasAdditionalArea = null;
    target.linearLayoutGroupCountThatHasAdditionalArea = null;
    target.textViewGroupCountRelatedWithItem = null;
    target.textViewGroupCountRelatedWithTag = null;
    target.textViewTotalTagCount = null;
    target.textViewLastCreatedTag = null;
    target.linearLayoutLastCreatedTag = null;
    target.textViewLastUpdatedTag = null;
    target.linearLayoutLastUpdatedTag = null;
    target.textViewMostUsedTag = null;
    target.linearLayoutMostUsedTag = null;
    target.textViewTagCountThatHasPhoto = null;
    target.linearLayoutTagCountThatHasPhoto = null;
    target.textViewTagCountThatIsFavorite = null;
    target.linearLayoutTagCountThatIsFavorite = null;
    target.textViewTagCountThatHasAdditionalArea = null;
    target.linearLayoutTagCountThatHasAdditionalArea = null;
    target.textViewTagCountRelatedWithItem = null;
    target.textViewTagCountRelatedWithGroup = null;
    target.pieChart = null;
    target.cardViewItemSpecific = null;
    target.cardViewGroupSpecific = null;
    target.cardViewTagSpecific = null;
    target.textViewTotalObjectCount = null;
    target.textViewObjectCountThatHasPhoto = null;
    target.textViewObjectCountThatIsFavorite = null;
    target.textViewObjectCountThatHasAdditionalArea = null;
    // This last reset mirrors the last lookup in the constructor. A view added to one list must
    // also be added to the other, or its field would keep a view after unbind.
    target.cardViewGeneralSpecific = null;
  }
}
