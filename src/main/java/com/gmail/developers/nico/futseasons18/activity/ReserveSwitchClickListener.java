/*
 * Forwards a click to MyPlayersActivity.pickSquadPlayerToSwitch with the role string, both grids,
 * the player, the store, the section adapter, the expanded view and the card bitmap, plus the
 * clicked view. Every value is fixed at construction and held by reference, so the bitmap stays
 * referenced for as long as the listener is.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.CustomGridPlayers;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

public final class ReserveSwitchClickListener implements View.OnClickListener {
    private final MyPlayersActivity activity;
    /**
     * This role string is passed on unchanged; its values are decided by the activity.
     */
    private final String squadPlayerRole;
    private final GridView squadGrid;
    private final PlayerObjects player;
    private final TinyDB db;
    private final CustomGridPlayers sectionAdapter;
    private final LinearLayout expandedView;
    private final GridView sectionGrid;
    /**
     * This is held here, so it cannot be reclaimed while this listener is attached to a view.
     */
    private final Bitmap cardBitmap;

    public ReserveSwitchClickListener(MyPlayersActivity activity, String squadPlayerRole, GridView squadGrid, PlayerObjects player, TinyDB db, CustomGridPlayers sectionAdapter, LinearLayout expandedView, GridView sectionGrid, Bitmap cardBitmap) {
        this.activity = activity;
        this.squadPlayerRole = squadPlayerRole;
        this.squadGrid = squadGrid;
        this.player = player;
        this.db = db;
        this.sectionAdapter = sectionAdapter;
        this.expandedView = expandedView;
        this.sectionGrid = sectionGrid;
        this.cardBitmap = cardBitmap;
    }

    @Override
    public final void onClick(View view) {
        // The two GridView arguments have the same type, so swapping squadGrid and sectionGrid
        // would still compile but would send each grid to the wrong parameter.
        this.activity.pickSquadPlayerToSwitch(this.squadPlayerRole, this.squadGrid, this.player, this.db, this.sectionAdapter, this.expandedView, this.sectionGrid, this.cardBitmap, view);
    }
}
