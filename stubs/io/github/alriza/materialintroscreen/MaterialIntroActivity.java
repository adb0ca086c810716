// Stand-in for the intro-screen library io.github.alriza.materialintroscreen (not served), as the
// project's intro calls it.
package io.github.alriza.materialintroscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.R;
import com.google.android.material.snackbar.Snackbar;

import io.github.alriza.materialintroscreen.n.g.ParallaxScrollListener;

/**
 * Base activity of the intro: the added slides in a pager with a back and a next button. A slide
 * whose canMoveFurther() is false holds the user until it allows moving on; passing the last slide
 * calls onFinish().
 */
public class MaterialIntroActivity extends AppCompatActivity {
    private final io.github.alriza.materialintroscreen.adapter.SlidesAdapter adapter = new io.github.alriza.materialintroscreen.adapter.SlidesAdapter(getSupportFragmentManager());
    private final TranslationWrapper backButtonTranslationWrapper = new TranslationWrapper();
    private ViewPager viewPager;
    private Button backButton;
    private Button nextButton;
    private boolean lastSlideAlphaExitTransition;
    private int currentPosition;

    /**
     * Changes a view as the pages scroll, from 0 (first slide) to 1.
     */
    public interface ViewTranslation {
        void translate(View view, float percent);
    }

    public static class TranslationWrapper {
        private ViewTranslation translation;

        public void setEnterTranslation(ViewTranslation translation) {
            this.translation = translation;
        }

        void apply(View view, float percent) {
            if (translation != null)
                translation.translate(view, percent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        backButton = new Button(this);
        backButton.setText(R.string.intro_back);
        nextButton = new Button(this);
        nextButton.setText(R.string.intro_next);

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(backButton, new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(nextButton, new LinearLayout.LayoutParams(0, -2, 1f));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(viewPager, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);

        viewPager.setAdapter(adapter);
        final ParallaxScrollListener parallaxScrollListener = new ParallaxScrollListener(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                parallaxScrollListener.a(position, positionOffset);
                backButtonTranslationWrapper.apply(backButton, position == 0 ? positionOffset : 1f);
            }

            @Override
            public void onPageSelected(int position) {
                if (position > currentPosition && !adapter.getItem(currentPosition).canMoveFurther()) {
                    showCannotMoveFurther(adapter.getItem(currentPosition));
                    viewPager.setCurrentItem(currentPosition);
                    return;
                }
                currentPosition = position;
                showSlideColors(position);
            }
        });
        backButton.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() - 1));
        nextButton.setOnClickListener(v -> moveForward());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (adapter.getCount() > 0) {
            showSlideColors(0);
            backButtonTranslationWrapper.apply(backButton, 0f);
        }
    }

    private void moveForward() {
        int position = viewPager.getCurrentItem();
        SlideFragment slide = adapter.getItem(position);
        if (!slide.canMoveFurther()) {
            showCannotMoveFurther(slide);
        } else if (position == adapter.getLastItemPosition()) {
            if (lastSlideAlphaExitTransition)
                viewPager.setAlpha(0f);
            onFinish();
        } else {
            viewPager.setCurrentItem(position + 1);
        }
    }

    private void showCannotMoveFurther(SlideFragment slide) {
        Snackbar.make(viewPager, slide.cantMoveFurtherErrorMessage(), Snackbar.LENGTH_SHORT).show();
    }

    private void showSlideColors(int position) {
        SlideFragment slide = adapter.getItem(position);
        viewPager.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        int buttonsColor = ContextCompat.getColor(this, slide.buttonsColor());
        backButton.setTextColor(buttonsColor);
        nextButton.setTextColor(buttonsColor);
        nextButton.setText(position == adapter.getLastItemPosition() ? R.string.ok : R.string.intro_next);
    }

    /**
     * Called when the user passes the last slide.
     */
    public void onFinish() {
        finish();
    }

    /**
     * Fades the slides out when the last one is passed.
     */
    public void enableLastSlideAlphaExitTransition(boolean enabled) {
        lastSlideAlphaExitTransition = enabled;
    }

    /**
     * How the back button appears as the user leaves the first slide.
     */
    public TranslationWrapper getBackButtonTranslationWrapper() {
        return backButtonTranslationWrapper;
    }

    public void addSlide(SlideFragment slide) {
        adapter.add(slide);
    }
}
