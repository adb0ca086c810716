/*
 * Forwards page-scroll progress to the slide being left and the slide coming in, so that slides
 * implementing the parallax interface can shift their content.
 */
package io.github.alriza.materialintroscreen.n.g;

import io.github.alriza.materialintroscreen.SlideFragment;
import io.github.alriza.materialintroscreen.n.b;

public class ParallaxScrollListener implements b {

    private io.github.alriza.materialintroscreen.adapter.SlidesAdapter adapter;

    public ParallaxScrollListener(io.github.alriza.materialintroscreen.adapter.SlidesAdapter mAdapter) {
        this.adapter = mAdapter;
    }

    /**
     * Returns the slide after position, or null when position is not below the adapter's count.
     */
    private SlideFragment getNextPage(int position) {
        if (position < this.adapter.getCount()) {
            return this.adapter.getItem(position + 1);
        }
        return null;
    }

    @Override
    public void a(int position, float offset) {
        // No shifting happens while the scroll position is the adapter's last item position.
        if (position != this.adapter.getLastItemPosition()) {
            SlideFragment current = this.adapter.getItem(position);
            SlideFragment parallaxPage = getNextPage(position);
            if (current instanceof io.github.alriza.materialintroscreen.parallax.b) {
                ((io.github.alriza.materialintroscreen.parallax.b) current).setOffset(offset);
            }
            if (parallaxPage instanceof io.github.alriza.materialintroscreen.parallax.b) {
                ((io.github.alriza.materialintroscreen.parallax.b) parallaxPage).setOffset(offset - 1.0f);
            }
        }
    }
}
