/*
 * Defers one call to SeasonDraft.revealThirdCard. The constructor stores the activity, the card
 * bitmap, two animations, three images and three text views, and run passes them on unchanged.
 * Each run repeats the same call.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public final class SeasonDraftThirdCardRevealRunnable implements Runnable {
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
     * Only stores references; the card and views are not touched until run.
     */
    public SeasonDraftThirdCardRevealRunnable(SeasonDraft activity, Bitmap card, Animation cardAnimation, ImageView clubImage, Animation textAnimation, ImageView leagueImage, ImageView nationImage, TextView club, TextView league, TextView nation) {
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
    }

    @Override
    public final void run() {
        // Argument order matches revealThirdCard's parameter list, which is the constructor's
        // order without the activity.
        this.activity.revealThirdCard(this.card, this.cardAnimation, this.clubImage, this.textAnimation, this.leagueImage, this.nationImage, this.club, this.league, this.nation);
    }
}
