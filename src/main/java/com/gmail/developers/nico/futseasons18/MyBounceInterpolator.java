package com.gmail.developers.nico.futseasons18;

import android.view.animation.Interpolator;

/**
 * Overshoots the end value and settles on it in a damped wave. A smaller amplitude damps the
 * bounce sooner; a higher frequency bounces more often.
 */
public class MyBounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this is 1 - e^0·cos(0) = 0, and as the exponential shrinks the result settles
        // at 1. An amplitude of 0 turns time 0 into 0/0, which is NaN.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
