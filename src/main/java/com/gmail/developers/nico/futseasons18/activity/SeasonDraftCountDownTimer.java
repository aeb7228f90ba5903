/*
 * Main draft-match timer; it counts SeasonDraft's counter instead of counter1 and uses a colour
 * chosen by the caller. Each tick decrements the counter, shows it, and turns it red in the last
 * 10 seconds. On expiry it pays XP, stores the squad's distinct clubs, nations and leagues, grades
 * rating plus chemistry against win and tie, updates best score and draft count, records and saves
 * activeSeason, and opens DraftRewards_Season. Unlike the three extra-time timers, it also adds
 * one to amountPlayed before closing the draft activity.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class SeasonDraftCountDownTimer extends CountDownTimer {
    final SeasonDraft seasonDraft;
    final TinyDB tinyDB;
    /**
     * Colour for the final 10 seconds, supplied by the caller instead of being parsed on every
     * tick.
     */
    final int red;
    SeasonDraftCountDownTimer(SeasonDraft seasonDraft, long millisInFuture, long countDownInterval, int red, TinyDB tinyDB) {
        super(millisInFuture, countDownInterval);
        this.seasonDraft=seasonDraft;
        this.red=red;
        this.tinyDB=tinyDB;
    }

    /**
     * counter is lowered once per callback, independent of millisUntilFinished; once 10,000 ms or
     * fewer remain each tick reapplies red.
     */
    public void onTick(long millisUntilFinished) {
        seasonDraft.counter--;
        seasonDraft.time_text.setText("" +  seasonDraft.counter);
        if(millisUntilFinished <= 10000L){
            seasonDraft.time_text.setTextColor(red);
        }
    }

    public void onFinish() {

        // uniqueLeagues receives nations and uniqueNations receives leagues; their sizes are sent
        // as userNations and userLeagues, matching what each set holds.
        Set<String> uniqueLeagues = new HashSet<>();
        Set<String> uniqueNations = new HashSet<>();
        ArrayList<String> myClubs = new ArrayList<>();
        ArrayList<String> myNations = new ArrayList<>();
        ArrayList<String> myLeagues = new ArrayList<>();

        Toast.makeText(seasonDraft, "+500 XP", Toast.LENGTH_LONG).show();
        tinyDB.putInt("myXP", tinyDB.getInt("myXP") + 500);

        // Populate ArrayLists
        for (int i = 0; i < 11; i++) {
            // Exactly 11 slots are read; empty ones are null and contribute nothing.
            PlayerObjects player = seasonDraft.testTeam.squad[i];

            if (player != null) {
                uniqueLeagues.add(player.nation);
                uniqueNations.add(player.league);
                myClubs.add(player.club);
                myNations.add(player.nation);
                myLeagues.add(player.league);
            }
        }

        // A HashSet copy strips duplicate names, so each club, nation and league is stored once,
        // in unspecified order.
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
        // Example: score 158 with win 160 and tie 150 is a TIE worth 1 point; 160 or more is a WIN
        // worth 3; under 150 is a LOSE worth 0.
        if (score >= seasonDraft.win) {
            bundleGame.putString("win_loss_tie", "WIN");
            bundleGame.putInt("points", 3);
        } else if (score >=  seasonDraft.tie && score <  seasonDraft.win) {
            bundleGame.putString("win_loss_tie", "TIE");
            bundleGame.putInt("points", 1);
        }else{
            bundleGame.putString("win_loss_tie", "LOSE");
            bundleGame.putInt("points", 0);
        }


        // Seeding on the first draft makes the next comparison score > score, which is false, so
        // nothing is written twice.
        if (!tinyDB.preferences.contains("best_draft_score")) {
            tinyDB.putInt("best_draft_score", score);

        }
        if (tinyDB.preferences.contains("best_draft_score")) {
            if(score > tinyDB.getInt("best_draft_score")){
                tinyDB.putInt("best_draft_score", score);
            }
        }

        // Increment first, then seed: after the increment the key exists and the seed is skipped,
        // so a first draft ends at 1, not 2.
        if (tinyDB.preferences.contains("number_of_drafts")) {
            tinyDB.putInt("number_of_drafts", tinyDB.getInt("number_of_drafts") + 1);
        }
        if (!tinyDB.preferences.contains("number_of_drafts")) {
            tinyDB.putInt("number_of_drafts", 1);
        }

        seasonDraft.activeSeason.recordResult(seasonDraft.testTeam.rating +  seasonDraft.testTeam.chemistry,  seasonDraft.win,  seasonDraft.tie);

        //Update our activeSeason object
        tinyDB.putObject("currentDraftSeason",  seasonDraft.activeSeason);
        boolean isSeasonFinished= seasonDraft.activeSeason.checkSeason(seasonDraft.getApplicationContext());
        bundleGame.putBoolean("end",isSeasonFinished);
        bundleGame.putInt("rating", seasonDraft.testTeam.rating);
        bundleGame.putInt("chemistry", seasonDraft.testTeam.chemistry);
        bundleGame.putInt("userLeagues", uniqueNations.size());
        bundleGame.putInt("userNations", uniqueLeagues.size());


        // Cancels the activity's timer so no further tick or finish arrives from it once the match
        // is handed off.
        seasonDraft.mCountDownTimer.cancel();
        final Intent draft = new Intent(seasonDraft, DraftRewards_Season.class).putExtras(bundleGame);
        seasonDraft.startActivity(draft);

        // Only this timer counts amountPlayed. It runs after startActivity but before finish, so
        // the count is saved while the draft screen still exists.
        tinyDB.putInt("amountPlayed",  tinyDB.getInt("amountPlayed") + 1);
        System.gc();
        seasonDraft.finish();
    }
}
