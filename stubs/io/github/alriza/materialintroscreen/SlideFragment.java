// Stand-in for the intro-screen library io.github.alriza.materialintroscreen (not served), as the
// project's intro calls it.
package io.github.alriza.materialintroscreen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One slide of the intro: an image, a title and a description on a background colour. A subclass
 * may hold the user on the slide until canMoveFurther() is true, telling why with
 * cantMoveFurtherErrorMessage().
 */
public class SlideFragment extends Fragment implements io.github.alriza.materialintroscreen.parallax.b {
    static final String BACKGROUND_COLOR = "background_color";
    static final String BUTTONS_COLOR = "buttons_color";
    static final String IMAGE = "image";
    static final String TITLE = "title";
    static final String DESCRIPTION = "description";

    private View imageView;

    /**
     * Background colour resource.
     */
    public int backgroundColor() {
        return getArguments().getInt(BACKGROUND_COLOR);
    }

    /**
     * Buttons colour resource.
     */
    public int buttonsColor() {
        return getArguments().getInt(BUTTONS_COLOR);
    }

    /**
     * Whether the user may move on to the next slide.
     */
    public boolean canMoveFurther() {
        return true;
    }

    /**
     * Message shown when the user may not move on.
     */
    public String cantMoveFurtherErrorMessage() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (args.getInt(IMAGE) != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(args.getInt(IMAGE));
            layout.addView(image);
            imageView = image;
        }
        TextView title = new TextView(getContext());
        title.setText(args.getString(TITLE));
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        TextView description = new TextView(getContext());
        description.setText(args.getString(DESCRIPTION));
        description.setGravity(Gravity.CENTER);
        layout.addView(description);
        return layout;
    }

    @Override
    public void setOffset(float offset) {
        if (imageView != null)
            imageView.setTranslationX(offset * imageView.getWidth() / 2);
    }
}
