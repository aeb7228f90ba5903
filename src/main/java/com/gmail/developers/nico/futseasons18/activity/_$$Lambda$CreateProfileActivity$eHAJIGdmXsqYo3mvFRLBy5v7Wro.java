package com.gmail.developers.nico.futseasons18.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Click listener that holds the values captured from CreateProfileActivity.onCreate and passes
 * them back to that activity when the view is clicked.
 */
public final class _$$Lambda$CreateProfileActivity$eHAJIGdmXsqYo3mvFRLBy5v7Wro implements View.OnClickListener {
    private final CreateProfileActivity f$0;
    private final int f$1;
    private final int[][][] f$2;
    private final Animation f$3;
    private final Animation f$4;
    private final Animation f$5;
    private final Animation f$6;

    /**
     * The parameters are stored in the order they are received, and onClick forwards them in that
     * same order, so reordering either side changes which argument the activity method gets.
     */
    public _$$Lambda$CreateProfileActivity$eHAJIGdmXsqYo3mvFRLBy5v7Wro(CreateProfileActivity createProfileActivity, int i, int[][][] iArr, Animation animation, Animation animation2, Animation animation3, Animation animation4) {
        this.f$0 = createProfileActivity;
        this.f$1 = i;
        this.f$2 = iArr;
        this.f$3 = animation;
        this.f$4 = animation2;
        this.f$5 = animation3;
        this.f$6 = animation4;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after the six captured values, to match the parameter
        // list of the activity method.
        this.f$0._lambda$onCreate$7$CreateProfileActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, view);
    }
}
