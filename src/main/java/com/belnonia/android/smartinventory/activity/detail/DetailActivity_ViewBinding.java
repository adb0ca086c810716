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
 * Binds the views shared by every detail screen onto the activity's fields. Group and item
 * bindings extend this class, so these fields are filled before any subclass-specific view.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity activity;

  /**
   * Every field assigned here must be declared on DetailActivity. Each detail layout using this
   * binding needs a view with the matching id, and the quoted text names the field the view
   * belongs to.
   */
  public DetailActivity_ViewBinding(DetailActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.imageButtonModifyQRImage = Utils.c(source, R.id.imageButtonModifyQRImage, "field 'imageButtonModifyQRImage'", ImageButton.class);
    activity.editTextBarcode = Utils.c(source, R.id.editTextBarcode, "field 'editTextBarcode'", AppCompatEditText.class);
    activity.editTextName = Utils.c(source, R.id.editTextName, "field 'editTextName'", AppCompatEditText.class);
    activity.editTextDesc = Utils.c(source, R.id.editTextDesc, "field 'editTextDesc'", AppCompatEditText.class);
    // The six tag-group fields use Utils.b, while most other fields use Utils.c. Keep each field
    // on the call it already uses when bindings are added or moved.
    activity.addedItemGroup = Utils.b(source, R.id.addedItemGroup, "field 'addedItemGroup'", TagGroup.class);
    activity.addedGroupGroup = Utils.b(source, R.id.addedGroupGroup, "field 'addedGroupGroup'", TagGroup.class);
    activity.addedTagGroup = Utils.b(source, R.id.addedTagGroup, "field 'addedTagGroup'", TagGroup.class);
    activity.notAddedItemGroup = Utils.b(source, R.id.notAddedItemGroup, "field 'notAddedItemGroup'", TagGroup.class);
    activity.notAddedGroupGroup = Utils.b(source, R.id.notAddedGroupGroup, "field 'notAddedGroupGroup'", TagGroup.class);
    activity.notAddedTagGroup = Utils.b(source, R.id.notAddedTagGroup, "field 'notAddedTagGroup'", TagGroup.class);
    activity.textViewRelatedCountLabel = Utils.c(source, R.id.textViewRelatedCountLabel, "field 'textViewRelatedCountLabel'", TextView.class);
    activity.textViewUnrelatedCountLabel = Utils.c(source, R.id.textViewUnrelatedCountLabel, "field 'textViewUnrelatedCountLabel'", TextView.class);
    activity.imageButtonSortRelated = Utils.c(source, R.id.imageButtonSortRelated, "field 'imageButtonSortRelated'", ImageButton.class);
    activity.imageButtonSortUnrelated = Utils.c(source, R.id.imageButtonSortUnrelated, "field 'imageButtonSortUnrelated'", ImageButton.class);
    activity.linearLayoutRelatedTitle = Utils.c(source, R.id.linearLayoutRelatedTitle, "field 'linearLayoutRelatedTitle'", LinearLayout.class);
    activity.linearLayoutUnrelatedTitle = Utils.c(source, R.id.linearLayoutUnrelatedTitle, "field 'linearLayoutUnrelatedTitle'", LinearLayout.class);
    activity.layoutRelatedList = Utils.c(source, R.id.layoutRelatedList, "field 'layoutRelatedList'", LinearLayout.class);
    activity.layoutUnrelatedList = Utils.c(source, R.id.layoutUnrelatedList, "field 'layoutUnrelatedList'", LinearLayout.class);
    activity.imageButtonRelatedArrow = Utils.c(source, R.id.imageButtonRelatedArrow, "field 'imageButtonRelatedArrow'", ImageButton.class);
    activity.imageButtonUnrelatedArrow = Utils.c(source, R.id.imageButtonUnrelatedArrow, "field 'imageButtonUnrelatedArrow'", ImageButton.class);
    activity.buttonDelete = Utils.c(source, R.id.buttonDelete, "field 'buttonDelete'", Button.class);
    activity.floatingButtonSave = Utils.c(source, R.id.floatingButtonSave, "field 'floatingButtonSave'", FloatingActionButton.class);
    activity.circleImageViewObjectImage = Utils.c(source, R.id.circleImageViewObjectImage, "field 'circleImageViewObjectImage'", CircleImageView.class);
    // Both critical-quantity warning text views use Utils.b, like the tag groups.
    activity.textViewCriticalQuantitySelectionWarning = Utils.b(source, R.id.textViewCriticalQuantitySelectionWarning, "field 'textViewCriticalQuantitySelectionWarning'", TextView.class);
    activity.textViewCriticalQuantitySelectionWarningFilled = Utils.b(source, R.id.textViewCriticalQuantitySelectionWarningFilled, "field 'textViewCriticalQuantitySelectionWarningFilled'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the activity's bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {

  }
}
