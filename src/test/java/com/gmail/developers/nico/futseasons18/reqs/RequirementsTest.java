/*
 * Checks each squad-building requirement type against one fixed team, once with a value the team
 * just meets and once with the next step up, which it must fail. The team's spread of clubs,
 * leagues and nations comes from slot numbers taken modulo 3, 2 and 4. Removing a player then
 * shows that an empty slot counts for nothing.
 */
package com.gmail.developers.nico.futseasons18.reqs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequirementsTest {

    @Test
    public void eachRequirementIsMetAndNotMet() {
        // Eleven players rated 80 from three clubs, two leagues and four nations, all in their
        // own positions and linked by nothing but those.
        TeamObjects team = new TeamObjects("Test FC", 0);
        for (int slot = 0; slot < 11; slot++) {
            // slot % 3, % 2 and % 4 give exactly 3 clubs, 2 leagues and 4 nations over slots 0 to
            // 10.
            team.addPlayer(player(slot, "Club " + slot % 3, "League " + slot % 2, "Nation " + slot % 4), slot);
        }
        // Read from the team, so the chemistry pair can sit exactly on and one past its value.
        int chemistry = team.getChemistry();

        assertMetAt(new MinRating.Builder(80).build(), new MinRating.Builder(81).build(), team);
        assertMetAt(new MinChemistry.Builder(chemistry).build(), new MinChemistry.Builder(chemistry + 1).build(), team);
        assertMetAt(new MinClubs.Builder(3).build(), new MinClubs.Builder(4).build(), team);
        assertMetAt(new MinLeagues.Builder(2).build(), new MinLeagues.Builder(3).build(), team);
        assertMetAt(new MinNations.Builder(4).build(), new MinNations.Builder(5).build(), team);
        // The requirement is met by a card that shares slot 5's id, name and position but not its
        // club, league or nation. A card with id "1012" is not matched even though it shares slot
        // 0's club, league and nation.
        assertMetAt(new ReqPlayer.Builder().player(player(5, "Elsewhere", "League", "Nation")).build(),
                new ReqPlayer.Builder().player(player(12, "Club 0", "League 0", "Nation 0")).build(), team);

        // An empty slot counts for nothing.
        team.removePlayer(10);
        assertFalse(new MinRating.Builder(80).build().testReq(team));
    }

    private static void assertMetAt(SbcRequirement met, SbcRequirement notMet, TeamObjects team) {
        // Each requirement's description is used as the failure message.
        assertTrue(met.getDesc(), met.testReq(team));
        assertFalse(notMet.getDesc(), notMet.testReq(team));
    }

    private static PlayerObjects player(int slot, String club, String league, String nation) {
        // slot % 11 lets slots past 10 reuse formation 0's positions: slot 12 takes slot 1's.
        String position = FormationData.setPositionBaseNames()[0][slot % 11][0];
        return new PlayerObjects(String.join(",", "10" + slot, "", "Test", "Player" + slot, position, "gold",
                "80", "80", "80", "80", "80", "80", "80", nation, club, league));
    }
}
