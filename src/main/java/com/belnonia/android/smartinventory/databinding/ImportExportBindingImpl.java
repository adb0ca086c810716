/*
 * Implements the import/export binding: it resolves the layout's views into an array, hands them
 * to the base class, and wires a single click listener on the export hint text. Rebinds are driven
 * by mDirtyFlags: invalidateAll sets the full-rebind bit and setActivity sets the activity bit.
 * executeBindings snapshots and clears the flags under a lock and attaches the listener only on a
 * full rebind. A click on the hint reaches onItemClick, which calls openExcelApp() on the current
 * activity if one is set.
 */
package com.belnonia.android.smartinventory.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.ImportExportActivity;
import com.belnonia.android.smartinventory.click.PositionClickListener;

public class ImportExportBindingImpl extends ImportExportBindingBase implements PositionClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayoutItemHolderExportAll, 3);
        sViewsWithIds.put(R.id.linearLayoutItemHolderExportItem, 4);
        sViewsWithIds.put(R.id.linearLayoutItemHolderExportGroup, 5);
        sViewsWithIds.put(R.id.linearLayoutItemHolderExportTag, 6);
        sViewsWithIds.put(R.id.linearLayoutItemHolderExportQRCodeImages, 7);
        sViewsWithIds.put(R.id.buttonOpenDirectory, 8);
        sViewsWithIds.put(R.id.linearLayoutItemHolderImportHelp, 9);
        sViewsWithIds.put(R.id.buttonShowImportGuide, 10);
        sViewsWithIds.put(R.id.linearLayoutItemHolderImportItem, 11);
        sViewsWithIds.put(R.id.textViewItemFileName, 12);
        sViewsWithIds.put(R.id.linearLayoutItemHolderImportGroup, 13);
        sViewsWithIds.put(R.id.textViewGroupFileName, 14);
        sViewsWithIds.put(R.id.linearLayoutItemHolderImportTag, 15);
        sViewsWithIds.put(R.id.textViewTagFileName, 16);
        sViewsWithIds.put(R.id.iconSwitchSeparator, 17);
        sViewsWithIds.put(R.id.buttonImport, 18);
    }
    // views
    @NonNull
    private final LinearLayout exportRoot;
    @NonNull
    private final LinearLayout importRoot;
    @NonNull
    private final android.view.View.OnClickListener onClickListener;

    public ImportExportBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers do not follow the base constructor's parameter order, so each cast must stay
     * paired with the slot the id map assigns; for example, buttonImport is slot 18 and
     * textViewExportHint is slot 2.
     */
    private ImportExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (com.polyak.iconswitch.IconSwitch) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            );
        this.exportRoot = (android.widget.LinearLayout) bindings[0];
        // Tags on the views found without an id are cleared once those views have been mapped.
        this.exportRoot.setTag(null);
        this.importRoot = (android.widget.LinearLayout) bindings[1];
        this.importRoot.setTag(null);
        this.textViewExportHint.setTag(null);
        setRootTag(root);
        // A single listener is built here with this binding as its callback and is reused on every
        // full rebind.
        this.onClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, so a pending activity bit is folded into the full
     * rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable ImportExportActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only the activity bit is set; executeBindings does nothing for it, because
            // onItemClick reads mActivity at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside one lock means a flag set during binding is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.textViewExportHint.setOnClickListener(this.onClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        ImportExportActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.openExcelApp();
        }
    }
    // dirty flags: 0x1L = activity changed, 0x2L = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
