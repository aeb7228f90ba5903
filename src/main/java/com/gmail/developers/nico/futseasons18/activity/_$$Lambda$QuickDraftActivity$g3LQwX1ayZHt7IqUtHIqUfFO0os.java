package com.gmail.developers.nico.futseasons18.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gmail.developers.nico.futseasons18.TinyDB;

/**
 * Click listener for QuickDraftActivity.onCreate that carries TinyDB, three layouts and seven
 * animations.
 */
public final class _$$Lambda$QuickDraftActivity$g3LQwX1ayZHt7IqUtHIqUfFO0os implements View.OnClickListener {
    private final QuickDraftActivity f$0;
    private final TinyDB f$1;
    private final LinearLayout f$2;
    private final FrameLayout f$3;
    private final Animation f$4;
    private final Animation f$5;
    private final Animation f$6;
    private final Animation f$7;
    private final RelativeLayout f$8;
    private final Animation f$9;
    private final RelativeLayout f$10;
    private final Animation f$11;
    private final Animation f$12;

    /**
     * The animations and the two RelativeLayouts are interleaved, so each animation is bound to
     * its slot by position.
     */
    public _$$Lambda$QuickDraftActivity$g3LQwX1ayZHt7IqUtHIqUfFO0os(QuickDraftActivity quickDraftActivity, TinyDB tinyDB, LinearLayout linearLayout, FrameLayout frameLayout, Animation animation, Animation animation2, Animation animation3, Animation animation4, RelativeLayout relativeLayout, Animation animation5, RelativeLayout relativeLayout2, Animation animation6, Animation animation7) {
        this.f$0 = quickDraftActivity;
        this.f$1 = tinyDB;
        this.f$2 = linearLayout;
        this.f$3 = frameLayout;
        this.f$4 = animation;
        this.f$5 = animation2;
        this.f$6 = animation3;
        this.f$7 = animation4;
        this.f$8 = relativeLayout;
        this.f$9 = animation5;
        this.f$10 = relativeLayout2;
        this.f$11 = animation6;
        this.f$12 = animation7;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after the twelve captured values.
        this.f$0._lambda$onCreate$14$QuickDraftActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, view);
    }
}
