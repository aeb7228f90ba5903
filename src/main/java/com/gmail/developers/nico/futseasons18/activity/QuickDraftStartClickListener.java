/*
 * Forwards a click to QuickDraftActivity.startDraft with the store, four layouts and seven
 * animations captured at construction, plus the clicked view. Every value is held by reference, so
 * the click acts on the same views and animation objects the activity passed in. Nothing is
 * computed here.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gmail.developers.nico.futseasons18.TinyDB;

public final class QuickDraftStartClickListener implements View.OnClickListener {
    private final QuickDraftActivity activity;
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
     * The seven Animation parameters run four bounces, then fadeInAnim, then the two small-to-big
     * ones. Because they share one type, a wrong order compiles, so it has to be kept by hand to
     * match startDraft.
     */
    public QuickDraftStartClickListener(QuickDraftActivity activity, TinyDB tinyDB, LinearLayout hintButtonLayout, FrameLayout makeTeamLayoutBase, Animation bounceAnim, Animation bounceAnimThree, Animation bounceAnimFour, Animation bounceAnimFive, RelativeLayout playerBaseLayout, Animation fadeInAnim, RelativeLayout connectionLayout, Animation smallToBigAnim, Animation smallToBigFullXAnim) {
        this.activity = activity;
        this.tinyDB = tinyDB;
        this.hintButtonLayout = hintButtonLayout;
        this.makeTeamLayoutBase = makeTeamLayoutBase;
        this.bounceAnim = bounceAnim;
        this.bounceAnimThree = bounceAnimThree;
        this.bounceAnimFour = bounceAnimFour;
        this.bounceAnimFive = bounceAnimFive;
        this.playerBaseLayout = playerBaseLayout;
        // This fade sits between playerBaseLayout and connectionLayout in the argument list, so it
        // is not grouped with the other animations.
        this.fadeInAnim = fadeInAnim;
        this.connectionLayout = connectionLayout;
        this.smallToBigAnim = smallToBigAnim;
        this.smallToBigFullXAnim = smallToBigFullXAnim;
    }

    @Override
    public final void onClick(View view) {
        // The arguments keep the constructor order, with the clicked view last.
        this.activity.startDraft(this.tinyDB, this.hintButtonLayout, this.makeTeamLayoutBase, this.bounceAnim, this.bounceAnimThree, this.bounceAnimFour, this.bounceAnimFive, this.playerBaseLayout, this.fadeInAnim, this.connectionLayout, this.smallToBigAnim, this.smallToBigFullXAnim, view);
    }
}
