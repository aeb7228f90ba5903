/*
 * Forwards a tap to SeasonDraft.startDraft, together with thirteen values captured when the
 * listener is built. The views, animations and tinyDB are stored as references, so startDraft
 * works on the live objects. red, being an int, is copied at construction. The listener keeps no
 * state of its own and does not change anything on its own. Each tap makes the same call again.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gmail.developers.nico.futseasons18.TinyDB;

/**
 * Click listener for SeasonDraft.onCreate. It holds the same kind of values as
 * QuickDraftStartClickListener, with an extra leading int.
 */
public final class SeasonDraftStartClickListener implements View.OnClickListener {
    private final SeasonDraft activity;
    /**
     * Copied by value, so a later change to the activity's own value is not seen here.
     */
    private final int red;
    private final TinyDB tinyDB;
    private final LinearLayout hintButtonLayout;
    private final FrameLayout makeTeamLayoutBase;
    private final Animation bounceAnim;
    private final Animation bounceAnimThree;
    private final Animation bounceAnimFour;
    private final Animation bounceAnimFive;
    private final RelativeLayout playerBaseLayout;
    private final Animation fadeInAnim;
    private final RelativeLayout connectionLayout;
    private final Animation smallToBigAnim;
    private final Animation smallToBigFullXAnim;

    /**
     * Only stores the arguments; startDraft is not called until a click arrives.
     */
    public SeasonDraftStartClickListener(SeasonDraft activity, int red, TinyDB tinyDB, LinearLayout hintButtonLayout, FrameLayout makeTeamLayoutBase, Animation bounceAnim, Animation bounceAnimThree, Animation bounceAnimFour, Animation bounceAnimFive, RelativeLayout playerBaseLayout, Animation fadeInAnim, RelativeLayout connectionLayout, Animation smallToBigAnim, Animation smallToBigFullXAnim) {
        this.activity = activity;
        this.red = red;
        this.tinyDB = tinyDB;
        this.hintButtonLayout = hintButtonLayout;
        this.makeTeamLayoutBase = makeTeamLayoutBase;
        this.bounceAnim = bounceAnim;
        this.bounceAnimThree = bounceAnimThree;
        this.bounceAnimFour = bounceAnimFour;
        this.bounceAnimFive = bounceAnimFive;
        this.playerBaseLayout = playerBaseLayout;
        this.fadeInAnim = fadeInAnim;
        this.connectionLayout = connectionLayout;
        this.smallToBigAnim = smallToBigAnim;
        this.smallToBigFullXAnim = smallToBigFullXAnim;
    }

    /**
     * Nothing here blocks a second tap, so repeated clicks call startDraft again with the same
     * stored values.
     */
    @Override
    public final void onClick(View view) {
        // The clicked view is appended as the fourteenth and last argument, after the stored
        // values, in the same order the constructor took them.
        this.activity.startDraft(this.red, this.tinyDB, this.hintButtonLayout, this.makeTeamLayoutBase, this.bounceAnim, this.bounceAnimThree, this.bounceAnimFour, this.bounceAnimFive, this.playerBaseLayout, this.fadeInAnim, this.connectionLayout, this.smallToBigAnim, this.smallToBigFullXAnim, view);
    }
}
