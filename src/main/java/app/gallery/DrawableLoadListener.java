/*
 * Glide callback for still-image loads. It hides the page's progress view on both outcomes. When
 * the result wraps a Bitmap, it hands that Bitmap and the page views from the shared
 * PreDrawListener to the adapter's applyColors.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class DrawableLoadListener implements RequestListener<Drawable> {

    final PreDrawListener preDrawListener;

    /* package */ DrawableLoadListener(PreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        preDrawListener.progress.setVisibility(View.GONE);
        // Requires a BitmapDrawable. Any other Drawable is shown as loaded, without applying colors.
        if (!(resource instanceof BitmapDrawable)) {
            return false;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        preDrawListener.adapter.applyColors(bitmap, preDrawListener.imageView, preDrawListener.layout, preDrawListener.title, preDrawListener.desc);
        // Returning false leaves it to Glide to put the drawable into the ImageView; returning
        // true would mean this listener had handled that itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failure only hides the progress view, and no colors are applied.
        preDrawListener.progress.setVisibility(View.GONE);
        return false;
    }
}
