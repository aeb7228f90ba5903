/*
 * Defers one call to SeasonDraft.revealFifthCard. The constructor stores the activity and the
 * twelve values the call needs, and run passes them on unchanged. Nothing happens until run is
 * invoked, and each invocation repeats the same call.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

public final class SeasonDraftFifthCardRevealRunnable implements Runnable {
    private final SeasonDraft activity;
    private final Bitmap card;
    private final Animation cardAnimation;
    private final ImageView clubImage;
    private final Animation textAnimation;
    private final ImageView leagueImage;
    private final ImageView nationImage;
    private final TextView club;
    private final TextView league;
    private final TextView nation;
    /**
     * player, slot and cards are what this runnable carries beyond
     * SeasonDraftThirdCardRevealRunnable. The cards array is held by reference, so writes the
     * activity makes to it before run are seen by the call.
     */
    private final PlayerObjects player;
    private final int slot;
    private final Bitmap[] cards;

    /**
     * Only stores references; no view or animation is touched here, so building this early has no
     * visible effect.
     */
    public SeasonDraftFifthCardRevealRunnable(SeasonDraft activity, Bitmap card, Animation cardAnimation, ImageView clubImage, Animation textAnimation, ImageView leagueImage, ImageView nationImage, TextView club, TextView league, TextView nation, PlayerObjects player, int slot, Bitmap[] cards) {
        this.activity = activity;
        this.card = card;
        this.cardAnimation = cardAnimation;
        this.clubImage = clubImage;
        this.textAnimation = textAnimation;
        this.leagueImage = leagueImage;
        this.nationImage = nationImage;
        this.club = club;
        this.league = league;
        this.nation = nation;
        this.player = player;
        this.slot = slot;
        this.cards = cards;
    }

    @Override
    public final void run() {
        // The arguments must stay in revealFifthCard's parameter order, which is the constructor's
        // order without the activity.
        this.activity.revealFifthCard(this.card, this.cardAnimation, this.clubImage, this.textAnimation, this.leagueImage, this.nationImage, this.club, this.league, this.nation, this.player, this.slot, this.cards);
    }
}
