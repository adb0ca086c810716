// Stand-in for the intro-screen library io.github.alriza.materialintroscreen (not served), as the
// project's intro calls it.
package io.github.alriza.materialintroscreen.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.github.alriza.materialintroscreen.SlideFragment;

/**
 * The slides of the intro, in the order they were added.
 */
public class SlidesAdapter extends FragmentPagerAdapter {
    private final List<SlideFragment> slides = new ArrayList<>();

    public SlidesAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void add(SlideFragment slide) {
        slides.add(slide);
        notifyDataSetChanged();
    }

    /**
     * Position of the last slide.
     */
    public int getLastItemPosition() {
        return slides.size() - 1;
    }

    @Override
    public SlideFragment getItem(int position) {
        return slides.get(position);
    }

    @Override
    public int getCount() {
        return slides.size();
    }
}
