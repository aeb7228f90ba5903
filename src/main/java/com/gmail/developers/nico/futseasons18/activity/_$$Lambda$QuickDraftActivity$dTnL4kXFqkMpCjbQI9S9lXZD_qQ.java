package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

/**
 * Runnable for QuickDraftActivity.draftPlayer that pairs layouts with PlayerObjects, along with
 * one int and a Bitmap array.
 */
public final class _$$Lambda$QuickDraftActivity$dTnL4kXFqkMpCjbQI9S9lXZD_qQ implements Runnable {
    private final QuickDraftActivity f$0;
    private final LinearLayout f$1;
    private final PlayerObjects f$2;
    private final int f$3;
    private final Bitmap[] f$4;
    private final LinearLayout f$5;
    private final LinearLayout f$6;
    private final PlayerObjects f$7;
    private final LinearLayout f$8;
    private final PlayerObjects f$9;
    private final LinearLayout f$10;
    private final PlayerObjects f$11;
    private final LinearLayout f$12;
    private final PlayerObjects f$13;

    /**
     * After the first layout, PlayerObjects, int and Bitmap array, two layouts come in a row, then
     * layout and PlayerObjects pairs. Every value of the same type is told apart only by its
     * position.
     */
    public _$$Lambda$QuickDraftActivity$dTnL4kXFqkMpCjbQI9S9lXZD_qQ(QuickDraftActivity quickDraftActivity, LinearLayout linearLayout, PlayerObjects playerObjects, int i, Bitmap[] bitmapArr, LinearLayout linearLayout2, LinearLayout linearLayout3, PlayerObjects playerObjects2, LinearLayout linearLayout4, PlayerObjects playerObjects3, LinearLayout linearLayout5, PlayerObjects playerObjects4, LinearLayout linearLayout6, PlayerObjects playerObjects5) {
        this.f$0 = quickDraftActivity;
        this.f$1 = linearLayout;
        this.f$2 = playerObjects;
        this.f$3 = i;
        this.f$4 = bitmapArr;
        this.f$5 = linearLayout2;
        this.f$6 = linearLayout3;
        this.f$7 = playerObjects2;
        this.f$8 = linearLayout4;
        this.f$9 = playerObjects3;
        this.f$10 = linearLayout5;
        this.f$11 = playerObjects4;
        this.f$12 = linearLayout6;
        this.f$13 = playerObjects5;
    }

    @Override
    public final void run() {
        // The thirteen values are passed through in the order they were stored, so the layout and
        // PlayerObjects pairs must stay aligned with the activity method's parameters.
        this.f$0._lambda$draftPlayer$50$QuickDraftActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13);
    }
}
