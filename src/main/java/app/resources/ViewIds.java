package app.resources;

import com.belnonia.android.smartinventory.R;

/**
 * Integer ids for the views of the layouts in LayoutIds.
 */
public final class ViewIds {
    public static final int imageView = R.id.imageView;
    public static final int linearLayout = R.id.linearLayout;
    public static final int progress = R.id.progress;
    public static final int textViewDesc = R.id.textViewDesc;
    public static final int textViewTitle = R.id.textViewTitle;
}
