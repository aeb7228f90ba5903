/*
 * Robolectric tests of league-season matches. The full path runs from the home screen through
 * settings, the pregame screen, the match simulator and the rewards screen to the end of the
 * season. Other tests cover the one-goal boost, the formation switch, leaving a match, the
 * winner's confetti and the coins credited by the promotion screen. The play helper drives a match
 * to the rewards intent. The tests then compare the stored season, record, XP and coins in TinyDB
 * with the match result. Where a test reads the clock mid-match, it pauses ShadowChoreographer so
 * that only idling moves time.
 */
package com.gmail.developers.nico.futseasons18.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.NewProfile;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.SeasonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SeasonMatchTest {

    private final TinyDB tinyDB = new TinyDB(MyApplication.getContext());

    @Test
    public void aMatchFromHomeIsRecordedAndRewarded() throws Exception {
        NewProfile.create();
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        home.findViewById(R.id.home_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, nextStarted(home)).setup().get();
        // Only ACTION_UP selects the 15-second match length, which is why play is then given 15.
        settings.findViewById(R.id.matchlength15sec).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        home.findViewById(R.id.home_play).performClick();
        Pregame pregame = Robolectric.buildActivity(Pregame.class, nextStarted(home)).setup().get();
        SeasonObject season = tinyDB.getObject("currentSeason", SeasonObject.class);
        assertEquals("Test FC", text(pregame, R.id.pregame_yourname));
        // The first fixture is the opponent for the first match.
        assertEquals(season.fixtureList.get(0), text(pregame, R.id.pregame_opponentname));
        Intent rewards = play(pregame, 15);
        Bundle result = rewards.getExtras();

        int scored = result.getInt("yourScore");
        int conceded = result.getInt("oppScore");
        // A win is worth 3 points, a draw 1 and a loss 0.
        int points = scored > conceded ? 3 : scored == conceded ? 1 : 0;
        season = tinyDB.getObject("currentSeason", SeasonObject.class);
        assertEquals(1, season.gamesPlayed);
        assertEquals(points, season.divisionPoints);
        // The record is written as wins-draws-losses.
        assertEquals(points == 3 ? "1-0-0" : points == 1 ? "0-1-0" : "0-0-1", tinyDB.getString("totalRecord"));
        // Every goal the player's team scores is credited to someone in the season scorers.
        assertEquals(scored, tinyDB.getSeasonScorers("seasonScorers").values().stream().mapToInt(Integer::intValue).sum());
        assertEquals(points == 3 ? 500 : points == 1 ? 250 : 100, tinyDB.getInt("myXP"));
        // For example, a 2–1 win with 2 nations and 1 league gives 4300 + 100·3·3 + 200 − 50 =
        // 5350 coins.
        int coins = 4300 + 100 * points * (result.getInt("nationNumber") + result.getInt("userLeagues")) + 100 * scored - 50 * conceded;
        assertEquals(coins, result.getInt("coins"));
        // Only a win earns a bonus, 6000 − 100 × division; in division 10 that is 5000.
        assertEquals(points == 3 ? 6000 - 100 * season.division : 0, result.getInt("bonus"));
        // Both the coins and the bonus are credited before the rewards screen opens, on top of the
        // profile's starting 1,000,000.
        assertEquals(1000000 + coins + result.getInt("bonus"), tinyDB.getInt("myCoins"));

        RewardsActivity reward = Robolectric.buildActivity(RewardsActivity.class, rewards).setup().get();
        // The coin text is read only after 4.5 s have passed on the clock.
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertEquals(String.valueOf(coins), text(reward, R.id.numberofcoinsuser));
        reward.findViewById(R.id.home_back).performClick();
        assertEquals(FUTSeasons19.class.getName(), nextStarted(reward).getComponent().getClassName());
    }

    @Test
    public void aOneGoalBoostIsSpentAndScores() throws Exception {
        NewProfile.create();
        tinyDB.putInt("onegoallead", 1);
        // Frames move the clock no further than the test idles it, so no match minute runs
        // between the boost's resume and the score read.
        ShadowChoreographer.setPaused(true);
        Matchsimulatorfirsthalf match = Robolectric.buildActivity(Matchsimulatorfirsthalf.class).setup().get();
        // The 4 s wait lets the kick-off countdown finish before the boosts are opened.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        match.findViewById(R.id.availableboosts).performClick();
        int before = Integer.parseInt(text(match, R.id.yourScore));

        match.findViewById(R.id.plusonegoal).performClick();
        // Using the boost takes it from storage straight away.
        assertEquals(0, tinyDB.getInt("onegoallead"));
        // 701 ms passes before the extra goal is shown.
        ShadowLooper.idleMainLooper(701, TimeUnit.MILLISECONDS);
        assertEquals(String.valueOf(before + 1), text(match, R.id.yourScore));
        // yourTeamScorers is indexed by goal count, so the entry at the old score belongs to the
        // new goal.
        assertEquals(View.VISIBLE, match.yourTeamScorers[before].getVisibility());
        assertEquals(match.getString(R.string.onegoal), ShadowToast.getTextOfLatestToast());
        match.findViewById(R.id.availableboosts).performClick();
        // With no boost left, the boosts button only shows the boostused toast.
        assertEquals(match.getString(R.string.boostused), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormationSwitchSetsTheOpponentToACounter() throws Exception {
        NewProfile.create();
        tinyDB.putInt("oppformation", 2);
        // 5-3-2 (20) counters 4-2-1-2-1-Narrow (6); 4-2-2-2 (14) is the first to counter 3-4-2-1 (18).
        assertEquals(20, opponentFormationAfterTheSwitch(6));
        assertEquals(14, opponentFormationAfterTheSwitch(18));
    }

    @Test
    public void aMatchLeftBeforeFullTimeIsNotPlayedOn() throws Exception {
        NewProfile.create();
        // Left during the kick-off countdown, then while the clock runs; frames move the clock
        // no further than the test idles it.
        ShadowChoreographer.setPaused(true);
        // 2000 ms falls inside the 4 s countdown, and 5000 ms falls after kick-off.
        for (int leftAt : new int[]{2000, 5000}) {
            ActivityController<Matchsimulatorfirsthalf> match = Robolectric.buildActivity(Matchsimulatorfirsthalf.class).setup();
            ShadowLooper.idleMainLooper(leftAt, TimeUnit.MILLISECONDS);
            match.pause().stop().destroy();
            // Even twenty more seconds after the screen is destroyed start nothing.
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
            assertNull(shadowOf(match.get()).getNextStartedActivity());
        }
        // Neither abandoned match is counted as played.
        assertEquals(0, tinyDB.getObject("currentSeason", SeasonObject.class).gamesPlayed);
    }

    @Test
    public void aWinsConfettiEndsWhenItsPanelHidesOrTheScreenCloses() throws Exception {
        NewProfile.create();
        Intent win = new Intent(MyApplication.getContext(), RewardsActivity.class).putExtra("isWin", true);
        for (boolean left : new boolean[]{false, true}) {
            ActivityController<RewardsActivity> reward = Robolectric.buildActivity(RewardsActivity.class, win).setup();
            ViewGroup confetti = reward.get().findViewById(R.id.confettilayout);
            // The child count is taken before any confetti is added.
            int children = confetti.getChildCount();
            ShadowLooper.idleMainLooper(5200, TimeUnit.MILLISECONDS);
            // After 5.2 s the confetti adds one child. The child is removed after 3 more seconds,
            // or when the screen is destroyed.
            assertEquals(children + 1, confetti.getChildCount());
            if (left) {
                reward.pause().stop().destroy();
            } else {
                ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
            }
            assertEquals(children, confetti.getChildCount());
        }
    }

    @Test
    public void promotionGivesTheDivisionAbovePacksAndCoins() throws Exception {
        // With 18 points before the last match in division 5, the season ends in promotion to
        // division 4, with one goldPremium pack and 12,500 coins.
        endSeason(5, 18, 4, 2, 12500, "PROMOTION");
        assertEquals("DIVISION 4 REWARD 12500 COINS 1 GOLDPREMIUM PACK", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stayingGivesCoins() throws Exception {
        endSeason(5, 10, 5, 1, 5000, "REMAINED IN DIVISION");
        assertEquals("DIVISION 5 REWARD 5000 COINS", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relegationGivesTheDivisionBelowOnly() throws Exception {
        // With 0 points before the last match, the season ends in relegation from 5 to 6 and pays
        // no coins.
        endSeason(5, 0, 6, 1, 0, "RELEGATION");
    }

    @Test
    public void thePromotionScreenCreditsItsCoins() throws Exception {
        NewProfile.create();
        fut20_ad ad = Robolectric.buildActivity(fut20_ad.class).setup().get();
        ad.findViewById(R.id.download_packopener).performClick();
        // The button adds 300,000 coins to the new profile's 1,000,000 and sets new_app2. It then
        // opens a VIEW intent and closes the screen.
        assertEquals(1300000, tinyDB.getInt("myCoins"));
        assertTrue(tinyDB.getBoolean("new_app2"));
        assertEquals(Intent.ACTION_VIEW, nextStarted(ad).getAction());
        assertTrue(ad.isFinishing());
    }

    private int opponentFormationAfterTheSwitch(int myFormation) {
        tinyDB.putInt("myFormation", myFormation);
        // Pausing frames keeps the clock under the test's control before it waits out the 4 s
        // countdown.
        ShadowChoreographer.setPaused(true);
        Matchsimulatorfirsthalf match = Robolectric.buildActivity(Matchsimulatorfirsthalf.class).setup().get();
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        match.findViewById(R.id.availableboosts).performClick();
        match.findViewById(R.id.formationswitch).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Reads the opponent's formation one second after the switch.
        return match.opponent.formation;
    }

    /**
     * Plays the last match of a season in division after nine matches that gave points, enough to
     * decide the ending whatever the last result; ends the season from the rewards screen and
     * checks the new season, the goldPremium packs and the coins that the ending gave.
     */
    private void endSeason(int division, int points, int newDivision, int goldPremium, int coins, String title) throws Exception {
        NewProfile.create();
        SeasonObject season = new SeasonObject(division, 10, MyApplication.getContext());
        season.divisionPoints = points;
        // Nine games played and one left, so the next match ends the season and the rewards intent
        // carries "end".
        season.gamesPlayed = 9;
        season.gamesLeft = 1;
        tinyDB.putObject("currentSeason", season);
        Intent rewards = play(Robolectric.buildActivity(Pregame.class).setup().get(), 5);
        assertTrue(rewards.getExtras().getBoolean("end"));
        // The coins after the match are saved, so the difference measures only what the season's
        // ending pays.
        int coinsAfterMatch = tinyDB.getInt("myCoins");

        RewardsActivity reward = Robolectric.buildActivity(RewardsActivity.class, rewards).setup().get();
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        reward.findViewById(R.id.home_back).performClick();
        // After the final match, home_back leads to the end-of-season screen instead of home.
        EndOfSeasonActivity end = Robolectric.buildActivity(EndOfSeasonActivity.class, nextStarted(reward)).setup().get();
        season = tinyDB.getObject("currentSeason", SeasonObject.class);
        assertEquals(newDivision, season.division);
        assertEquals(0, season.gamesPlayed);
        assertEquals(2, tinyDB.getInt("SeasonNumber"));
        assertEquals(goldPremium, tinyDB.getInt("goldPremium"));
        assertEquals(coins, tinyDB.getInt("myCoins") - coinsAfterMatch);
        // The title is read after the screen's 3 s wait.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(title, text(end, R.id.descriptionofaccomplishment));
    }

    /**
     * Presses PLAY and lets the kick-off countdown and a match of gameSeconds run, then waits in
     * small steps, within a bound, until the rewards screen is started (after a possible sale
     * offer); returns its intent.
     */
    private static Intent play(Pregame pregame, int gameSeconds) {
        pregame.findViewById(R.id.pregame_play).performClick();
        Matchsimulatorfirsthalf match = Robolectric.buildActivity(Matchsimulatorfirsthalf.class, nextStarted(pregame)).setup().get();
        // The 4 s countdown plus the match length in seconds.
        ShadowLooper.idleMainLooper(4000 + gameSeconds * 1000, TimeUnit.MILLISECONDS);
        Intent rewards = nextStarted(match);
        // Polls in 100 ms steps, up to 300 times, which bounds the wait at 30 s.
        for (int waited = 0; rewards == null && waited < 30000; waited += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            rewards = shadowOf(match).getNextStartedActivity();
        }
        assertEquals("FULL TIME", text(match, R.id.time));
        assertEquals(RewardsActivity.class.getName(), rewards.getComponent().getClassName());
        // The score on the match screen must agree with the one passed to the rewards screen.
        assertEquals(String.valueOf(rewards.getExtras().getInt("yourScore")), text(match, R.id.yourScore));
        return rewards;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        // Runs the queued main-looper work, then returns the last start intent, or null when no
        // activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
