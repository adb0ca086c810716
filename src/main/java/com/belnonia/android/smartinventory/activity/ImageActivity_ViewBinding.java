/*
 * Binds ImageActivity's toolbar and PhotoView to layout views when ButterKnife.bind runs, and
 * nulls them on unbind.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.belnonia.android.smartinventory.R;

public class ImageActivity_ViewBinding implements Unbinder {
    private ImageActivity target;

    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or the view's type differs.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        ImageActivity target = this.target;
        // A repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.photoView = null;
    }
}
