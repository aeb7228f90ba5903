package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

/**
 * Runnable for SeasonDraft.draftPlayer that pairs layouts with PlayerObjects, along with an int
 * and a Bitmap array.
 */
public final class _$$Lambda$SeasonDraft$viTeF551atsadFolAVlcTBFsWAM implements Runnable {
    private final SeasonDraft f$0;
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
     * After two layouts in a row, each layout is followed by its PlayerObjects, and this pairing
     * is kept only by position.
     */
    public _$$Lambda$SeasonDraft$viTeF551atsadFolAVlcTBFsWAM(SeasonDraft seasonDraft, LinearLayout linearLayout, PlayerObjects playerObjects, int i, Bitmap[] bitmapArr, LinearLayout linearLayout2, LinearLayout linearLayout3, PlayerObjects playerObjects2, LinearLayout linearLayout4, PlayerObjects playerObjects3, LinearLayout linearLayout5, PlayerObjects playerObjects4, LinearLayout linearLayout6, PlayerObjects playerObjects5) {
        this.f$0 = seasonDraft;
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
        // The thirteen values are forwarded in their stored order.
        this.f$0._lambda$draftPlayer$57$SeasonDraft(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13);
    }
}
