package com.belnonia.android.smartinventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Binds ContQRScanActivity's two views. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
public class ContQRScanActivity_ViewBinding implements Unbinder {

    private ContQRScanActivity activity;

    public ContQRScanActivity_ViewBinding(ContQRScanActivity target, View source) {
        this.activity = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.decoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.decoratedBarcodeView, "field 'decoratedBarcodeView'", DecoratedBarcodeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContQRScanActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.toolbar = null;
        target.decoratedBarcodeView = null;
    }
}
