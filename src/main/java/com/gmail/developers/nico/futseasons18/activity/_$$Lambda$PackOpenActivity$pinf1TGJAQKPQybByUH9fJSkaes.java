package com.gmail.developers.nico.futseasons18.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.TinyDB;

import java.util.HashMap;

/**
 * Click listener for PackOpenActivity.onCreate that carries the TinyDB store, a map, two text
 * views, an animation, a layout and an int into the activity method.
 */
public final class _$$Lambda$PackOpenActivity$pinf1TGJAQKPQybByUH9fJSkaes implements View.OnClickListener {
    private final PackOpenActivity f$0;
    private final TinyDB f$1;
    private final HashMap f$2;
    private final TextView f$3;
    private final Animation f$4;
    private final LinearLayout f$5;
    private final TextView f$6;
    private final int f$7;

    /**
     * The int is copied when the listener is built, so later changes to the caller's variable do
     * not reach the click.
     */
    public _$$Lambda$PackOpenActivity$pinf1TGJAQKPQybByUH9fJSkaes(PackOpenActivity packOpenActivity, TinyDB tinyDB, HashMap hashMap, TextView textView, Animation animation, LinearLayout linearLayout, TextView textView2, int i) {
        this.f$0 = packOpenActivity;
        this.f$1 = tinyDB;
        this.f$2 = hashMap;
        this.f$3 = textView;
        this.f$4 = animation;
        this.f$5 = linearLayout;
        this.f$6 = textView2;
        this.f$7 = i;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match the activity method, and the view is passed last.
        this.f$0._lambda$onCreate$1$PackOpenActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, view);
    }
}
