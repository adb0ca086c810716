/*
 * Declares the typed view references and the activity variable of a data-bound import/export
 * layout, and leaves the binding logic to a subclass. The subclass constructor locates every view
 * and passes them to the protected constructor, which stores each one in a final public field so
 * screen code can use the views directly. setActivity is the single abstract hook; its
 * implementation records the activity in mActivity and schedules a rebind.
 */
package com.belnonia.android.smartinventory.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belnonia.android.smartinventory.activity.ImportExportActivity;
import com.polyak.iconswitch.IconSwitch;

public abstract class ImportExportBindingBase extends ViewDataBinding {

    @NonNull
    public final Button buttonImport;

    @NonNull
    public final Button buttonOpenDirectory;

    @NonNull
    public final Button buttonShowImportGuide;

    @NonNull
    public final IconSwitch iconSwitchSeparator;

    @NonNull
    public final LinearLayout linearLayoutItemHolderExportAll;

    @NonNull
    public final LinearLayout linearLayoutItemHolderExportGroup;

    @NonNull
    public final LinearLayout linearLayoutItemHolderExportItem;

    @NonNull
    public final LinearLayout linearLayoutItemHolderExportQRCodeImages;

    @NonNull
    public final LinearLayout linearLayoutItemHolderExportTag;

    @NonNull
    public final LinearLayout linearLayoutItemHolderImportGroup;

    @NonNull
    public final LinearLayout linearLayoutItemHolderImportHelp;

    @NonNull
    public final LinearLayout linearLayoutItemHolderImportItem;

    @NonNull
    public final LinearLayout linearLayoutItemHolderImportTag;

    @NonNull
    public final TextView textViewExportHint;

    @NonNull
    public final TextView textViewGroupFileName;

    @NonNull
    public final TextView textViewItemFileName;

    @NonNull
    public final TextView textViewTagFileName;

    /**
     * Layout variable read by the subclass's click handling; protected so the subclass can set and
     * read it, and null until setActivity is first called.
     */
    protected ImportExportActivity mActivity;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observable fields the
     * subclass watches. The view parameters must arrive in this exact order, because the subclass
     * casts each array slot to the type expected at that position.
     */
    protected ImportExportBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button buttonImport, Button buttonOpenDirectory, Button buttonShowImportGuide, IconSwitch iconSwitchSeparator, LinearLayout linearLayoutItemHolderExportAll, LinearLayout linearLayoutItemHolderExportGroup, LinearLayout linearLayoutItemHolderExportItem, LinearLayout linearLayoutItemHolderExportQRCodeImages, LinearLayout linearLayoutItemHolderExportTag, LinearLayout linearLayoutItemHolderImportGroup, LinearLayout linearLayoutItemHolderImportHelp, LinearLayout linearLayoutItemHolderImportItem, LinearLayout linearLayoutItemHolderImportTag, TextView textViewExportHint, TextView textViewGroupFileName, TextView textViewItemFileName, TextView textViewTagFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonImport = buttonImport;
        this.buttonOpenDirectory = buttonOpenDirectory;
        this.buttonShowImportGuide = buttonShowImportGuide;
        this.iconSwitchSeparator = iconSwitchSeparator;
        this.linearLayoutItemHolderExportAll = linearLayoutItemHolderExportAll;
        this.linearLayoutItemHolderExportGroup = linearLayoutItemHolderExportGroup;
        this.linearLayoutItemHolderExportItem = linearLayoutItemHolderExportItem;
        this.linearLayoutItemHolderExportQRCodeImages = linearLayoutItemHolderExportQRCodeImages;
        this.linearLayoutItemHolderExportTag = linearLayoutItemHolderExportTag;
        this.linearLayoutItemHolderImportGroup = linearLayoutItemHolderImportGroup;
        this.linearLayoutItemHolderImportHelp = linearLayoutItemHolderImportHelp;
        this.linearLayoutItemHolderImportItem = linearLayoutItemHolderImportItem;
        this.linearLayoutItemHolderImportTag = linearLayoutItemHolderImportTag;
        this.textViewExportHint = textViewExportHint;
        this.textViewGroupFileName = textViewGroupFileName;
        this.textViewItemFileName = textViewItemFileName;
        this.textViewTagFileName = textViewTagFileName;
    }

    /**
     * Implementations store the activity and request a rebind; passing null is allowed.
     */
    public abstract void setActivity(@Nullable ImportExportActivity activity);
}
