package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

/**
 * Runnable for SeasonDraft.draftPlayer that extends the nine-value form with a PlayerObjects, an
 * int and a Bitmap array.
 */
public final class _$$Lambda$SeasonDraft$rlP_Wu8y1fbuvpIomSDWQgLpoJs implements Runnable {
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
    private final PlayerObjects f$10;
    private final int f$11;
    private final Bitmap[] f$12;

    /**
     * The Bitmap array is kept by reference, so changes made to its slots before run() reach the
     * activity method.
     */
    public _$$Lambda$SeasonDraft$rlP_Wu8y1fbuvpIomSDWQgLpoJs(SeasonDraft seasonDraft, Bitmap bitmap, Animation animation, ImageView imageView, Animation animation2, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, PlayerObjects playerObjects, int i, Bitmap[] bitmapArr) {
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
        this.f$10 = playerObjects;
        this.f$11 = i;
        this.f$12 = bitmapArr;
    }

    @Override
    public final void run() {
        // The twelve values are forwarded in order, with the PlayerObjects, int and array last.
        this.f$0._lambda$draftPlayer$36$SeasonDraft(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12);
    }
}
