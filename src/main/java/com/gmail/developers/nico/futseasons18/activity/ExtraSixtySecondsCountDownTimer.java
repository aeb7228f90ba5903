/*
 * Runs the draft-match clock for the extra sixty-second period and settles the match when it runs
 * out. Each tick lowers counter1 on the SeasonDraft activity and redraws time_text. onFinish
 * grants XP, collects the squad's distinct clubs, nations and leagues into TinyDB, and grades
 * rating plus chemistry against the activity's win and tie thresholds. It then records the result
 * in activeSeason, saves the season, and opens DraftRewards_Season with the outcome before closing
 * the draft screen. All match state lives on the SeasonDraft instance passed in; this class only
 * reads and changes it.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Same finish flow as ExtraTenSecondsCountDownTimer; it counts counter1 and does not bump amountPlayed.
 */
class ExtraSixtySecondsCountDownTimer extends CountDownTimer {
    final SeasonDraft seasonDraft;
    final TinyDB tinyDB;
    ExtraSixtySecondsCountDownTimer(SeasonDraft seasonDraft, long millisInFuture, long countDownInterval, TinyDB tinyDB) {
        super(millisInFuture, countDownInterval);
        this.seasonDraft =seasonDraft;
        this.tinyDB=tinyDB;
    }

    /**
     * The number shown comes from counter1, not from millisUntilFinished, so it drops by one per
     * tick whatever interval was passed in. From 10 seconds left onward each tick paints the text
     * red, and nothing here sets it back.
     */
    public void onTick(long millisUntilFinished) {
        seasonDraft.counter1--;
        seasonDraft.time_text.setText( "" +  seasonDraft.counter1);
        if(millisUntilFinished <= 10000L){
            int red = Color.parseColor("#FD351E");
            seasonDraft.time_text.setTextColor(red);
        }
    }

    public void onFinish() {


        // uniqueLeagues is filled from player.nation and uniqueNations from player.league, so
        // their sizes land under userNations and userLeagues, keys that match what the sets really
        // hold.
        Set<String> uniqueLeagues = new HashSet<>();
        Set<String> uniqueNations = new HashSet<>();
        ArrayList<String> myClubs = new ArrayList<>();
        ArrayList<String> myNations = new ArrayList<>();
        ArrayList<String> myLeagues = new ArrayList<>();


        Toast.makeText(seasonDraft, "+500 XP", Toast.LENGTH_LONG).show();
        tinyDB.putInt("myXP", tinyDB.getInt("myXP") + 500);


        // Populate ArrayLists

        for (int i = 0; i < 11; i++) {
            // Slots 0 to 10 are read, so squad needs at least 11 entries; a null slot is skipped
            // and adds nothing to any set or list.
            PlayerObjects player = seasonDraft.testTeam.squad[i];
            if (player != null) {

                uniqueLeagues.add(player.nation);
                uniqueNations.add(player.league);
                myClubs.add(player.club);
                myNations.add(player.nation);
                myLeagues.add(player.league);

            }


        }
        HashSet<String> checkClubs = new HashSet<>(myClubs);
        myClubs.clear();
        myClubs.addAll(checkClubs);
        HashSet<String> checkLeagues = new HashSet<>(myLeagues);
        myLeagues.clear();
        myLeagues.addAll(checkLeagues);
        HashSet<String> checkNations = new HashSet<>(myNations);
        myNations.clear();
        myNations.addAll(checkNations);
        tinyDB.putListString("draft_clubs", myClubs);
        tinyDB.putListString("draft_nations", myNations);
        tinyDB.putListString("draft_leagues", myLeagues);


        int score = seasonDraft.testTeam.chemistry + seasonDraft.testTeam.rating;


        Bundle bundleGame = new Bundle();
        // Example: rating 85 plus chemistry 75 gives 160. With win 160 that is WIN for 3 points;
        // with win 165 and tie 155 it is TIE for 1; below tie it is LOSE for 0.
        if (score >= seasonDraft.win) {
            bundleGame.putString("win_loss_tie", "WIN");
            bundleGame.putInt("points", 3);
        } else if (score >=  seasonDraft.tie && score <  seasonDraft.win) {
            bundleGame.putString("win_loss_tie", "TIE");
            bundleGame.putInt("points", 1);
        } else {
            bundleGame.putString("win_loss_tie", "LOSE");
            bundleGame.putInt("points", 0);

        }


        // On a first draft the key is written with this score, so the check below compares the
        // score with itself and writes nothing. Later drafts replace it only with a strictly
        // higher score.
        if (!tinyDB.preferences.contains("best_draft_score")) {
            tinyDB.putInt("best_draft_score", score);

        }
        if (tinyDB.preferences.contains("best_draft_score")) {
            if (score > tinyDB.getInt("best_draft_score")) {
                tinyDB.putInt("best_draft_score", score);
            }
        }

        // The increment runs before the missing-key check, so on a first draft only the second
        // block fires and stores 1. With the blocks swapped, a first draft would store 1 and then
        // bump it to 2.
        if (tinyDB.preferences.contains("number_of_drafts")) {
            tinyDB.putInt("number_of_drafts", tinyDB.getInt("number_of_drafts") + 1);
        }
        if (!tinyDB.preferences.contains("number_of_drafts")) {
            tinyDB.putInt("number_of_drafts", 1);
        }

        seasonDraft.activeSeason.recordResult(seasonDraft.testTeam.rating + seasonDraft.testTeam.chemistry, seasonDraft.win, seasonDraft.tie);

        //Update our activeSeason object
        tinyDB.putObject("currentDraftSeason", seasonDraft.activeSeason);
        // The season is saved before checkSeason runs, so the stored copy already holds this
        // result.
        boolean isSeasonFinished= seasonDraft.activeSeason.checkSeason(seasonDraft.getApplicationContext());
        bundleGame.putBoolean("end",isSeasonFinished);
        bundleGame.putInt("rating", seasonDraft.testTeam.rating);
        bundleGame.putInt("chemistry", seasonDraft.testTeam.chemistry);
        bundleGame.putInt("userLeagues", uniqueNations.size());
        bundleGame.putInt("userNations", uniqueLeagues.size());


        seasonDraft.mCountDownTimer.cancel();
        final Intent draft = new Intent(seasonDraft, DraftRewards_Season.class).putExtras(bundleGame);
        seasonDraft.startActivity(draft);


        System.gc();
        // Closing the draft activity after starting the rewards screen takes it off the back
        // stack, so Back cannot return to a finished match.
        seasonDraft.finish();
    }
}
