package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): the image view the photo
 * screen shows its picture in. The project uses it only as an ImageView; pinch zoom is left out.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
