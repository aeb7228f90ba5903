/*
 * Checks how TeamObjects rates a side and works out chemistry, and builds an opponent. team and
 * player make eleven rating-80 cards in formation 0's positions, with chosen club, league and
 * nation strings, so the expected chemistry follows from the links alone. Other tests draw real
 * cards from the seeded database to check the rating average, the per-player and team chemistry,
 * the drawn card size and an opponent built from a club's players.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.SeededDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamObjectsTest {

    /**
     * For each slot of formation 0, [0] is the position name the slot expects.
     */
    private static final String[][] FORMATION_0 = FormationData.setPositionBaseNames()[0];

    @Test
    public void ratesTheUsersTeamFromTheDatabaseAndDrawsACard() throws Exception {
        SeededDatabase.open();
        TeamObjects team = new TeamObjects("Test FC", 0);
        int total = 0;
        for (int slot = 0; slot < 11; slot++) {
            // A random database card for the slot's position, rated at most 83, so each player
            // stands in his own position.
            PlayerObjects player = PlayerObjects.getRandomPlayerbyPositionAndMaxRating(FORMATION_0[slot][0], 83);
            team.addPlayer(player, slot);
            total += Integer.parseInt(player.rating);
        }
        team.setRating();
        team.calculateChemistry();

        // The team rating is the average rounded to the nearest whole number: a total of 885 gives
        // 80.45, so 80.
        assertEquals(Math.round(total / 11f), team.rating);
        int sum = 0;
        for (int slot = 0; slot < 11; slot++) {
            int chemistry = Integer.parseInt(team.getPlayerChemistry(team, slot));
            // Every player stands in his own position: base chemistry 4, plus his links.
            assertTrue(chemistry >= 4 && chemistry <= 10);
            sum += chemistry;
        }
        // Team chemistry is the sum of the players' chemistry, capped at 100.
        assertEquals(Math.min(sum, 100), team.chemistry);

        Bitmap card = team.squad[9].drawPlayerObjects();
        // The drawn card is always 540 by 820 pixels here.
        assertEquals(540, card.getWidth());
        assertEquals(820, card.getHeight());
    }

    @Test
    public void chemistryFollowsTheClubLeagueAndNationLinks() {
        // Same club: every link 6, every player 4 + 6 = 10, the team capped at 100.
        TeamObjects sameClub = team((slot) -> player(slot, "Club", "League", "Nation " + slot));
        // Eleven players at 10 each make 110, capped to 100.
        assertEquals(100, sameClub.getChemistry());
        assertTrue(Arrays.stream(sameClub.getLineChemistry()).allMatch(link -> link == 6));

        // Same league and nation across clubs also links at 6.
        TeamObjects leagueAndNation = team((slot) -> player(slot, "Club " + slot, "League", "Nation"));
        assertEquals(100, leagueAndNation.getChemistry());

        // Only the league, or only the nation, shared: 3 a link, 4 + 3 = 7 a player.
        TeamObjects leagueOnly = team((slot) -> player(slot, "Club " + slot, "League", "Nation " + slot));
        assertTrue(Arrays.stream(leagueOnly.getLineChemistry()).allMatch(link -> link == 3));
        // Eleven players at 7 make 77, below the cap.
        assertEquals(77, leagueOnly.getChemistry());
        TeamObjects nationOnly = team((slot) -> player(slot, "Club " + slot, "League " + slot, "Nation"));
        assertEquals(77, nationOnly.getChemistry());

        // Nothing shared: no links, only the position fit.
        TeamObjects strangers = team((slot) -> player(slot, "Club " + slot, "League " + slot, "Nation " + slot));
        // With no links, each player keeps only his base of 4: 11 × 4 = 44.
        assertEquals(44, strangers.getChemistry());
        assertEquals("4", strangers.getPlayerChemistry(strangers, 0));

        // A striker in goal fits only by 1; an empty slot has no chemistry.
        strangers.addPlayer(player(10, "Club 0", "League 0", "Nation 0"), 0);
        assertEquals(1, strangers.getBaseChemistry()[0]);
        strangers.removePlayer(1);
        assertEquals("0", strangers.getPlayerChemistry(strangers, 1));
        assertEquals(0, strangers.getBaseChemistry()[1]);
    }

    @Test
    public void anOpponentLinesUpTheClubsPlayers() throws Exception {
        SeededDatabase.open();
        String club = SeasonObject.getDivisionTeams(10).get(0);
        // An opponent from the first club listed in division 10.
        TeamObjects opponent = new TeamObjects(club, true, 10);

        int total = 0;
        for (int slot = 0; slot < 11; slot++) {
            assertNotNull(opponent.squad[slot]);
            assertEquals(club, opponent.squad[slot].club);
            total += Integer.parseInt(opponent.squad[slot].rating);
        }
        // Every slot is filled from that club, the keeper is in slot 0, and the rating and
        // chemistry follow the same rules as the user's team.
        assertEquals("GK", opponent.squad[0].position);
        assertEquals(Math.round(total / 11f), opponent.rating);
        assertEquals(opponent.getChemistry(), opponent.chemistry);
    }

    /**
     * Builds the card for a given slot, so each test can set its links with a lambda.
     */
    interface Maker {
        PlayerObjects make(int slot);
    }

    private static TeamObjects team(Maker maker) {
        TeamObjects team = new TeamObjects("Test FC", 0);
        for (int slot = 0; slot < 11; slot++) {
            team.addPlayer(maker.make(slot), slot);
        }
        return team;
    }

    // A card in the position of formation 0's slot, rated 80.
    static PlayerObjects player(int slot, String club, String league, String nation) {
        // Comma-separated card fields: id "10" + slot (slot 3 gives "103"), an empty field, first
        // and last name, position, "gold", seven values of 80, then nation, club and league.
        return new PlayerObjects(String.join(",", List.of("10" + slot, "", "Test", "Player" + slot,
                FORMATION_0[slot][0], "gold", "80", "80", "80", "80", "80", "80", "80", nation, club, league)));
    }
}
