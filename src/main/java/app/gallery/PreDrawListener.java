/*
 * Defers a page's image load until its ImageView is about to draw, so the request can be sized to
 * the measured view. It removes itself on the first callback and stores the measured size on the
 * adapter. It then loads the item's URL as a GIF when the URL ends in .gif; otherwise it loads a
 * drawable from the URL or, when there is no URL, from the item's resource id. The matching load
 * listener gets this object so it can reach the page views.
 */
package app.gallery;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.model.ImageItem;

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
        // Removed first so that later draw passes do not start the load again.
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        adapter.imageHeight = imageView.getMeasuredHeight();
        adapter.imageWidth = imageView.getMeasuredWidth();
        boolean isGif = (item.getImageUrl() != null && item.getImageUrl().toLowerCase().endsWith(".gif"));
        RequestManager requestManager = Glide.with(adapter.context);
        RequestOptions requestOptions = new RequestOptions().fitCenter().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).useAnimationPool(true);

        // Only size the request once the view has been measured.
        if (adapter.imageHeight != 0 && adapter.imageWidth != 0) {
            // For example, a view measured at 1080 x 720 makes Glide decode to 1080 x 720 with
            // fitCenter instead of the source size; a 0 on either side leaves the request unsized.
            requestOptions = requestOptions.override(adapter.imageWidth, adapter.imageHeight);
        }

        if (isGif) {
            requestManager.applyDefaultRequestOptions(requestOptions).asGif().load(item.getImageUrl())
                    .listener(new BitmapLoadListener(this))
                    .into(imageView);
        } else {
            (item.getImageUrl() == null ?
                    requestManager.applyDefaultRequestOptions(requestOptions).load(item.getImageResId()) :
                    requestManager.applyDefaultRequestOptions(requestOptions).load(item.getImageUrl()))
                    .listener(new DrawableLoadListener(this))
                    .into(imageView);
        }

        // Returning true lets the current draw pass go ahead.
        return true;

    }

}
