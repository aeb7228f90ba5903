/*
 * Robolectric tests that drive the squad-building-challenge screens and check their results: the
 * challenge menu, a challenge's requirements, the player picker and submitting a squad. The tests
 * check toasts, stored completion, coins and the menu's progress figures. Robolectric does not
 * launch the activities on its own, so each test steps through the flow itself. A click only
 * records a start intent, nextStarted drains the main looper and returns that intent, and the test
 * builds the next activity from it. Picker results go back to the challenge through receiveResult.
 * Most tests start from NewProfile.create(); the last test reads the seeded challenge table
 * instead of a screen.
 */
package com.gmail.developers.nico.futseasons18.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.NewProfile;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.SeededDatabase;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;
import com.gmail.developers.nico.futseasons18.room.SquadBuildingChallenge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class SBCTest {

    /**
     * Reads the values that the screens write to storage, such as coins and club players, so a
     * test can compare them before and after an action.
     */
    private final TinyDB tinyDB = new TinyDB(MyApplication.getContext());

    @Test
    public void homeOpensTheChallengeListAndATapStartsAChallenge() throws Exception {
        NewProfile.create();
        // Clicking home_sbc only records an intent; the menu is built from that intent on the next
        // line.
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        home.findViewById(R.id.home_sbc).performClick();
        SBCMenuActivity menu = Robolectric.buildActivity(SBCMenuActivity.class, nextStarted(home)).setup().get();
        // A new profile has completed no challenge, so the overall figure reads "0%".
        assertEquals("0%", text(menu, R.id.sbc_percent_total));

        // Category 4 lists four challenges. Tapping position 2, "Final Boss", starts SBCActivity
        // with the extra "sbc" set to "173404".
        menu.findViewById(R.id.sbc_category4).performClick();
        GridView elite = menu.findViewById(R.id.sbc_grid);
        assertEquals(4, elite.getCount());
        assertEquals("Final Boss", ((SquadBuildingChallenge) elite.getItemAtPosition(2)).name);
        elite.performItemClick(null, 2, 0);
        Intent challenge = nextStarted(menu);
        assertEquals("173404", challenge.getStringExtra("sbc"));

        // Its requirements: chemistry 80, rating 86 and one player; none for the empty columns.
        SBCActivity sbc = Robolectric.buildActivity(SBCActivity.class, challenge).setup().get();
        assertEquals("MIN CHEM: 80", text(sbc, R.id.sbcreq1_start));
        assertEquals("MIN RATING: 86", text(sbc, R.id.sbcreq2_start));
        assertEquals(PlayerObjects.getById("216228").getCardName() + " IN SQUAD", text(sbc, R.id.sbcreq3_start));
        // The fourth requirement column has nothing to show, so it is hidden rather than left
        // blank.
        assertEquals(View.GONE, sbc.findViewById(R.id.sbcreq4_start).getVisibility());
        sbc.findViewById(R.id.start_sbc).performClick();
        // Advancing the clock one second runs the work that start_sbc posts, before the test
        // checks whether the slot is visible.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, sbc.findViewById(R.id.player1).getVisibility());
    }

    @Test
    public void aSquadMeetingTheRequirementsCompletesTheChallengeAndGivesItsReward() throws Exception {
        NewProfile.create();
        // First Steps: chemistry 50 in a 4-4-2; one league links every pair of players.
        SBCActivity sbc = start("227797");
        // Every pair of players shares a league, so eleven players from the same league meet the
        // chemistry requirement.
        for (int slot = 0; slot < 11; slot++) {
            pick(sbc, slot, p -> p.league.equals("Premier League"));
        }
        // The coins are read before the first submit. Every later coin check is measured from this
        // value.
        int coins = tinyDB.getInt("myCoins");
        sbc.findViewById(R.id.submit_team).performClick();

        assertEquals(sbc.getString(R.string.sbc_done), ShadowToast.getTextOfLatestToast());
        assertTrue(SquadBuildingChallenge.byId("227797").completed);
        PlayerObjects reward = PlayerObjects.getById("227797");
        // The club stores the reward card under its toString key. Setting cardType to "sbc0" on
        // the looked-up player makes the key match, and the assertion expects false stored under
        // it.
        reward.cardType = "sbc0";
        assertEquals(false, tinyDB.getMyClubPlayers("myClubPlayers").get(reward.toString()));
        // A second tap gives nothing more; done again on a new screen, the reward is already in
        // the club and pays its sell price.
        sbc.findViewById(R.id.submit_team).performClick();
        // A second submit on a completed screen pays nothing, so the coins stay at the value read
        // before the first submit.
        assertEquals(coins, tinyDB.getInt("myCoins"));
        SBCActivity again = start("227797");
        for (int slot = 0; slot < 11; slot++) {
            pick(again, slot, p -> p.league.equals("Premier League"));
        }
        again.findViewById(R.id.submit_team).performClick();
        // The reward is already in the club, so repeating the challenge pays getSellPrice of the
        // reward's rating instead.
        assertEquals(coins + PlayerObjects.getSellPrice(Integer.parseInt(reward.rating)), tinyDB.getInt("myCoins"));

        // The clock is advanced 2.1 s so that work still pending on the first screen runs before
        // its see_reqs button is tapped.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        sbc.findViewById(R.id.see_reqs).performClick();
        SBCMenuActivity menu = Robolectric.buildActivity(SBCMenuActivity.class, nextStarted(sbc)).setup().get();
        GridView basics = menu.findViewById(R.id.sbc_grid);
        // The first cell of the basic category is built straight from the grid's adapter, so its
        // completed mark can be read.
        ImageView done = basics.getAdapter().getView(0, null, basics).findViewById(R.id.completed);
        assertEquals(R.drawable.completed, shadowOf(done.getDrawable()).getCreatedFromResId());
        assertEquals("25%", text(menu, R.id.sbc_percent0));
        assertEquals("5%", text(menu, R.id.sbc_percent_total));
    }

    @Test
    public void aSubmitFailingARequirementIsRefused() throws Exception {
        NewProfile.create();
        // Elite Eleven asks for a team rating of 84.
        SBCActivity sbc = start("106488");
        // Submitting with empty slots is refused with the finish_team toast before any requirement
        // is checked.
        sbc.findViewById(R.id.submit_team).performClick();
        assertEquals(sbc.getString(R.string.finish_team), ShadowToast.getTextOfLatestToast());
        for (int slot = 0; slot < 11; slot++) {
            // Only players rated under 70 are chosen, so the squad falls short of the rating
            // requirement.
            pick(sbc, slot, p -> Integer.parseInt(p.rating) < 70);
        }
        sbc.findViewById(R.id.submit_team).performClick();

        assertEquals(sbc.getString(R.string.sbc_notdone), ShadowToast.getTextOfLatestToast());
        assertFalse(SquadBuildingChallenge.byId("106488").completed);
        sbc.findViewById(R.id.see_reqs).performClick();
        ImageView rating = sbc.findViewById(R.id.req2check);
        // The rating requirement's check mark, req2check, shows the red cross after the failed
        // submit.
        assertEquals(R.drawable.redex, shadowOf(rating.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingThePickerWithoutAChoiceKeepsTheSlot() throws Exception {
        NewProfile.create();
        SBCActivity sbc = start("227797");
        // Any player fills slot 9; the picker shows this slot as "ST" below.
        pick(sbc, 9, p -> true);
        PlayerObjects striker = sbc.sbcTeam.squad[9];

        // A tap on the filled slot shows the player, whose switch button opens the picker again.
        touch(sbc.playerbuttons[9], MotionEvent.ACTION_DOWN);
        touch(sbc.playerbuttons[9], MotionEvent.ACTION_UP);
        sbc.findViewById(R.id.switchplayer).performClick();
        Intent request = shadowOf(sbc).getNextStartedActivity();
        SBCMarketActivity market = Robolectric.buildActivity(SBCMarketActivity.class, request).setup().get();
        assertEquals("ST", text(market, R.id.sbc_market_position));
        // Backing out returns the picker's result code and intent with no chosen player. These are
        // passed back as onActivityResult would receive them.
        market.onBackPressed();
        shadowOf(sbc).receiveResult(request, shadowOf(market).getResultCode(), shadowOf(market).getResultIntent());

        // The same object is still in the slot, not an equal copy.
        assertSame(striker, sbc.sbcTeam.squad[9]);
        assertEquals(sbc.getString(R.string.playernotadded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyRequiredPlayerHasASlotOfHisPositionInTheChallengesFormation() throws Exception {
        // The picker offers a slot only players of the slot's position.
        for (SquadBuildingChallenge challenge : SeededDatabase.open().sbcDao().getAll()) {
            // A challenge with no required player has nothing to check.
            if (!challenge.reqPlayer.equals("")) {
                String position = PlayerObjects.getById(challenge.reqPlayer).position;
                // An empty formation field counts as formation 0.
                int formation = challenge.formation.equals("") ? 0 : Integer.parseInt(challenge.formation);
                // setPositionBaseNames has one row per formation. Each slot's element 0 is its
                // position name, and the challenge's name labels the failure.
                assertTrue(challenge.name, Arrays.stream(FormationData.setPositionBaseNames()[formation])
                        .anyMatch(slot -> slot[0].equals(position)));
            }
        }
    }

    private static SBCActivity start(String id) {
        Intent intent = new Intent(MyApplication.getContext(), SBCActivity.class).putExtra("sbc", id);
        SBCActivity sbc = Robolectric.buildActivity(SBCActivity.class, intent).setup().get();
        // Each test starts the challenge right away and idles one second, as in the first test, so
        // the slots are shown before any pick.
        sbc.findViewById(R.id.start_sbc).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return sbc;
    }

    /** Touches the slot and chooses, in the picker, the first wanted player not yet in the squad. */
    private static void pick(SBCActivity sbc, int slot, Predicate<PlayerObjects> wanted) {
        touch(sbc.playerbuttons[slot], MotionEvent.ACTION_DOWN);
        Intent request = shadowOf(sbc).getNextStartedActivity();
        SBCMarketActivity market = Robolectric.buildActivity(SBCMarketActivity.class, request).setup().get();
        GridView players = market.findViewById(R.id.sbc_market_grid);
        int i = 0;
        // The scan has no upper bound, so the grid must hold at least one wanted player who is not
        // already in sbcTeam.
        while (!wanted.test((PlayerObjects) players.getItemAtPosition(i))
                || TeamObjects.containsDupePlayer(sbc.sbcTeam, (PlayerObjects) players.getItemAtPosition(i))) {
            i++;
        }
        players.performItemClick(null, i, 0);
        // Passing the picker's result back to the challenge fills the slot with the chosen player.
        shadowOf(sbc).receiveResult(request, shadowOf(market).getResultCode(), shadowOf(market).getResultIntent());
    }

    private static void touch(View view, int action) {
        // The event has zero down time, event time, coordinates and meta state; only the action
        // matters to the slot buttons.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        // Running the queued main-looper work lets any pending start take place. The method
        // returns null when no activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
