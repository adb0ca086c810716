package app.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.q.e_2;
import com.bumptech.glide.q.j.i_2;

/**
 * Callbacks for the non-GIF load. Both outcomes hide the progress view, and only success hands the
 * bitmap to applyColors.
 */
class DrawableLoadListener implements e_2<Drawable> {

    final PreDrawListener preDrawListener;

    /* package */ DrawableLoadListener(PreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public boolean a(Drawable resource, Object model, i_2<Drawable> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
        preDrawListener.progress.setVisibility(View.GONE);
        // Requires a BitmapDrawable. Any other Drawable throws ClassCastException here, after the
        // progress view is hidden and before any colors are applied.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        preDrawListener.adapter.applyColors(bitmap, preDrawListener.imageView, preDrawListener.layout, preDrawListener.title, preDrawListener.desc);
        return false;
    }

    @Override
    public boolean a(GlideException e, Object model, i_2<Drawable> target, boolean isFirstResource) {
        preDrawListener.progress.setVisibility(View.GONE);
        return false;
    }
}
