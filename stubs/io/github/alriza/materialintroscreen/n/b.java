// Stand-in for the intro-screen library io.github.alriza.materialintroscreen (not served), as the
// project's intro calls it.
package io.github.alriza.materialintroscreen.n;

/**
 * Told of each scroll step of the slides: the page on the left and how far it has moved (0 to 1).
 */
public interface b {
    void a(int position, float offset);
}
