package com.gmail.developers.nico.futseasons18.utils;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.gmail.developers.nico.futseasons18.R;

/**
 * Slide and fade animations shared by the screens. Every call returns a new Animation, so the same
 * call can be started on several views at once.
 */
public class Animations {

    /**
     * Slides the view in from one parent width to the left, in 600 ms.
     */
    public static Animation inFromLeftAnimation() {
        return slide(-1.0f, 0.0f, 600);
    }

    /**
     * Mirror of inFromLeftAnimation, from the right.
     */
    public static Animation inFromRightAnimation() {
        return slide(1.0f, 0.0f, 600);
    }

    /**
     * Slides the view out one parent width to the left, in 300 ms.
     */
    public static Animation outToLeftAnimation() {
        return slide(0.0f, -1.0f, 300);
    }

    /**
     * Mirror of outToLeftAnimation, to the right.
     */
    public static Animation outToRightAnimation() {
        return slide(0.0f, 1.0f, 300);
    }

    /**
     * inFromLeftAnimation in 500 ms.
     */
    public static Animation inFromLeftAnimationfast() {
        return slide(-1.0f, 0.0f, 500);
    }

    /**
     * outToRightAnimation in 200 ms.
     */
    public static Animation outToRightAnimationfast() {
        return slide(0.0f, 1.0f, 200);
    }

    public static Animation fadeInFast(Context context) {
        // Loaded from resources on each call, so each caller gets its own instance.
        return AnimationUtils.loadAnimation(context, R.anim.fadeinfast_anim);
    }

    /**
     * RELATIVE_TO_PARENT makes 1.0 one full parent width, so -1.0 starts the view just off the
     * left edge. Y stays 0, so the slide is purely horizontal.
     */
    private static Animation slide(float fromX, float toX, long duration) {
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        slide.setDuration(duration);
        // AccelerateInterpolator starts slow and ends fastest, so views slide in arriving at full
        // speed.
        slide.setInterpolator(new AccelerateInterpolator());
        return slide;
    }
}
