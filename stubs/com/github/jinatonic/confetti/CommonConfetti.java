package com.github.jinatonic.confetti;

import android.view.ViewGroup;

/**
 * Stand-in for the confetti library's CommonConfetti: the served library animates without end on
 * a ValueAnimator, which under the Robolectric host here never lets the main looper go idle. This
 * one draws nothing; its manager only puts an empty view in the container, as the library puts
 * its confetti view there, until terminate() takes it out.
 */
public class CommonConfetti {

    private final ViewGroup container;

    private CommonConfetti(ViewGroup container) {
        this.container = container;
    }

    /**
     * Ignores colors, which the library paints confetti in.
     */
    public static CommonConfetti rainingConfetti(ViewGroup container, int[] colors) {
        return new CommonConfetti(container);
    }

    public ConfettiManager infinite() {
        return new ConfettiManager(container);
    }
}
