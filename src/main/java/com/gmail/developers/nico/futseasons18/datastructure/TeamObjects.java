package com.gmail.developers.nico.futseasons18.datastructure;

import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A squad of 23 slots on one of the 22 formations of FormationData: slots 0 to 10 are the starters,
 * in the slot order of that formation, and 11 to 22 the bench. An empty slot is null.
 *
 * Chemistry, from the starters only:
 * - base chemistry of a slot, 0 to 4, is how well its player fits the slot's position: 4 his own
 *   position, 3 a neighbouring role (see RELATED_POSITIONS, e.g. a CM in a CAM slot), 2 the same
 *   part of the pitch (defence, midfield or attack), 1 anywhere else, so a goalkeeper fits only
 *   in goal; an empty slot has 0.
 * - line chemistry of a link of setChemConnections, 0, 3 or 6: 6 when the two players share their
 *   club, or both their league and their nation; 3 when they share only the league or only the
 *   nation; 0 otherwise, and when either slot is empty.
 * - a player's chemistry, 0 to 10, is his base chemistry plus the average line chemistry of his
 *   links, rounded. An empty slot has 0.
 * - the team chemistry, 0 to 100, is the sum of the eleven players' chemistry, capped at 100.
 * Rating: the average rating of the eleven starters, rounded, with an empty slot counting as 0;
 * the bench does not count.
 * Chemistry and rating are worked out again on every call, so they are right straight after a
 * squad change; calculateChemistry and setRating copy them into the public fields.
 */
public class TeamObjects {

    /**
     * These tables are loaded once and shared by every team. Each is indexed first by formation
     * and then by slot.
     */
    private static final String[][][] POSITION_NAMES = FormationData.setPositionNames();
    private static final String[][][] POSITION_BASE_NAMES = FormationData.setPositionBaseNames();
    /**
     * Each link is a pair of labels from POSITION_NAMES rather than slot numbers; slotOf maps each
     * label back to a slot.
     */
    private static final String[][][] CHEM_CONNECTIONS = FormationData.setChemConnections();

    // Positions next to each other on the pitch; a player in the other position of a pair gets
    // base chemistry 3.
    private static final String[][] RELATED_POSITIONS = {
            {"LB", "LWB"}, {"RB", "RWB"}, {"CB", "CDM"}, {"CDM", "CM"}, {"CM", "CAM"},
            {"CAM", "CF"}, {"CF", "ST"}, {"LM", "LW"}, {"RM", "RW"}};
    private static final List<String> DEFENDERS = Arrays.asList("CB", "LB", "RB", "LWB", "RWB");
    private static final List<String> MIDFIELDERS = FormationData.getMidfielders();
    private static final List<String> ATTACKERS = FormationData.getAttackers();

    /**
     * The length of 23 fixes the bench at slots 11..22, twelve players.
     */
    public PlayerObjects[] squad = new PlayerObjects[23];
    public int rating;
    public int chemistry;
    public int formation;
    public String teamName;

    /**
     * The user's team, with every slot empty. formation indexes the FormationData tables (0..21).
     */
    public TeamObjects(String teamName, int formation) {
        this.teamName = teamName;
        this.formation = formation;
        // A new team reads 0 for rating and chemistry until setRating and calculateChemistry are
        // called.
        this.rating = 0;
        this.chemistry = 0;
    }

    /**
     * An opponent: clubName's players from the player database. The club lines up in the
     * formation where its rating plus chemistry is highest; each slot takes the best-rated player
     * of exactly its position, then the empty slots the best fit left, and the rest sit on the
     * bench, best first. A club with fewer than 11 players fields some of them twice, as
     * getOpponentbyClubName does; a club with none leaves the squad empty. rating and chemistry
     * are set. The club's cards carry their own ratings, so division is not needed for its
     * strength: the fixture lists already group the clubs by division.
     */
    public TeamObjects(String clubName, boolean isOpponent, int division) {
        this.teamName = clubName;
        List<PlayerObjects> clubPlayers = new ArrayList<>();
        for (String player : PlayerObjects.getAllPlayersByClub(clubName)) {
            // A new PlayerObjects is built for each entry, so this squad holds its own objects.
            clubPlayers.add(new PlayerObjects(player));
        }
        // Highest rating first, so the first player who fits a slot is the best one for it.
        Collections.sort(clubPlayers);

        int bestFormation = 0;
        // bestScore starts at -1 so the first formation always wins the first comparison. The
        // strict > keeps the lowest-numbered formation on a tie.
        int bestScore = -1;
        for (int f = 0; f < POSITION_BASE_NAMES.length; f++) {
            // formation is set before lineUp because both lineUp and the scoring read this field.
            this.formation = f;
            lineUp(clubPlayers);
            int score = getRating() + getChemistry();
            if (score > bestScore) {
                bestScore = score;
                bestFormation = f;
            }
        }
        this.formation = bestFormation;
        // The squad is lined up again because the loop leaves the squad of the last formation it
        // tried.
        lineUp(clubPlayers);
        setRating();
        calculateChemistry();
    }

