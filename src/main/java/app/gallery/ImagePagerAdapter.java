/*
 * Pager adapter that shows a list of image items, each page with an image, a title and a
 * description, and tints the page from the loaded image. createItemView inflates a page and
 * registers a PreDrawListener on its ImageView. Once that view is about to draw, the listener
 * starts the Glide load, and the load callbacks call back into applyColors. applyColors builds a
 * Palette from the bitmap asynchronously and fades the backgrounds and text colors toward its
 * dominant color. The last measured image size is kept on the adapter for the listener to read.
 */
package app.gallery;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.model.ImageItem;
import com.belnonia.android.smartinventory.util.ThemeColors;

import java.util.ArrayList;

public class ImagePagerAdapter extends AbstractPagerAdapter {
    /* package */ Context context;
    /**
     * Backs getCount and createItemView; positions index straight into it, so it must not be null.
     */
    private ArrayList<ImageItem> items;

    /**
     * Each flag enables one group of color animations; with both false, applyColors returns at
     * once.
     */
    private boolean animateText, animateBackground;
    /* package */ int imageWidth, imageHeight;

    public ImagePagerAdapter(Context context, ArrayList<ImageItem> items, boolean animateText, boolean animateBackground) {
        this.context = context;
        this.items = items;
        this.animateText = animateText;
        this.animateBackground = animateBackground;
    }

    final void applyColors(Bitmap bitmap, final ImageView imageView, final LinearLayout linearLayout, final TextView textViewTitle, final TextView textViewDesc) {
        boolean animate = animateText || animateBackground;

        if (!animate) {
            return;
        }

        // A recycled bitmap cannot be read to build a Palette, so no colors are applied.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // Fade the views from their default colors to colors taken from the loaded image.
        androidx.palette.graphics.Palette.from(bitmap).generate(new androidx.palette.graphics.Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(androidx.palette.graphics.Palette palette) {
                // Start colors are white for the backgrounds and black for the text; white is also
                // the fallback when the palette has no dominant color.
                int backgroundColor = context.getResources().getColor(android.R.color.white);
                int _backgroundColor = context.getResources().getColor(android.R.color.black);
                int paletteBackground = palette.getDominantColor(backgroundColor);
                // ThemeColors picks the text end color so that it contrasts with the same dominant
                // color used for the backgrounds.
                int titleColor = ThemeColors.contrastTextColor(palette.getDominantColor(backgroundColor));

                if (animateBackground) {
                    ObjectAnimator animatorBackground = ObjectAnimator.ofInt(imageView, "backgroundColor", backgroundColor, paletteBackground);
                    animatorBackground.setEvaluator(new ArgbEvaluator());
                    animatorBackground.setDuration(500).start();
                }

                if (animateText) {

                    // The text panel's background fades between the same two colors as the image
                    // background, over the same 500 ms.
                    ObjectAnimator animatorBackgroundText = ObjectAnimator.ofInt(linearLayout, "backgroundColor", backgroundColor, paletteBackground);
                    animatorBackgroundText.setEvaluator(new ArgbEvaluator());
                    animatorBackgroundText.setDuration(500).start();

                    ObjectAnimator animatorTitle = ObjectAnimator.ofInt(textViewTitle, "textColor", _backgroundColor, titleColor);
                    animatorTitle.setEvaluator(new ArgbEvaluator());
                    animatorTitle.setDuration(500).start();

                    ObjectAnimator animatorDesc = ObjectAnimator.ofInt(textViewDesc, "textColor", _backgroundColor, titleColor);
                    animatorDesc.setEvaluator(new ArgbEvaluator());
                    animatorDesc.setDuration(500).start();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public View createItemView(final int position) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_view_pager_image, null);
        final LinearLayout linearLayout = view.findViewById(ViewIds.linearLayout);
        final ImageView imageView = view.findViewById(ViewIds.imageView);
        final View progressBar = view.findViewById(ViewIds.progress);
        final TextView textViewDesc = view.findViewById(ViewIds.textViewDesc);
        final TextView textViewTitle = view.findViewById(ViewIds.textViewTitle);
        ImageItem item = items.get(position);
        textViewDesc.setText(item.getDescription());
        textViewTitle.setText(item.getTitle());
        imageView.setContentDescription(item.getTitle());
        progressBar.setVisibility(View.VISIBLE);
        imageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(ImagePagerAdapter.this,
                imageView, item, progressBar, linearLayout, textViewTitle, textViewDesc));
        return view;
    }



}
