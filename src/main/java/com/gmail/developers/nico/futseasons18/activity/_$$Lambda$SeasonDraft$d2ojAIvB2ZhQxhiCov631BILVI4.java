package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Runnable for SeasonDraft.draftPlayer that holds a bitmap, two animations, three image views and
 * three text views.
 */
public final class _$$Lambda$SeasonDraft$d2ojAIvB2ZhQxhiCov631BILVI4 implements Runnable {
    private final SeasonDraft f$0;
    private final Bitmap f$1;
    private final Animation f$2;
    private final ImageView f$3;
    private final Animation f$4;
    private final ImageView f$5;
    private final ImageView f$6;
    private final TextView f$7;
    private final TextView f$8;
    private final TextView f$9;

    /**
     * Matching types at several positions mean an argument swap here would not cause a compile
     * error.
     */
    public _$$Lambda$SeasonDraft$d2ojAIvB2ZhQxhiCov631BILVI4(SeasonDraft seasonDraft, Bitmap bitmap, Animation animation, ImageView imageView, Animation animation2, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3) {
        this.f$0 = seasonDraft;
        this.f$1 = bitmap;
        this.f$2 = animation;
        this.f$3 = imageView;
        this.f$4 = animation2;
        this.f$5 = imageView2;
        this.f$6 = imageView3;
        this.f$7 = textView;
        this.f$8 = textView2;
        this.f$9 = textView3;
    }

    @Override
    public final void run() {
        // The nine captured values are forwarded in the order they were stored.
        this.f$0._lambda$draftPlayer$33$SeasonDraft(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9);
    }
}
