package io.github.alriza.materialintroscreen.parallax;

/**
 * A slide that moves its content while the pages scroll.
 */
public interface b {
    void setOffset(float offset);
}
