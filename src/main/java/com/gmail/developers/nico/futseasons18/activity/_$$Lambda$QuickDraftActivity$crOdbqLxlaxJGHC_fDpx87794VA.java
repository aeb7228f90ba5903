package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

/**
 * Runnable for QuickDraftActivity.draftPlayer that holds the same ten view and animation values as
 * the shorter draft runnable, plus a PlayerObjects, an int and a Bitmap array.
 */
public final class _$$Lambda$QuickDraftActivity$crOdbqLxlaxJGHC_fDpx87794VA implements Runnable {
    private final QuickDraftActivity f$0;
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
     * The Bitmap array is stored as a reference, not a copy, so writes to its slots made elsewhere
     * before run() are visible to the activity method.
     */
    public _$$Lambda$QuickDraftActivity$crOdbqLxlaxJGHC_fDpx87794VA(QuickDraftActivity quickDraftActivity, Bitmap bitmap, Animation animation, ImageView imageView, Animation animation2, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, PlayerObjects playerObjects, int i, Bitmap[] bitmapArr) {
        this.f$0 = quickDraftActivity;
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
        // The twelve captured values are forwarded in order, so the PlayerObjects, the int and the
        // array stay in the last three positions.
        this.f$0._lambda$draftPlayer$29$QuickDraftActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12);
    }
}
