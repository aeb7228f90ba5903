/*
 * Runs the app's opening screens under Robolectric: the home screen, profile creation, settings
 * and the XP level-up reward. Each test sets up a profile with NewProfile.create or by hand,
 * builds the activities, then checks their views, toasts, the keys they wrote through TinyDB and
 * which activity they start next. nextStarted runs pending main-looper work before it reads the
 * next started intent, so starts posted to the looper are seen. tap sends a lone ACTION_UP touch
 * for controls that are driven by touches rather than clicks.
 */
package com.gmail.developers.nico.futseasons18.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.NewProfile;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.SeededDatabase;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.XP_object;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Built on the application context, so it reads and writes the same store the activities use,
     * and each assertion sees what a screen saved.
     */
    private final TinyDB tinyDB = new TinyDB(MyApplication.getContext());

    @Test
    public void aFreshInstallStartsWithProfileCreation() {
        // With no saved profile, the home screen finishes at once and hands off to profile
        // creation.
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        assertTrue(home.isFinishing());
        assertEquals(CreateProfileActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void aNewProfileKeepsItsFormationAndStartsWithItsSquadAndCoins() throws Exception {
        // The formation is chosen before the crest, which opens another screen.
        NewProfile.create("Test FC", R.id.fourthreethree);

        assertEquals("Test FC", tinyDB.getString("myClubName"));
        // The R.id.fourthreethree button is expected to save index 4, which the next lines use to
        // find the formation's name and starter positions.
        int formation = tinyDB.getInt("myFormation");
        assertEquals(4, formation);
        assertEquals("crest_chelsea", tinyDB.getString("myBadge"));
        // Only the presence of the freepacks key is checked, not its value.
        assertTrue(tinyDB.preferences.contains("freepacks"));
        ArrayList<String> squad = tinyDB.getListString("mySquad");
        // The new squad has 23 cards: 11 starters, checked by assertStartersStandIn, and 12 more.
        assertEquals(23, squad.size());
        for (String player : squad) {
            // Each stored string is parsed back into a PlayerObjects so that its id can be looked
            // up in the database; the same string must also be marked true in the myClubPlayers
            // map.
            assertNotNull(PlayerObjects.getById(new PlayerObjects(player).id));
            assertTrue(tinyDB.getMyClubPlayers("myClubPlayers").get(player));
        }
        // The pressed button shows the name that the match gives the stored formation (entry 0 of
        // formations_array is a header), and the starters stand as FormationData has it.
        CreateProfileActivity profile = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        String shown = ((Button) profile.findViewById(R.id.fourthreethree)).getText().toString();
        // For the stored 4 the expected label is entry 5 of formations_array.
        assertEquals(profile.getResources().getStringArray(R.array.formations_array)[formation + 1], shown);
        assertStartersStandIn(formation);

        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        // 1000000 coins and 120 tokens are the starting balances; StoreTest works its prices out
        // from these same numbers.
        assertEquals("1000000", ((TextView) home.findViewById(R.id.home_coins)).getText().toString());
        assertEquals("120", ((TextView) home.findViewById(R.id.home_tokens)).getText().toString());
    }

    @Test
    public void aTappedFormationIsTheOnePreviewedAndKept() throws Exception {
        // A tap on the third button, 4-5-1-Flat, then going on without a long press.
        CreateProfileActivity profile = NewProfile.create("Test FC", R.id.threefivetwo, true);
        // pitch[f][i][0] is the x of slot i's centre in formation f at this screen width.
        int[][][] pitch = FormationData.setPositions(profile.getWindowManager().getDefaultDisplay().getWidth());
        for (int i = 0; i < 11; i++) {
            ImageButton player = profile.playerbuttons[i];
            // Each button's left edge must sit at the slot centre minus half its measured width,
            // with a delta of 0, so the preview uses formation 2's layout exactly.
            assertEquals(pitch[2][i][0] - player.getMeasuredWidth() / 2, player.getX(), 0);
        }
        assertEquals(2, tinyDB.getInt("myFormation"));
        assertStartersStandIn(2);
    }

    @Test
    public void aClubNameMustBeThreeToElevenLetters() throws Exception {
        // The database and a badge are set by hand, so the activity can be built without a profile
        // and nothing else stops the save.
        SeededDatabase.open();
        tinyDB.putString("myBadge", "crest_chelsea");
        CreateProfileActivity profile = Robolectric.buildActivity(CreateProfileActivity.class).setup().get();
        profile.findViewById(R.id.chooseformation).performClick();
        // A formation is chosen with a long press, so the club name check is the only thing that
        // can block going on.
        profile.findViewById(R.id.fourfourtwo).performLongClick();
        EditText name = profile.findViewById(R.id.editText);

        // A name of spaces only gets the "enter a club" toast, so blank input is treated as empty.
        name.setText("  ");
        profile.findViewById(R.id.gotomainactivity).performClick();
        assertEquals(profile.getString(R.string.enterclub_toast), ShadowToast.getTextOfLatestToast());
        // Two letters is one short of the minimum and gets the length toast instead.
        name.setText("FC");
        profile.findViewById(R.id.gotomainactivity).performClick();
        assertEquals(profile.getString(R.string.clubname_length), ShadowToast.getTextOfLatestToast());

        // After both refusals, no club name is stored and no activity is started.
        assertFalse(tinyDB.preferences.contains("myClubName"));
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void settingsSetTheMatchLengthAndDeleteTheAccount() throws Exception {
        NewProfile.create();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The match-length options take a touch event; the chosen number of seconds is saved as
        // gamesecs and confirmed by a toast.
        tap(settings, R.id.matchlength120secs);
        assertEquals(120, tinyDB.getInt("gamesecs"));
        assertEquals("GAME LENGTH SET TO 120 SECONDS", ShadowToast.getTextOfLatestToast());
        tap(settings, R.id.matchlength15sec);
        assertEquals(15, tinyDB.getInt("gamesecs"));

        // Deleting needs the confirming yesdelete click. It wipes the profile keys and sends the
        // user back to profile creation.
        settings.findViewById(R.id.deleteaccountbutton).performClick();
        settings.findViewById(R.id.yesdelete).performClick();
        assertFalse(tinyDB.preferences.contains("myClubName"));
        assertFalse(tinyDB.preferences.contains("mySquad"));
        assertEquals(CreateProfileActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void aNewXpLevelOpensItsRewardThenHome() throws Exception {
        NewProfile.create();
        XP_object level = tinyDB.getObject("currentXP", XP_object.class);
        // XP is set one point above the current level's first threshold, which is enough for the
        // home screen to start the level-up screen.
        tinyDB.putInt("myXP", XP_object.getXPThresholds()[level.XPlevel][0] + 1);

        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        Intent levelUp = nextStarted(home);
        assertEquals(XPlLevelUpActivity.class.getName(), levelUp.getComponent().getClassName());

        // The screen is built from the same intent the home screen sent.
        ActivityController<XPlLevelUpActivity> screen = Robolectric.buildActivity(XPlLevelUpActivity.class, levelUp).setup();
        // Made again, as on a configuration change, the screen raises the level and pays once.
        XPlLevelUpActivity reward = screen.recreate().get();
        assertEquals(level.XPlevel + 1, tinyDB.getObject("currentXP", XP_object.class).XPlevel);
        // The level goes up by one and XP goes back to 0.
        assertEquals(0, tinyDB.getInt("myXP"));
        // The coins are the starting 1000000 plus the reward for the old level, counted once even
        // though the screen was recreated.
        assertEquals(1000000 + XP_object.rewardCoins(level.XPlevel), tinyDB.getInt("myCoins"));
        // Advancing the main looper six seconds lets the delayed return to the home screen run.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(FUTSeasons19.class.getName(), nextStarted(reward).getComponent().getClassName());
    }

    /**
     * The first 11 entries of mySquad are the starters; slot i's card must play the base position
     * of slot i in that formation.
     */
    private void assertStartersStandIn(int formation) {
        ArrayList<String> squad = tinyDB.getListString("mySquad");
        for (int i = 0; i < 11; i++) {
            assertEquals(FormationData.setPositionBaseNames()[formation][i][0], new PlayerObjects(squad.get(i)).position);
        }
    }

    /**
     * Idling the main looper first records any activity start posted to it; the result is null
     * when nothing was started.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tap(android.app.Activity activity, int id) {
        // The event has down and event times of 0 and sits at (0, 0) with no meta state; only its
        // ACTION_UP is needed.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
