/*
 * Forwards a click to CreateProfileActivity.previewFormation, passing the formation index,
 * position table and four bounce animations fixed at construction, plus the clicked view. The int
 * index is copied when the listener is made, so one instance always previews the same formation.
 * The array and animations are held by reference.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.view.View;
import android.view.animation.Animation;

public final class FormationPreviewClickListener implements View.OnClickListener {
    private final CreateProfileActivity activity;
    private final int formationIndex;
    /**
     * This is passed on unchanged; its shape is not checked here.
     */
    private final int[][][] positions;
    private final Animation bounce;
    private final Animation bounceThree;
    private final Animation bounceFour;
    private final Animation bounceFive;

    public FormationPreviewClickListener(CreateProfileActivity activity, int formationIndex, int[][][] positions, Animation bounce, Animation bounceThree, Animation bounceFour, Animation bounceFive) {
        this.activity = activity;
        this.formationIndex = formationIndex;
        this.positions = positions;
        this.bounce = bounce;
        this.bounceThree = bounceThree;
        this.bounceFour = bounceFour;
        this.bounceFive = bounceFive;
    }

    @Override
    public final void onClick(View view) {
        // The arguments keep the same order as the constructor, with the clicked view last.
        this.activity.previewFormation(this.formationIndex, this.positions, this.bounce, this.bounceThree, this.bounceFour, this.bounceFive, view);
    }
}
