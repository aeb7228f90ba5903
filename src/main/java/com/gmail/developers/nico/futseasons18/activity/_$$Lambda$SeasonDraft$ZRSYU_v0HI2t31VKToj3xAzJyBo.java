package com.gmail.developers.nico.futseasons18.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gmail.developers.nico.futseasons18.TinyDB;

/**
 * Click listener for SeasonDraft.onCreate. It holds the same kind of values as the
 * QuickDraftActivity listener, with an extra leading int.
 */
public final class _$$Lambda$SeasonDraft$ZRSYU_v0HI2t31VKToj3xAzJyBo implements View.OnClickListener {
    private final SeasonDraft f$0;
    private final int f$1;
    private final TinyDB f$2;
    private final LinearLayout f$3;
    private final FrameLayout f$4;
    private final Animation f$5;
    private final Animation f$6;
    private final Animation f$7;
    private final Animation f$8;
    private final RelativeLayout f$9;
    private final Animation f$10;
    private final RelativeLayout f$11;
    private final Animation f$12;
    private final Animation f$13;

    /**
     * The int is copied when the listener is built, while the TinyDB, layouts and animations are
     * kept as shared references.
     */
    public _$$Lambda$SeasonDraft$ZRSYU_v0HI2t31VKToj3xAzJyBo(SeasonDraft seasonDraft, int i, TinyDB tinyDB, LinearLayout linearLayout, FrameLayout frameLayout, Animation animation, Animation animation2, Animation animation3, Animation animation4, RelativeLayout relativeLayout, Animation animation5, RelativeLayout relativeLayout2, Animation animation6, Animation animation7) {
        this.f$0 = seasonDraft;
        this.f$1 = i;
        this.f$2 = tinyDB;
        this.f$3 = linearLayout;
        this.f$4 = frameLayout;
        this.f$5 = animation;
        this.f$6 = animation2;
        this.f$7 = animation3;
        this.f$8 = animation4;
        this.f$9 = relativeLayout;
        this.f$10 = animation5;
        this.f$11 = relativeLayout2;
        this.f$12 = animation6;
        this.f$13 = animation7;
    }

    @Override
    public final void onClick(View view) {
        // The int goes first and the view goes last, so the middle twelve arguments are in the
        // same order as the QuickDraftActivity variant.
        this.f$0._lambda$onCreate$16$SeasonDraft(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, view);
    }
}
