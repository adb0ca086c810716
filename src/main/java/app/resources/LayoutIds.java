package app.resources;

import com.belnonia.android.smartinventory.R;

/**
 * Integer ids for the layout resources of this package.
 */
public final class LayoutIds {
    public static final int item_view_pager_image = R.layout.item_view_pager_image;
}
