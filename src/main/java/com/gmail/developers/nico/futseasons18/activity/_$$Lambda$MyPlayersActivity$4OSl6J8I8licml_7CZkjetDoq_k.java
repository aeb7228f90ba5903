package com.gmail.developers.nico.futseasons18.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.CustomGridPlayers;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

/**
 * Click listener for MyPlayersActivity.expandedView that keeps eight captured values until a click
 * happens.
 */
public final class _$$Lambda$MyPlayersActivity$4OSl6J8I8licml_7CZkjetDoq_k implements View.OnClickListener {
    private final MyPlayersActivity f$0;
    private final String f$1;
    private final GridView f$2;
    private final PlayerObjects f$3;
    private final TinyDB f$4;
    private final CustomGridPlayers f$5;
    private final LinearLayout f$6;
    private final GridView f$7;
    private final Bitmap f$8;

    /**
     * The string, the two GridViews, the PlayerObjects, TinyDB, adapter, layout and Bitmap are
     * held by reference for as long as this listener is registered on a view.
     */
    public _$$Lambda$MyPlayersActivity$4OSl6J8I8licml_7CZkjetDoq_k(MyPlayersActivity myPlayersActivity, String str, GridView gridView, PlayerObjects playerObjects, TinyDB tinyDB, CustomGridPlayers customGridPlayers, LinearLayout linearLayout, GridView gridView2, Bitmap bitmap) {
        this.f$0 = myPlayersActivity;
        this.f$1 = str;
        this.f$2 = gridView;
        this.f$3 = playerObjects;
        this.f$4 = tinyDB;
        this.f$5 = customGridPlayers;
        this.f$6 = linearLayout;
        this.f$7 = gridView2;
        this.f$8 = bitmap;
    }

    @Override
    public final void onClick(View view) {
        // The two GridView arguments have the same type, so swapping f$2 and f$7 would still
        // compile but would send each grid to the wrong parameter.
        this.f$0._lambda$expandedView$10$MyPlayersActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, view);
    }
}
