/*
 * Finds the shared detail screen's views in a source view by resource id and assigns each one to a
 * field of the given DetailActivity, cast to the declared widget class.
 * GroupDetailActivity_ViewBinding and ItemDetailActivity_ViewBinding call this constructor through
 * super first and then bind their own extra fields, so the shared fields are set before any
 * screen-specific ones. A required lookup throws during construction when its id is absent or the
 * view has another type. An optional lookup leaves its field null when the id is absent, so code
 * that reads those fields must allow for null.
 */
package com.belnonia.android.smartinventory.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnonia.android.smartinventory.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.gujun.android.taggroup.TagGroup;

/**
 * All binding happens in the constructor, and both subclass bindings run it, so
 * GroupDetailActivity and ItemDetailActivity read the same shared fields.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity activity;

  /**
   * Must run after the activity's content view is set, because every lookup searches source; run
   * earlier, the required lookups find nothing and throw.
   */
  public DetailActivity_ViewBinding(DetailActivity activity, View source) {
    this.activity = activity;

    // The quoted text names the field in the exception thrown when a required view is absent or
    // cannot be cast to the given class.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.imageButtonModifyQRImage = Utils.findRequiredViewAsType(source, R.id.imageButtonModifyQRImage, "field 'imageButtonModifyQRImage'", ImageButton.class);
    activity.editTextBarcode = Utils.findRequiredViewAsType(source, R.id.editTextBarcode, "field 'editTextBarcode'", AppCompatEditText.class);
    activity.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", AppCompatEditText.class);
    activity.editTextDesc = Utils.findRequiredViewAsType(source, R.id.editTextDesc, "field 'editTextDesc'", AppCompatEditText.class);
    // The six tag-group fields use Utils.findOptionalViewAsType, while most other fields use Utils.findRequiredViewAsType. Keep each field
    // on the call it already uses when bindings are added or moved.
    activity.addedItemGroup = Utils.findOptionalViewAsType(source, R.id.addedItemGroup, "field 'addedItemGroup'", TagGroup.class);
    activity.addedGroupGroup = Utils.findOptionalViewAsType(source, R.id.addedGroupGroup, "field 'addedGroupGroup'", TagGroup.class);
    activity.addedTagGroup = Utils.findOptionalViewAsType(source, R.id.addedTagGroup, "field 'addedTagGroup'", TagGroup.class);
    activity.notAddedItemGroup = Utils.findOptionalViewAsType(source, R.id.notAddedItemGroup, "field 'notAddedItemGroup'", TagGroup.class);
    activity.notAddedGroupGroup = Utils.findOptionalViewAsType(source, R.id.notAddedGroupGroup, "field 'notAddedGroupGroup'", TagGroup.class);
    activity.notAddedTagGroup = Utils.findOptionalViewAsType(source, R.id.notAddedTagGroup, "field 'notAddedTagGroup'", TagGroup.class);
    // From here the lookups are required again: the count labels, sort buttons, title rows, list
    // containers and arrow buttons must exist in every layout bound through this class, for the
    // group screen and the item screen alike.
    activity.textViewRelatedCountLabel = Utils.findRequiredViewAsType(source, R.id.textViewRelatedCountLabel, "field 'textViewRelatedCountLabel'", TextView.class);
    activity.textViewUnrelatedCountLabel = Utils.findRequiredViewAsType(source, R.id.textViewUnrelatedCountLabel, "field 'textViewUnrelatedCountLabel'", TextView.class);
    activity.imageButtonSortRelated = Utils.findRequiredViewAsType(source, R.id.imageButtonSortRelated, "field 'imageButtonSortRelated'", ImageButton.class);
    activity.imageButtonSortUnrelated = Utils.findRequiredViewAsType(source, R.id.imageButtonSortUnrelated, "field 'imageButtonSortUnrelated'", ImageButton.class);
    activity.linearLayoutRelatedTitle = Utils.findRequiredViewAsType(source, R.id.linearLayoutRelatedTitle, "field 'linearLayoutRelatedTitle'", LinearLayout.class);
    activity.linearLayoutUnrelatedTitle = Utils.findRequiredViewAsType(source, R.id.linearLayoutUnrelatedTitle, "field 'linearLayoutUnrelatedTitle'", LinearLayout.class);
    activity.layoutRelatedList = Utils.findRequiredViewAsType(source, R.id.layoutRelatedList, "field 'layoutRelatedList'", LinearLayout.class);
    activity.layoutUnrelatedList = Utils.findRequiredViewAsType(source, R.id.layoutUnrelatedList, "field 'layoutUnrelatedList'", LinearLayout.class);
    activity.imageButtonRelatedArrow = Utils.findRequiredViewAsType(source, R.id.imageButtonRelatedArrow, "field 'imageButtonRelatedArrow'", ImageButton.class);
    activity.imageButtonUnrelatedArrow = Utils.findRequiredViewAsType(source, R.id.imageButtonUnrelatedArrow, "field 'imageButtonUnrelatedArrow'", ImageButton.class);
    // Both screens use these two buttons right after binding, hiding or wiring buttonDelete and
    // giving floatingButtonSave its click listener, so both must resolve here.
    activity.buttonDelete = Utils.findRequiredViewAsType(source, R.id.buttonDelete, "field 'buttonDelete'", Button.class);
    activity.floatingButtonSave = Utils.findRequiredViewAsType(source, R.id.floatingButtonSave, "field 'floatingButtonSave'", FloatingActionButton.class);
    // The object image is required as a CircleImageView, so a view of another class under this id
    // fails the cast.
    activity.circleImageViewObjectImage = Utils.findRequiredViewAsType(source, R.id.circleImageViewObjectImage, "field 'circleImageViewObjectImage'", CircleImageView.class);
    // Both critical-quantity warning text views use Utils.findOptionalViewAsType, like the tag groups.
    activity.textViewCriticalQuantitySelectionWarning = Utils.findOptionalViewAsType(source, R.id.textViewCriticalQuantitySelectionWarning, "field 'textViewCriticalQuantitySelectionWarning'", TextView.class);
    activity.textViewCriticalQuantitySelectionWarningFilled = Utils.findOptionalViewAsType(source, R.id.textViewCriticalQuantitySelectionWarningFilled, "field 'textViewCriticalQuantitySelectionWarningFilled'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
