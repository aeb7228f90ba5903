/*
 * Forwards a click to PackOpenActivity.sellCurrentCard with the store, club map, views, fade-out
 * animation and an int, all captured at construction, plus the clicked view. The int is copied, so
 * a later change to the roll is not seen by this click. The map is held by reference, so changes
 * to it are.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.TinyDB;

import java.util.HashMap;

public final class PackCardSellClickListener implements View.OnClickListener {
    private final PackOpenActivity activity;
    private final TinyDB tinyDB;
    /**
     * This is a raw HashMap, so no key or value type is checked when it is passed on.
     */
    private final HashMap clubdata;
    private final TextView sellFor;
    private final Animation fadeout;
    private final LinearLayout sellButton;
    private final TextView addToClubText;
    private final int interstitialRoll;

    public PackCardSellClickListener(PackOpenActivity activity, TinyDB tinyDB, HashMap clubdata, TextView sellFor, Animation fadeout, LinearLayout sellButton, TextView addToClubText, int interstitialRoll) {
        this.activity = activity;
        this.tinyDB = tinyDB;
        this.clubdata = clubdata;
        this.sellFor = sellFor;
        this.fadeout = fadeout;
        this.sellButton = sellButton;
        this.addToClubText = addToClubText;
        this.interstitialRoll = interstitialRoll;
    }

    @Override
    public final void onClick(View view) {
        // The argument order matches sellCurrentCard's parameters, with the clicked view last.
        this.activity.sellCurrentCard(this.tinyDB, this.clubdata, this.sellFor, this.fadeout, this.sellButton, this.addToClubText, this.interstitialRoll, view);
    }
}
