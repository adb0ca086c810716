/*
 * Adds the group screen's create-item button to the shared detail binding: super binds every
 * shared field first, then buttonCreateItem is a required lookup, so the group layout must contain
 * it as a Button.
 */
package com.belnonia.android.smartinventory.activity.detail;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class GroupDetailActivity_ViewBinding extends DetailActivity_ViewBinding {
  private GroupDetailActivity groupActivity;

  public GroupDetailActivity_ViewBinding(GroupDetailActivity groupActivity, View source) {
    super(groupActivity, source);

    this.groupActivity = groupActivity;

    groupActivity.buttonCreateItem = Utils.findRequiredViewAsType(source, R.id.buttonCreateItem, "field 'buttonCreateItem'", Button.class);
  }
}
