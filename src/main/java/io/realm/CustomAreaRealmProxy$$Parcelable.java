/*
 * Wraps a CustomAreaRealmProxy in the CustomArea parcelable type by handing it to the parent
 * constructor.
 */
package io.realm;

import com.belnonia.android.smartinventory.object.db.CustomArea$$Parcelable;

public class CustomAreaRealmProxy$$Parcelable extends CustomArea$$Parcelable {

  public CustomAreaRealmProxy$$Parcelable(CustomAreaRealmProxy customArea) {
    super(customArea);
  }
}
