/*
 * Builds the player's team from the stored squad list, rates it, and shows its name, rating and
 * crest beside the opponent from the stored season's fixture list. Both crests are looked up as
 * drawables by name. The two side panels animate in through a posted PregameSlideInRunnable, which
 * calls slideSidesIn back on this activity. PLAY opens the first-half match screen and closes this
 * one.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.SeasonObject;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;
import com.gmail.developers.nico.futseasons18.utils.Animations;

import java.util.ArrayList;

/**
 * Pre-match screen: your club and the rating of your stored squad against the next club of the
 * season's fixture list; PLAY starts the match.
 */
public class Pregame extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregame);
        TinyDB tinyDB = new TinyDB(getApplicationContext());

        TeamObjects yourTeam = new TeamObjects(tinyDB.getString("myClubName"), tinyDB.getInt("myFormation"));
        ArrayList<String> mySquad = tinyDB.getListString("mySquad");
        // Index i is passed as the slot, so each player keeps the position of his list entry.
        // Empty strings mark empty slots and are skipped, which leaves those slots unset.
        for (int i = 0; i < mySquad.size(); i++) {
            if (!mySquad.get(i).equals("")) {
                yourTeam.addPlayer(new PlayerObjects(mySquad.get(i)), i);
            }
        }
        // This is called after the loop, so the rating counts every player that was added.
        yourTeam.setRating();
        ((TextView) findViewById(R.id.pregame_yourname)).setText(yourTeam.teamName);
        ((TextView) findViewById(R.id.pregame_yourrating)).setText("RATING " + yourTeam.rating);
        ((ImageView) findViewById(R.id.pregame_yourcrest)).setImageResource(getResources().getIdentifier(
                "com.gmail.developers.nico.futseasons18:drawable/" + tinyDB.getString("myBadge"), null, null));

        // The match is played against this same club: the next one of the fixture list.
        SeasonObject season = tinyDB.getObject("currentSeason", SeasonObject.class);
        // gamesPlayed is used as a 0-based index into the fixture list; for example, after 3 games
        // get(3), the fourth fixture, is next.
        String opponent = season.fixtureList.get(season.gamesPlayed);
        ((TextView) findViewById(R.id.pregame_opponentname)).setText(opponent);
        ((ImageView) findViewById(R.id.pregame_opponentcrest)).setImageResource(getResources().getIdentifier(
                "com.gmail.developers.nico.futseasons18:drawable/" + PlayerObjects.getFormattedCrest(opponent), null, null));

        LinearLayout yourSide = findViewById(R.id.pregame_yourside);
        LinearLayout opponentSide = findViewById(R.id.pregame_opponentside);
        // Posting defers the slide-in until the view's message queue runs it, after onCreate has
        // returned. Each side is given its own loaded fade, so the two sets share no Animation
        // object.
        yourSide.post(new PregameSlideInRunnable(this, yourSide, opponentSide,
                Animations.inFromLeftAnimation(), AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim),
                Animations.inFromRightAnimation(), AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim)));

        // finish() removes this screen, so going back from the match does not return to it.
        findViewById(R.id.pregame_play).setOnClickListener(v -> {
            startActivity(new Intent(this, Matchsimulatorfirsthalf.class));
            finish();
        });
    }

    /**
     * Each side slides in from its own edge while it fades in.
     */
    void slideSidesIn(LinearLayout yourSide, LinearLayout opponentSide, Animation yourSlide, Animation yourFade, Animation opponentSlide, Animation opponentFade) {
        // Passing false lets each child animation keep its own interpolator instead of one shared
        // by the whole set.
        AnimationSet yourSideIn = new AnimationSet(false);
        yourSideIn.addAnimation(yourSlide);
        yourSideIn.addAnimation(yourFade);
        AnimationSet opponentSideIn = new AnimationSet(false);
        opponentSideIn.addAnimation(opponentSlide);
        opponentSideIn.addAnimation(opponentFade);
        // Both sides become visible in the same step their animations start, so they first appear
        // already moving in.
        yourSide.setVisibility(View.VISIBLE);
        opponentSide.setVisibility(View.VISIBLE);
        yourSide.startAnimation(yourSideIn);
        opponentSide.startAnimation(opponentSideIn);
    }
}
