/*
 * Opens the seeded Room database and checks the player queries the app depends on: random cards by
 * position with a rating floor or ceiling, a club's players, and the club list. It also checks how
 * squad-building challenges are marked completed. Completion is written through
 * SquadBuildingChallenge and counted through sbcDao, so both paths reach the same table.
 */
package com.gmail.developers.nico.futseasons18.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gmail.developers.nico.futseasons18.SeededDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerDatabaseTest {

    @Test
    public void seedsFromTheAssetsAndAnswersTheJobsQueries() throws Exception {
        AppDatabase db = SeededDatabase.open();

        // The floor of 77 is inclusive for a random striker, and the ceiling of 83 is inclusive
        // for a random keeper.
        Player striker = db.playerDao().getRandomPlayerByPositionAndMinRating("ST", 77);
        assertEquals("ST", striker.position);
        assertTrue(striker.rating >= 77);
        Player keeper = db.playerDao().getRandomPlayerbyPositionAndMaxRating("GK", 83);
        assertEquals("GK", keeper.position);
        assertTrue(keeper.rating <= 83);

        List<Player> club = db.playerDao().getOpponentbyClubName("Arsenal");
        // A club needs at least 11 players to field an opponent.
        assertTrue(club.size() >= 11);
        for (Player p : club) {
            assertEquals("Arsenal", p.club);
        }

        // Listing Serie A clubs through getClubs with an empty first argument must match the
        // generic distinct-field query.
        assertEquals(db.playerDao().getClubs("", "Serie A"), db.playerDao().getDistinctField("club", "league", "Serie A", "club"));

        List<SquadBuildingChallenge> challenges = SquadBuildingChallenge.byCategory(0);
        assertFalse(challenges.isEmpty());
        String id = challenges.get(0).id;
        // Category 0 starts with no completed challenges; marking one completed is seen both by
        // byId and by the count.
        assertEquals(0, db.sbcDao().completedByCategory(0));
        SquadBuildingChallenge.setCompleted(id, true);
        assertTrue(SquadBuildingChallenge.byId(id).completed);
        assertEquals(1, db.sbcDao().completedByCategory(0));
    }
}
