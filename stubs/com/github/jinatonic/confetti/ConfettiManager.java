package com.github.jinatonic.confetti;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the confetti library's ConfettiManager: an empty view stands in the container for
 * the confetti until terminate() takes it out again, as the library's manager does with its view.
 */
public class ConfettiManager {

    private final ViewGroup container;
    private final View confettiView;

    ConfettiManager(ViewGroup container) {
        this.container = container;
        confettiView = new View(container.getContext());
        container.addView(confettiView);
    }

    public void terminate() {
        container.removeView(confettiView);
    }
}
