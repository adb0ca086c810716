/*
 * Base pager adapter whose pages are plain Views. Subclasses build each page in createItemView,
 * and instantiateItem adds it to the container and returns that same View as the page key.
 * destroyItem removes that key, and isViewFromObject matches it by identity.
 */
package app.gallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

abstract class AbstractPagerAdapter extends PagerAdapter {

    public abstract View createItemView(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
