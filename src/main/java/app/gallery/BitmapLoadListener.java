/*
 * Glide callback for animated GIF loads. It hides the page's progress view whether the load fails
 * or succeeds. On success it passes the GIF's first frame to the adapter's applyColors, together
 * with the page views held by the shared PreDrawListener.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class BitmapLoadListener implements RequestListener<GifDrawable> {

    final PreDrawListener preDrawListener;

    /* package */ BitmapLoadListener(PreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        preDrawListener.progress.setVisibility(View.GONE);
        // Returning false lets Glide carry on and handle the failure on the target itself.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        preDrawListener.progress.setVisibility(View.GONE);
        Bitmap bitmap = resource.getFirstFrame();
        preDrawListener.adapter.applyColors(bitmap, preDrawListener.imageView, preDrawListener.layout, preDrawListener.title, preDrawListener.desc);
        return false;
    }

}
