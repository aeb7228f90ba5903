/*
 * Robolectric tests of the draft mode: the hub opened from home, a quick draft filled with eleven
 * picks and submitted for rewards, a submission refused with a starter missing, and re-draft use
 * and purchase. A pick touches a slot button in playerbuttons, advances the paused main looper
 * until the options can be taken, and clicks one of the five option layouts. The tests read
 * QuickDraftActivity's testTeam.squad and formation fields directly. Delayed work posted by the
 * screens runs only when idle advances the clock.
 */
package com.gmail.developers.nico.futseasons18.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.NewProfile;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DraftTest {

    /**
     * These are the five candidate layouts, indexed by the option number passed to pick.
     */
    private static final int[] OPTIONS = {R.id.draftplayer1_layout, R.id.draftplayer2_layout,
            R.id.draftplayer3_layout, R.id.draftplayer4_layout, R.id.draftplayer5_layout};

    private final TinyDB tinyDB = new TinyDB(MyApplication.getContext());

    @Test
    public void theHubOpensFromHomeWithItsStats() throws Exception {
        NewProfile.create();
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        home.findViewById(R.id.home_drafts).performClick();
        DraftSeasonsActivity hub = Robolectric.buildActivity(DraftSeasonsActivity.class, nextStarted(home)).setup().get();
        // Advancing 2000 ms lets the hub's delayed updates fill its text before it is read.
        idle(2000);

        assertEquals("BEST DRAFT: 0", text(hub, R.id.best_draft));
        assertEquals("DRAFTS COMPLETED: 0", text(hub, R.id.draft_number).trim());
        assertEquals("SEASON 1", text(hub, R.id.seasonnumber));
        assertEquals("10", text(hub, R.id.seasongamesremaining));
        hub.findViewById(R.id.quick_draft).performClick();
        assertEquals(QuickDraftActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void aQuickDraftOfElevenStartersEarnsItsRewards() throws Exception {
        QuickDraftActivity draft = startDraft();
        // Starting a draft is expected to give 25 XP on a new profile.
        assertEquals(25, tinyDB.getInt("myXP"));
        // For each formation and slot, element 0 is the position the drafted player must have.
        String[][][] slots = FormationData.setPositionBaseNames();
        for (int slot = 0; slot < 11; slot++) {
            // slot % 5 cycles through options 0 to 4, so every candidate layout is used.
            pick(draft, slot, slot % 5);
            PlayerObjects player = draft.testTeam.squad[slot];
            assertEquals(slots[draft.formation][slot][0], player.position);
            assertTrue(Integer.parseInt(player.rating) >= 77);
        }
        draft.findViewById(R.id.submit_team).performClick();
        Intent rewards = nextStarted(draft);
        assertEquals(DraftRewardsActivity.class.getName(), rewards.getComponent().getClassName());
        // Submitting adds 500 XP, taking the total from 25 to 525.
        assertEquals(525, tinyDB.getInt("myXP"));

        // 182 or more (rating plus chemistry) is a tier 1 draft, 191 or more tier 2.
        Bundle result = rewards.getExtras();
        int score = result.getInt("rating") + result.getInt("chemistry");
        // For example, rating 170 plus chemistry 15 gives 185, which is tier 1.
        assertEquals(score >= 191 ? 2 : score >= 182 ? 1 : 0, result.getInt("result"));
        // For score 185 at tier 1 with 3 leagues and 4 nations, this is 185*1*20 + 80*3*4 = 3700 +
        // 960 = 4660. At tier 0 only the league and nation term remains.
        int coins = score * result.getInt("result") * 20 + 80 * result.getInt("userLeagues") * result.getInt("userNations");
        DraftRewardsActivity screen = Robolectric.buildActivity(DraftRewardsActivity.class, rewards).setup().get();
        // The coins are credited when the rewards screen is built. The 4100 ms wait below only
        // lets the shown count reach its final value.
        assertEquals(1000000 + coins, tinyDB.getInt("myCoins"));
        idle(4100);
        assertEquals(String.valueOf(coins), text(screen, R.id.rewardcoins));

        // The same squad with a tier 2 score adds a TOTS pack.
        int tots = tinyDB.getInt("tots");
        // The same extras are sent again with result forced to 2, building a second rewards
        // screen.
        screen = Robolectric.buildActivity(DraftRewardsActivity.class, new Intent(rewards).putExtra("result", 2)).setup().get();
        assertEquals(tots + 1, tinyDB.getInt("tots"));
        assertEquals("TOTS PACK ADDED TO INVENTORY!", ShadowToast.getTextOfLatestToast());

        idle(4100);
        screen.findViewById(R.id.backtohomefromrewards).performClick();
        DraftSeasonsActivity hub = Robolectric.buildActivity(DraftSeasonsActivity.class, nextStarted(screen)).setup().get();
        assertEquals("BEST DRAFT: " + score, text(hub, R.id.best_draft));
        // Back on the hub, the best draft shows the submitted score and one completed draft.
        assertEquals("DRAFTS COMPLETED: 1", text(hub, R.id.draft_number));
    }

    @Test
    public void aDraftWithAStarterMissingIsNotSubmitted() throws Exception {
        QuickDraftActivity draft = startDraft();
        // Only slots 0 to 9 are filled, so the eleventh starter is missing.
        for (int slot = 0; slot < 10; slot++) {
            pick(draft, slot, 0);
        }
        draft.findViewById(R.id.submit_team).performClick();

        assertEquals(draft.getString(R.string.finishtoast), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(draft));
        // A refused submission never writes the draft counter.
        assertFalse(tinyDB.preferences.contains("number_of_drafts"));
    }

    @Test
    public void aReDraftUsesOneAndMoreCostCoins() throws Exception {
        QuickDraftActivity draft = startDraft();
        // Tapping slot 0 draws its options, and the re-draft that follows replaces them.
        tap(draft.playerbuttons[0]);
        idle(1201);
        draft.findViewById(R.id.refresh_draft_button).performClick();
        // The options drawn before the re-draft can no longer be picked.
        draft.findViewById(OPTIONS[0]).performClick();
        assertNull(draft.testTeam.squad[0]);
        // One re-draft was used, leaving 4 in inventory, and the counter text matches.
        assertEquals(4, tinyDB.getInt("reDraft"));
        assertEquals("4", text(draft, R.id.redraft_number));
        // Four more presses use up the inventory and end on the toast that reports none left, with
        // the buy options shown.
        for (int i = 0; i < 4; i++) {
            draft.findViewById(R.id.refresh_draft_button).performClick();
        }
        assertEquals("NO RE-DRAFTS IN INVENTORY!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, draft.findViewById(R.id.buy_refresh_layout).getVisibility());

        draft.findViewById(R.id.buy_1_redraft).performClick();
        assertEquals(1, tinyDB.getInt("reDraft"));
        // One re-draft costs 30000, so 1,000,000 becomes 970,000.
        assertEquals(970000, tinyDB.getInt("myCoins"));
        // At 970,000 coins the 100 re-draft purchase is refused. Count and coins stay as they
        // were, and the not-enough layout is shown.
        draft.findViewById(R.id.buy_100_redraft).performClick();
        assertEquals(1, tinyDB.getInt("reDraft"));
        assertEquals(970000, tinyDB.getInt("myCoins"));
        assertEquals(View.VISIBLE, draft.findViewById(R.id.not_enough_layout).getVisibility());

        // The re-drafted options are still for the slot first tapped.
        idle(1201);
        draft.findViewById(OPTIONS[0]).performClick();
        assertNotNull(draft.testTeam.squad[0]);
    }

    /**
     * Builds a fresh profile, starts a quick draft and waits 1300 ms for the start to finish.
     */
    private static QuickDraftActivity startDraft() throws Exception {
        NewProfile.create();
        QuickDraftActivity draft = Robolectric.buildActivity(QuickDraftActivity.class).setup().get();
        draft.findViewById(R.id.start_draft).performClick();
        idle(1300);
        return draft;
    }

    // Taps an empty slot, waits until its five candidates can be picked and picks one.
    private static void pick(QuickDraftActivity draft, int slot, int option) {
        tap(draft.playerbuttons[slot]);
        idle(1201);
        draft.findViewById(OPTIONS[option]).performClick();
    }

    /**
     * Sends DOWN then UP, because the slot buttons react to touch events rather than clicks.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the activity started nothing.
     */
    private static Intent nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
