// Stand-in for the intro-screen library io.github.alriza.materialintroscreen (not served), as the
// project's intro calls it.
package io.github.alriza.materialintroscreen.parallax;

/**
 * A slide that moves its content while the pages scroll.
 */
public interface b {
    void setOffset(float offset);
}
