package app.gallery;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.o.g.c;
import com.bumptech.glide.q.e_2;
import com.bumptech.glide.q.j.i_2;

/**
 * Callbacks for the GIF load. Both outcomes hide the progress view, and only success hands a
 * bitmap from the result to applyColors.
 */
class BitmapLoadListener implements e_2<c> {

    final PreDrawListener preDrawListener;

    /* package */ BitmapLoadListener(PreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public boolean a(GlideException e, Object model, i_2<c> target, boolean isFirstResource) {
        preDrawListener.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(c resource, Object model, i_2<c> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
        preDrawListener.progress.setVisibility(View.GONE);
        Bitmap bitmap = resource.c();
        preDrawListener.adapter.applyColors(bitmap, preDrawListener.imageView, preDrawListener.layout, preDrawListener.title, preDrawListener.desc);
        return false;
    }

}
