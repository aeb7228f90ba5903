/*
 * Robolectric tests of the draft-season mode. Covered are a draft started from the hub, eleven
 * picks, the submit that scores the team against the division targets, and the rewards screen that
 * pays once. Also covered are the timer that ends a draft, bought extra time and the end-of-season
 * division change. The draft season is stored in TinyDB under "currentDraftSeason", and the tests
 * read it back after each step. They run on a fixed 411×731 dp xhdpi screen, and each starts from
 * NewProfile.create().
 */
package com.gmail.developers.nico.futseasons18.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.NewProfile;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.DraftSeasonsObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class SeasonDraftTest {

    private final TinyDB tinyDB = new TinyDB(MyApplication.getContext());

    @Test
    public void aSeasonDraftGameIsScoredAgainstTheDivisionTargets() throws Exception {
        NewProfile.create();
        SeasonDraft draft = fromTheHub();
        // Taps each of the four next buttons in turn before start_draft is pressed.
        for (int id : new int[]{R.id.nextbutton, R.id.next_2, R.id.next_3, R.id.next_4}) {
            draft.findViewById(id).performClick();
        }
        draft.findViewById(R.id.start_draft).performClick();
        for (int slot = 0; slot < 11; slot++) {
            pick(draft, slot);
        }
        draft.findViewById(R.id.submit_team).performClick();
        Intent result = nextStarted(draft);
        assertEquals(DraftRewards_Season.class.getName(), result.getComponent().getClassName());

        Bundle game = result.getExtras();
        // A game's score is rating plus chemistry; for example, rating 80 and chemistry 90 give
        // 170.
        int score = game.getInt("rating") + game.getInt("chemistry");
        // Row 0 of the division-10 thresholds gives the win target, then the draw target. With
        // targets of, say, 150 and 120, a score of 130 earns 1 point, a TIE and form "D".
        int[] targets = DraftSeasonsObject.divison_10_draft_thresholds()[0];
        int points = score >= targets[0] ? 3 : score >= targets[1] ? 1 : 0;
        assertEquals(points == 3 ? "WIN" : points == 1 ? "TIE" : "LOSE", game.getString("win_loss_tie"));
        DraftSeasonsObject season = tinyDB.getObject("currentDraftSeason", DraftSeasonsObject.class);
        assertEquals(Arrays.asList(points == 3 ? "W" : points == 1 ? "D" : "L"), season.form);
        assertEquals(points, season.divisionPoints);
        // One game has been played, leaving one fewer than the season's ten.
        assertEquals(9, season.gamesLeft);
        // This is the profile's first draft, so its score becomes the best score.
        assertEquals(score, tinyDB.getInt("best_draft_score"));

        int coins = tinyDB.getInt("myCoins");
        int gold = tinyDB.getInt("GOLD");
        // Setting up the rewards screen credits the coins straight away.
        ActivityController<DraftRewards_Season> screen = Robolectric.buildActivity(DraftRewards_Season.class, result).setup();
        // The reward is leagues × 100 × nations, plus score × 20. For example, 3 leagues, 4
        // nations and a score of 170 give 1200 + 3400 = 4600.
        int reward = game.getInt("userLeagues") * 100 * game.getInt("userNations") + score * 20;
        // A win in division 10 adds 8000 − 300 × 10 = 5000 coins on top of the reward.
        assertEquals(coins + reward + (points == 3 ? 8000 - 300 * 10 : 0), tinyDB.getInt("myCoins"));
        // Made again, as on a configuration change, the screen pays nothing more.
        DraftRewards_Season rewards = screen.recreate().get();
        assertEquals(coins + reward + (points == 3 ? 8000 - 300 * 10 : 0), tinyDB.getInt("myCoins"));
        assertEquals(String.valueOf(points), text(rewards, R.id.points_text));
        // rewardcoins is read only after 4.6 s have passed on the clock.
        ShadowLooper.idleMainLooper(4600, TimeUnit.MILLISECONDS);
        assertEquals(String.valueOf(reward), text(rewards, R.id.rewardcoins));
        rewards.findViewById(R.id.playnextmatch).performClick();
        assertEquals(DraftSeasonsActivity.class.getName(), nextStarted(rewards).getComponent().getClassName());
    }

    @Test
    public void theDraftEndsAndIsScoredWhenTheTimeRunsOut() throws Exception {
        NewProfile.create();
        SeasonDraft draft = fromTheHub();
        draft.findViewById(R.id.start_draft).performClick();
        pick(draft, 0);
        // The draft ends between 170 and 180 seconds after it starts. It is still open at 170 s
        // and finishing by 180 s.
        ShadowLooper.idleMainLooper(170, TimeUnit.SECONDS);
        assertFalse(draft.isFinishing());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertTrue(draft.isFinishing());
        Intent result = nextStarted(draft);
        // The game is scored with the team as it stands, here a single pick.
        assertEquals(draft.testTeam.getRating(), result.getExtras().getInt("rating"));
        // A draft ended by the timer is recorded as a loss.
        assertEquals(Arrays.asList("L"), tinyDB.getObject("currentDraftSeason", DraftSeasonsObject.class).form);
        assertEquals(1, tinyDB.getInt("number_of_drafts"));
        DraftRewards_Season rewards = Robolectric.buildActivity(DraftRewards_Season.class, result).setup().get();
        assertEquals("LOSE", text(rewards, R.id.result_wintieloss));
        assertEquals("0", text(rewards, R.id.points_text));
    }

    @Test
    public void moreTimeCostsCoinsAndPutsTheEndOff() throws Exception {
        NewProfile.create();
        // The draft is built directly, without going through the hub first.
        SeasonDraft draft = Robolectric.buildActivity(SeasonDraft.class).setup().get();
        draft.findViewById(R.id.start_draft).performClick();
        pick(draft, 0);
        draft.findViewById(R.id.buy_more_time).performClick();
        assertEquals(View.VISIBLE, draft.findViewById(R.id.buy_time_layout).getVisibility());
        draft.findViewById(R.id.buy_10_seconds).performClick();
        assertEquals("+10 SECONDS ADDED", ShadowToast.getTextOfLatestToast());
        // A new profile holds 1,000,000 coins, and ten extra seconds cost 20,000.
        assertEquals(1000000 - 20000, tinyDB.getInt("myCoins"));

        // With ten more seconds bought, nothing has started by 183 s; the rewards screen starts
        // within the next 8 s.
        ShadowLooper.idleMainLooper(183, TimeUnit.SECONDS);
        assertNull(nextStarted(draft));
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(DraftRewards_Season.class.getName(), nextStarted(draft).getComponent().getClassName());
    }

    @Test
    public void aDraftSeasonEndsInPromotionStayingOrRelegation() throws Exception {
        NewProfile.create();
        int coins = tinyDB.getInt("myCoins");
        int gold = tinyDB.getInt("GOLD");

        // With 12 points in division 10, the season ends in promotion to division 9. The season
        // number goes to 2, and the player gets one gold pack and rewardCoins(1, 10).
        End_of_Draft_Season_Activity end = endSeason(10, 12);
        assertEquals(9, tinyDB.getObject("currentDraftSeason", DraftSeasonsObject.class).division);
        assertEquals(2, tinyDB.getInt("DraftSeasonNumber"));
        assertEquals(gold + 1, tinyDB.getInt("GOLD"));
        // Each assignment adds the step's reward to the running total of expected coins.
        assertEquals(coins += DraftSeasonsObject.rewardCoins(1, 10), tinyDB.getInt("myCoins"));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The summary toast appears only after the screen's 6 s wait.
        assertEquals("DIVISION 9 REWARD 5000 COINS 1 GOLD PACK", ShadowToast.getTextOfLatestToast());
        assertEquals(DraftSeasonsActivity.class.getName(), nextStarted(end).getComponent().getClassName());

        // 6 points in division 9 keeps the player there and pays rewardCoins(0, 9).
        endSeason(9, 6);
        assertEquals(9, tinyDB.getObject("currentDraftSeason", DraftSeasonsObject.class).division);
        assertEquals(coins += DraftSeasonsObject.rewardCoins(0, 9), tinyDB.getInt("myCoins"));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("DIVISION 9 REWARD 2000 COINS", ShadowToast.getTextOfLatestToast());

        // 4 points in division 9 drops the player to division 10, with no coins and no gold added.
        endSeason(9, 4);
        assertEquals(10, tinyDB.getObject("currentDraftSeason", DraftSeasonsObject.class).division);
        assertEquals(coins, tinyDB.getInt("myCoins"));
        assertEquals(gold + 1, tinyDB.getInt("GOLD"));
    }

    private SeasonDraft fromTheHub() {
        DraftSeasonsActivity hub = Robolectric.buildActivity(DraftSeasonsActivity.class).setup().get();
        hub.findViewById(R.id.seasons_draft_start).performClick();
        return Robolectric.buildActivity(SeasonDraft.class, nextStarted(hub)).setup().get();
    }

    /** Taps the empty slot, waits for the five candidates and takes the first. */
    private static void pick(SeasonDraft draft, int slot) {
        draft.playerbuttons[slot].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Pressing the empty slot brings up the candidates after a delay; 1201 ms is waited before
        // the first candidate is tapped.
        ShadowLooper.idleMainLooper(1201, TimeUnit.MILLISECONDS);
        draft.findViewById(R.id.draftplayer1_layout).performClick();
    }

    private End_of_Draft_Season_Activity endSeason(int division, int points) {
        // The season is created with no games left, so opening End_of_Draft_Season_Activity
        // settles it with the given points.
        DraftSeasonsObject season = new DraftSeasonsObject(division, 10, 0, MyApplication.getContext());
        season.divisionPoints = points;
        season.gamesLeft = 0;
        tinyDB.putObject("currentDraftSeason", season);
        return Robolectric.buildActivity(End_of_Draft_Season_Activity.class).setup().get();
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
