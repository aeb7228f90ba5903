package com.github.jinatonic.confetti;

import android.view.ViewGroup;

/**
 * Stand-in for the confetti library's CommonConfetti: the served library animates without end on
 * a ValueAnimator, which under the Robolectric host here never lets the main looper go idle. This
 * one draws nothing.
 */
public class CommonConfetti {

    public static CommonConfetti rainingConfetti(ViewGroup container, int[] colors) {
        return new CommonConfetti();
    }

    public void infinite() {
    }
}
