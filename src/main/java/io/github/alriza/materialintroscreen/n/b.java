package io.github.alriza.materialintroscreen.n;

/**
 * Told of each scroll step of the slides: the page on the left and how far it has moved (0 to 1).
 */
public interface b {
    void a(int position, float offset);
}
