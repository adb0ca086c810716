package app.gallery;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.c;
import com.bumptech.glide.j_2;
import com.bumptech.glide.q.f_2;

import app.model.ImageItem;

/**
 * A one-shot listener for each page that starts the image load just before the ImageView first
 * draws.
 */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ImagePagerAdapter adapter;

    final ImageView imageView;

    final ImageItem item;

    final View progress;

    final LinearLayout layout;

    final TextView title;

    final TextView desc;

    /* package */ PreDrawListener(ImagePagerAdapter adapter, ImageView imageView, ImageItem item, View progress, LinearLayout layout, TextView title, TextView desc) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.item = item;
        this.progress = progress;
        this.layout = layout;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so each page starts exactly one load; otherwise every later frame would
        // start another request.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        adapter.imageHeight = imageView.getMeasuredHeight();
        adapter.imageWidth = imageView.getMeasuredWidth();
        // Decided by the URL's extension only, ignoring case. A null URL never counts as a GIF.
        boolean isGif = (item.getImageUrl() != null && item.getImageUrl().toLowerCase().endsWith(".gif"));
        j_2 requestManager = c.d(adapter.context);
        f_2 requestOptions = new f_2().b().a(com.bumptech.glide.load.engine.j_2.a_4).a(true);

        // Only size the request once the view has been measured.
        if (adapter.imageHeight != 0 && adapter.imageWidth != 0) {
            requestOptions = requestOptions.a(adapter.imageWidth, adapter.imageHeight);
        }

        if (isGif) {
            requestManager.a(requestOptions).f().a(item.getImageUrl())
                    .b(new BitmapLoadListener(this))
                    .a(imageView);
        } else {
            (item.getImageUrl() == null ?
                    requestManager.a(requestOptions).a(item.getImageResId()) :
                    requestManager.a(requestOptions).a(item.getImageUrl()))
                    .b(new DrawableLoadListener(this))
                    .a(imageView);
        }

        // Returning true lets the current frame draw.
        return true;

    }

}