    private void lineUp(List<PlayerObjects> players) {
        // The squad is cleared first so that slots filled for a previous formation do not count as
        // taken.
        Arrays.fill(squad, null);
        boolean[] used = new boolean[players.size()];
        // First pass: only players of exactly the slot's position. Second pass: the best fit.
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < 11; slot++) {
                if (squad[slot] != null) {
                    continue;
                }
                int pick = bestFit(players, used, slot);
                // In pass 0 a slot takes only a player whose position matches it exactly, and
                // other slots wait for pass 1. This keeps an exact fit for a later slot from being
                // spent on an earlier one.
                if (pick != -1 && (pass == 1 || baseChemistry(players.get(pick), slot) == 4)) {
                    squad[slot] = players.get(pick);
                    used[pick] = true;
                }
            }
        }
        // The bench follows the sorted list, so the best unused players come first. At most twelve
        // fit; any others are left out.
        int bench = 11;
        for (int i = 0; i < players.size() && bench < squad.length; i++) {
            if (!used[i]) {
                squad[bench] = players.get(i);
                bench++;
            }
        }
    }

    /**
     * Index of the player who fits the slot best, the first one on a tie; players already used
     * are skipped until every player is used. -1 for an empty list.
     */
    private int bestFit(List<PlayerObjects> players, boolean[] used, int slot) {
        // Once every player is used, used players count again. With nine players, for example, the
        // last two slots reuse the best fits among all nine.
        boolean allUsed = true;
        for (boolean u : used) {
            if (!u) {
                allUsed = false;
            }
        }
        int best = -1;
        // bestChemistry starts at -1, below the lowest fit of 1, so the first candidate always
        // becomes best. The strict > keeps the earlier player in the list on a tie.
        int bestChemistry = -1;
        for (int i = 0; i < players.size(); i++) {
            if (used[i] && !allUsed) {
                continue;
            }
            int fit = baseChemistry(players.get(i), slot);
            if (fit > bestChemistry) {
                best = i;
                bestChemistry = fit;
            }
        }
        return best;
    }

    /**
     * Puts player in slot 0..22, replacing whoever was there.
     */
    public void addPlayer(PlayerObjects player, int slot) {
        squad[slot] = player;
    }

    public void removePlayer(int slot) {
        squad[slot] = null;
    }

    public void switchPlayers(int first, int second) {
        PlayerObjects player = squad[first];
        squad[first] = squad[second];
        squad[second] = player;
    }

    /**
     * Stores the team chemistry in the chemistry field.
     */
    public void calculateChemistry() {
        this.chemistry = getChemistry();
    }

    /**
     * Team chemistry, 0 to 100.
     */
    public int getChemistry() {
        int total = 0;
        for (int slot = 0; slot < 11; slot++) {
            total += playerChemistry(slot);
        }
        // For example, eleven players at 10 sum to 110, which is capped to 100.
        return Math.min(total, 100);
    }

    /**
     * Stores the team rating in the rating field.
     */
    public void setRating() {
        this.rating = getRating();
    }

    public int getRating() {
        int total = 0;
        for (int slot = 0; slot < 11; slot++) {
            if (squad[slot] != null) {
                // rating is held as a String, so a non-numeric rating throws
                // NumberFormatException.
                total += Integer.parseInt(squad[slot].rating);
            }
        }
        // The total is always divided by 11. Ten 80s and one empty slot give 800 / 11 = 72.7,
        // rounded to 73.
        return Math.round(total / 11f);
    }

    /**
     * Star badge for a team rating: 85 or more five stars, 80 to 84 four, 75 to 79 three, 70 to
     * 74 two, below 70 one.
     */
    public int setRatingStars(int rating) {
        if (rating >= 85) {
            return R.drawable.rating_stars_5;
        } else if (rating >= 80) {
            return R.drawable.rating_stars_4;
        } else if (rating >= 75) {
            return R.drawable.rating_stars_3;
        } else if (rating >= 70) {
            return R.drawable.rating_stars_2;
        }
        return R.drawable.rating_stars_1;
    }

    /**
     * Chemistry of team's player in starting slot 0..10, as the text "0" to "10".
     */
    public String getPlayerChemistry(TeamObjects team, int slot) {
        // The result depends only on team, so any TeamObjects can receive this call.
        return String.valueOf(team.playerChemistry(slot));
    }

    /**
     * Base chemistry, 0 to 4, of the eleven starting slots.
     */
    public int[] getBaseChemistry() {
        int[] baseChemistry = new int[11];
        for (int slot = 0; slot < 11; slot++) {
            baseChemistry[slot] = baseChemistry(squad[slot], slot);
        }
        return baseChemistry;
    }

    /**
     * Line chemistry, 0, 3 or 6, of each link of FormationData.setChemConnections()[formation], in
     * the same order.
     */
    public int[] getLineChemistry() {
        String[][] links = CHEM_CONNECTIONS[formation];
        int[] lineChemistry = new int[links.length];
        for (int i = 0; i < links.length; i++) {
            // An empty slot at either end of a link gives 0 for that link.
            lineChemistry[i] = linkChemistry(squad[slotOf(links[i][0])], squad[slotOf(links[i][1])]);
        }
        return lineChemistry;
    }

    private int playerChemistry(int slot) {
        if (squad[slot] == null) {
            return 0;
        }
        // Links are matched by label, so each label must be unique among a formation's eleven
        // slots.
        String label = POSITION_NAMES[formation][slot][0];
        String[][] links = CHEM_CONNECTIONS[formation];
        int[] lineChemistry = getLineChemistry();
        // For example, base 3 with links of 6, 3 and 0 gives 3 + round(9 / 3) = 6. The most a
        // player can get is 4 + 6 = 10.
        int linkCount = 0;
        int linkTotal = 0;
        for (int i = 0; i < links.length; i++) {
            if (links[i][0].equals(label) || links[i][1].equals(label)) {
                linkCount++;
                linkTotal += lineChemistry[i];
            }
        }
        // Every slot of every formation has at least two links.
        return baseChemistry(squad[slot], slot) + Math.round((float) linkTotal / linkCount);
    }

    private int baseChemistry(PlayerObjects player, int slot) {
        if (player == null) {
            return 0;
        }
        String position = player.position;
        // The player's position is compared with the slot's base name, not with its label from
        // POSITION_NAMES.
        String slotPosition = POSITION_BASE_NAMES[formation][slot][0];
        if (position.equals(slotPosition)) {
            return 4;
        }
        // Each pair is checked both ways round, so the order inside a pair does not matter.
        for (String[] pair : RELATED_POSITIONS) {
            if ((pair[0].equals(position) && pair[1].equals(slotPosition))
                    || (pair[1].equals(position) && pair[0].equals(slotPosition))) {
                return 3;
            }
        }
        if ((DEFENDERS.contains(position) && DEFENDERS.contains(slotPosition))
                || (MIDFIELDERS.contains(position) && MIDFIELDERS.contains(slotPosition))
                || (ATTACKERS.contains(position) && ATTACKERS.contains(slotPosition))) {
            return 2;
        }
        return 1;
    }

    private static int linkChemistry(PlayerObjects first, PlayerObjects second) {
        if (first == null || second == null) {
            return 0;
        }
        boolean sameLeague = first.league.equals(second.league);
        boolean sameNation = first.nation.equals(second.nation);
        // A shared club gives 6 even when the league and nation differ.
        if (first.club.equals(second.club) || (sameLeague && sameNation)) {
            return 6;
        }
        if (sameLeague || sameNation) {
            return 3;
        }
        return 0;
    }

    // Slot of a label of this formation. Like the screens that draw the links, a label that is
    // not found gives slot 0.
    private int slotOf(String label) {
        // Only starters 0..10 are searched. A label that is not found scores its link against the
        // slot-0 player.
        for (int slot = 0; slot < 11; slot++) {
            if (POSITION_NAMES[formation][slot][0].equals(label)) {
                return slot;
            }
        }
        return 0;
    }

    /**
     * The contents of the starting slots 0..10, or of all 23 slots with withBench; empty slots
     * are null.
     */
    public ArrayList<PlayerObjects> getPlayerList(boolean withBench) {
        int size = withBench ? squad.length : 11;
        // This is a new list, so adding to or removing from it leaves squad unchanged; the player
        // objects themselves are shared.
        return new ArrayList<>(Arrays.asList(squad).subList(0, size));
    }

    /**
     * Number of different nations among the starters.
     */
    public int getNations() {
        Set<String> nations = new HashSet<>();
        for (PlayerObjects player : getPlayerList(false)) {
            if (player != null) {
                // Empty slots are skipped, so a team with no starters has 0 nations.
                nations.add(player.nation);
            }
        }
        return nations.size();
    }

    /**
     * Number of different leagues among the starters.
     */
    public int getLeagues() {
        Set<String> leagues = new HashSet<>();
        for (PlayerObjects player : getPlayerList(false)) {
            if (player != null) {
                leagues.add(player.league);
            }
        }
        return leagues.size();
    }

    /**
     * Number of different clubs among the starters.
     */
    public int getClubs() {
        Set<String> clubs = new HashSet<>();
        for (PlayerObjects player : getPlayerList(false)) {
            if (player != null) {
                clubs.add(player.club);
            }
        }
        return clubs.size();
    }

    /**
     * True when any of the 23 slots holds player, in this or another card of his (same id): a
     * squad holds each player once.
     */
    public static boolean containsDupePlayer(TeamObjects team, PlayerObjects player) {
        for (PlayerObjects squadPlayer : team.squad) {
            // Players are compared by id, so another card of the same player counts. A null player
            // makes this throw NullPointerException.
            if (squadPlayer != null && squadPlayer.id.equals(player.id)) {
                return true;
            }
        }
        return false;
    }
}
