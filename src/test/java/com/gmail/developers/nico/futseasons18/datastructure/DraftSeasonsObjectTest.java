/*
 * Plays through a draft season in division 10: each result is scored against that division's
 * per-game thresholds, the season is checked and ended, and the next season is saved to TinyDB.
 * The test then uses that saved season to check that the staying-up line keeps the division and
 * one point below it sends the team down again.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DraftSeasonsObjectTest {

    private final Context context = MyApplication.getContext();
    private final TinyDB tinyDB = new TinyDB(context);

    @Test
    public void scoresAgainstTheDivisionsThresholdsAndEndsTheSeason() {
        // Starting at season 1 lets the test see ending a season raise the number to 2.
        tinyDB.putInt("DraftSeasonNumber", 1);
        DraftSeasonsObject season = new DraftSeasonsObject(10, 10, 0, context);
        // The row for game 0 gives the score for a win at [0] and the score for a draw at [1]; all
        // later results here reuse it.
        int[] game = DraftSeasonsObject.divison_10_draft_thresholds()[season.gamesNumber];
        int win = game[0];
        int tie = game[1];

        // A score equal to the win mark wins, one equal to the draw mark draws, and one below it
        // loses: W-D-L gives 3 + 1 + 0 = 4 points, with 3 of 10 games played.
        season.recordResult(win, win, tie);
        season.recordResult(tie, win, tie);
        season.recordResult(tie - 1, win, tie);
        assertEquals("W-D-L", season.getForm());
        assertEquals(4, season.divisionPoints);
        assertEquals(7, season.gamesLeft);
        assertEquals(3, season.gamesNumber);
        assertFalse(season.checkSeason(context));

        // Scores above the win mark are recorded until the points reach the promotion line,
        // [10][0].
        while (season.divisionPoints < DraftSeasonsObject.getDivisionThresholds()[10][0]) {
            season.recordResult(win + 1, win, tie);
        }
        assertTrue(season.checkSeason(context));
        // endSeason returns 1 for promotion. The next season is saved in division 9 with no points
        // and no form, and the season number goes up.
        assertEquals(1, season.endSeason(context));
        DraftSeasonsObject next = tinyDB.getObject("currentDraftSeason", DraftSeasonsObject.class);
        assertEquals(9, next.division);
        assertEquals(0, next.divisionPoints);
        assertEquals("", next.getForm());
        assertEquals(2, tinyDB.getInt("DraftSeasonNumber"));

        // Staying up in division 9, then a relegation back to 10.
        next.divisionPoints = DraftSeasonsObject.getDivisionThresholds()[9][1];
        // [9][1] is the staying-up line: exactly on it returns 0 and stays in 9, and one point
        // below returns -1 and drops to 10.
        assertEquals(0, next.endSeason(context));
        assertEquals(9, tinyDB.getObject("currentDraftSeason", DraftSeasonsObject.class).division);
        next.divisionPoints = DraftSeasonsObject.getDivisionThresholds()[9][1] - 1;
        assertEquals(-1, next.endSeason(context));
        assertEquals(10, tinyDB.getObject("currentDraftSeason", DraftSeasonsObject.class).division);
    }
}
