/*
 * Holds the two pre-match side panels and their four animations, and passes them to
 * Pregame.slideSidesIn when run. Pregame posts it on its own side's view, so the call runs on that
 * view's thread once the queue reaches it.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class PregameSlideInRunnable implements Runnable {
    private final Pregame activity;
    private final LinearLayout yourSide;
    private final LinearLayout opponentSide;
    private final Animation yourSlide;
    private final Animation yourFade;
    private final Animation opponentSlide;
    private final Animation opponentFade;

    public PregameSlideInRunnable(Pregame activity, LinearLayout yourSide, LinearLayout opponentSide, Animation yourSlide, Animation yourFade, Animation opponentSlide, Animation opponentFade) {
        this.activity = activity;
        this.yourSide = yourSide;
        this.opponentSide = opponentSide;
        this.yourSlide = yourSlide;
        this.yourFade = yourFade;
        this.opponentSlide = opponentSlide;
        this.opponentFade = opponentFade;
    }

    @Override
    public final void run() {
        // The arguments go slide then fade for each side, matching slideSidesIn's parameter order;
        // because all four are Animations, swapping any two would still compile.
        this.activity.slideSidesIn(this.yourSide, this.opponentSide, this.yourSlide, this.yourFade, this.opponentSlide, this.opponentFade);
    }
}
