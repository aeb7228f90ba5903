package com.gmail.developers.nico.futseasons18.activity;

import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Runnable that calls Pregame's method with two layouts and four animations, for code that
 * schedules work to run later.
 */
public final class _$$Lambda$Pregame$Iri47_lGndSvUcMwzWmImzeZEto implements Runnable {
    private final Pregame f$0;
    private final LinearLayout f$1;
    private final LinearLayout f$2;
    private final Animation f$3;
    private final Animation f$4;
    private final Animation f$5;
    private final Animation f$6;

    /**
     * The four Animation arguments share one type, so only their position tells them apart.
     */
    public _$$Lambda$Pregame$Iri47_lGndSvUcMwzWmImzeZEto(Pregame pregame, LinearLayout linearLayout, LinearLayout linearLayout2, Animation animation, Animation animation2, Animation animation3, Animation animation4) {
        this.f$0 = pregame;
        this.f$1 = linearLayout;
        this.f$2 = linearLayout2;
        this.f$3 = animation;
        this.f$4 = animation2;
        this.f$5 = animation3;
        this.f$6 = animation4;
    }

    @Override
    public final void run() {
        // The call runs on whatever thread runs this Runnable, so any view work inside it needs
        // the UI thread.
        this.f$0._lambda$onCreate$14$Pregame(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6);
    }
}
