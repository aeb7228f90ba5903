/*
 * Checks SeasonObject's form string from goals for and against, that ending a season exactly on
 * the relegation line keeps the division in the saved season, and that the top-scorers table sorts
 * scorers and pads empty rows. The tests read the saved season back through TinyDB.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SeasonObjectTest {

    private final Context context = MyApplication.getContext();
    private final TinyDB tinyDB = new TinyDB(context);

    @Test
    public void aNewSeasonRecordsResultsAndStaysUpOnTheRelegationLine() {
        SeasonObject season = new SeasonObject(5, 10, context);
        // 2-1 is a win and 0-0 a draw, giving the form "W-D".
        season.recordResult(2, 1);
        season.recordResult(0, 0);
        assertEquals("W-D", season.getForm());

        // Exactly on division 5's staying-up line, endSeason returns 0 and the saved season stays
        // in 5.
        season.divisionPoints = SeasonObject.getDivisionThresholds()[5][1];
        assertEquals(0, season.endSeason(context));
        assertEquals(5, tinyDB.getObject("currentSeason", SeasonObject.class).division);
    }

    @Test
    public void topScorersFillEveryRow() {
        SeasonObject season = new SeasonObject(5, 10, context);
        // With no scorers, each of the 2 rows asked for is padded as a blank name with "0".
        String[][] none = season.getTopScorersMap(new HashMap<>(), 2);
        assertArrayEquals(new String[][]{{"", "0"}, {"", "0"}}, none);

        HashMap<String, Integer> scorers = new HashMap<>();
        scorers.put("a", 1);
        scorers.put("b", 3);
        // Rows run from most goals to fewest, b's 3 before a's 1, and the third row is padded.
        String[][] two = season.getTopScorersMap(scorers, 3);
        assertArrayEquals(new String[][]{{"b", "3"}, {"a", "1"}, {"", "0"}}, two);
    }
}
