/*
 * Defers one call to SeasonDraft.makeOptionsPickable. The constructor stores the activity, five
 * layouts, five players, a slot, the cards array and one more layout, and run passes them on
 * unchanged. The activity is held strongly until this runnable is dropped. Each invocation of run
 * repeats the same call.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

public final class SeasonDraftOptionsPickableRunnable implements Runnable {
    private final SeasonDraft activity;
    private final LinearLayout layoutOne;
    private final PlayerObjects playerOne;
    private final int slot;
    /**
     * Held by reference, as in the other draft runnables, so later writes to the array reach the
     * call.
     */
    private final Bitmap[] cards;
    private final LinearLayout block;
    private final LinearLayout layoutTwo;
    private final PlayerObjects playerTwo;
    private final LinearLayout layoutThree;
    private final PlayerObjects playerThree;
    private final LinearLayout layoutFour;
    private final PlayerObjects playerFour;
    private final LinearLayout layoutFive;
    private final PlayerObjects playerFive;

    /**
     * The parameter order is not five plain pairs: slot, cards and block sit between the first
     * layout and player pair and the second. Callers must follow this order exactly.
     */
    public SeasonDraftOptionsPickableRunnable(SeasonDraft activity, LinearLayout layoutOne, PlayerObjects playerOne, int slot, Bitmap[] cards, LinearLayout block, LinearLayout layoutTwo, PlayerObjects playerTwo, LinearLayout layoutThree, PlayerObjects playerThree, LinearLayout layoutFour, PlayerObjects playerFour, LinearLayout layoutFive, PlayerObjects playerFive) {
        this.activity = activity;
        this.layoutOne = layoutOne;
        this.playerOne = playerOne;
        this.slot = slot;
        this.cards = cards;
        this.block = block;
        this.layoutTwo = layoutTwo;
        this.playerTwo = playerTwo;
        this.layoutThree = layoutThree;
        this.playerThree = playerThree;
        this.layoutFour = layoutFour;
        this.playerFour = playerFour;
        this.layoutFive = layoutFive;
        this.playerFive = playerFive;
    }

    @Override
    public final void run() {
        // Keeps the constructor's order, without the activity, so any change to
        // makeOptionsPickable's parameters must be made here too.
        this.activity.makeOptionsPickable(this.layoutOne, this.playerOne, this.slot, this.cards, this.block, this.layoutTwo, this.playerTwo, this.layoutThree, this.playerThree, this.layoutFour, this.playerFour, this.layoutFive, this.playerFive);
    }
}
