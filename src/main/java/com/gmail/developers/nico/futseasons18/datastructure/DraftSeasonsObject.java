package com.gmail.developers.nico.futseasons18.datastructure;

import android.content.Context;

import com.gmail.developers.nico.futseasons18.TinyDB;

/**
 * The current draft season, stored as JSON under "currentDraftSeason". It keeps its division,
 * points, form and season checks as SeasonObject does, but each game is a draft: its score, team
 * rating plus chemistry, is held against the win and tie thresholds of the game's row in the
 * division's draft table.
 */
public class DraftSeasonsObject extends SeasonObject {

    // Row of the division's draft thresholds for the next game.
    public int gamesNumber;

    /**
     * A fresh ten-game season in division 10. TinyDB.getObject builds the object through this
     * constructor and then writes the stored fields over it.
     */
    public DraftSeasonsObject() {
        // gamesNumber keeps the int default of 0, so the first game reads row 0 of the draft
        // thresholds.
        this.gamesLeft = 10;
    }

    /**
     * gamesNumber is the draft-threshold row of the first game, 0 for a new season. The tables
     * have ten rows, so seasonLength plus gamesNumber must not pass 10.
     */
    public DraftSeasonsObject(int division, int seasonLength, int gamesNumber, Context mctx) {
        // Clamps division to 1..10 so it can index every table of this class.
        if (division > 10) {
            this.division = 10;
        } else if (division < 1) {
            this.division = 1;
        } else {
            this.division = division;
        }
        this.gamesLeft = seasonLength;
        this.gamesNumber = gamesNumber;
    }

    /**
     * A score of winThreshold or more is a win for 3 points, from tieThreshold up to the win a
     * draw for 1 point, anything lower a loss.
     */
    public void recordResult(int score, int winThreshold, int tieThreshold) {
        // gamesNumber is incremented below, so the caller must read the thresholds for row
        // gamesNumber before this call.
        if (score >= winThreshold) {
            this.divisionPoints = this.divisionPoints + 3;
            this.form.add("W");
        } else if (score >= tieThreshold) {
            this.divisionPoints++;
            this.form.add("D");
        } else {
            this.form.add("L");
        }
        // The three counters move together. gamesPlayed plus gamesLeft stays the same through a
        // season, and gamesNumber steps to the next threshold row.
        this.gamesPlayed++;
        this.gamesLeft--;
        this.gamesNumber++;
    }

    /**
     * Returns 1 for promotion, -1 for relegation and 0 for staying put. It stores the next
     * ten-game season under "currentDraftSeason" and increments "DraftSeasonNumber".
     */
    public int endSeason(Context mctx) {
        // Column 0 of a division's row is its promotion line and column 1 its relegation line.
        // this.division is 1..10 because the constructor clamps it.
        int promotionThreshold = getDivisionThresholds()[this.division][0];
        int relegationThreshold = getDivisionThresholds()[this.division][1];
        // This is a local copy, so this season's division is left as it was and only the stored
        // next season gets the new one.
        int division = this.division;
        int outcome;
        // Below the relegation line goes down, as in checkSeason; division 10's line is 0, so it
        // never relegates. Promotion from division 1 counts as a promotion, and the new season's
        // constructor keeps it in division 1.
        if (this.divisionPoints < relegationThreshold) {
            division = division + 1;
            outcome = -1;
        } else if (this.divisionPoints >= promotionThreshold) {
            division = division - 1;
            outcome = 1;
        } else {
            outcome = 0;
        }
        TinyDB tinyDB = new TinyDB(mctx);
        // For example, relegation from division 4 stores a ten-game season in division 5 that
        // starts at row 0. Promotion from division 1 asks for division 0, which the constructor
        // clamps back to 1.
        DraftSeasonsObject nextSeason = new DraftSeasonsObject(division, 10, 0, mctx);
        tinyDB.putObject("currentDraftSeason", nextSeason);
        // The stored value is read and written back plus one, so each endSeason call advances the
        // season count by exactly one.
        tinyDB.putInt("DraftSeasonNumber", tinyDB.getInt("DraftSeasonNumber") + 1);
        return outcome;
    }

    public static int[][] getDivisionTimes() {
        // Indexed by division 1..10 as {seconds for one draft}: 90 in division 1, ten more per
        // division down to 180 in division 10. Row 0 is unused.
        return new int[][]{{0}, {90}, {100}, {110}, {120}, {130}, {140}, {150}, {160}, {170}, {180}};
    }

    /**
     * Coins for a season's outcome: staying up pays 11000 - 1000*division, 1000 in division 10
     * and 10000 in division 1; promotion pays 20000 - 1500*division; relegation pays nothing.
     */
    public static int rewardCoins(int outcome, int division) {
        // Any outcome other than 0 or 1, relegation's -1 included, leaves the coins at 0. For
        // example, in division 4 staying up pays 11000 - 4000 = 7000 and promotion pays 20000 -
        // 6000 = 14000.
        int coins = 0;
        if (outcome == 0) {
            coins = 11000 - (division * 1000);
        } else if (outcome == 1) {
            coins = 20000 - (division * 1500);
        }
        return coins;
    }

    /**
     * Packs for promotion out of division: one word per pack, all the same pack key.
     */
    public static String rewardPacks(int division) {
        // Any division outside 2..10, such as 1, 0 or a negative value, falls to the last branch
        // and gets two totwPremium packs.
        String packs;
        if (division == 10) {
            packs = "GOLD";
        } else if (division == 9) {
            packs = "GOLD GOLD";
        } else if (division == 8) {
            packs = "goldPremium";
        } else if (division == 7) {
            packs = "goldPremium goldPremium";
        } else if (division == 6) {
            packs = "seasons";
        } else if (division == 5) {
            packs = "seasons seasons";
        } else if (division == 4) {
            packs = "seasonsPremium";
        } else if (division == 3) {
            packs = "seasonsPremium seasonsPremium";
        } else if (division == 2) {
            packs = "totwPremium";
        } else {
            packs = "totwPremium totwPremium";
        }
        return packs;
    }

    // The draft tables: {win, tie} scores (team rating plus chemistry) for games 1 to 10 of a
    // season, one row per game, indexed by gamesNumber. The bar rises by one point every second
    // game and by about three points a division.

    public static int[][] divison_1_draft_thresholds() {
        // For example, game 1 in division 1: a score of 179 or more wins, 169 to 178 draws, and
        // 168 or less loses. There are ten rows, so gamesNumber must stay in 0..9.
        return new int[][]{{179, 169}, {179, 169}, {180, 170}, {180, 170}, {181, 171}, {181, 171}, {182, 172}, {182, 172}, {183, 173}, {183, 173}};
    }

    public static int[][] divison_2_draft_thresholds() {
        return new int[][]{{176, 165}, {176, 165}, {177, 166}, {177, 166}, {178, 167}, {178, 167}, {179, 168}, {179, 168}, {180, 169}, {180, 169}};
    }

    public static int[][] divison_3_draft_thresholds() {
        return new int[][]{{173, 161}, {173, 161}, {174, 162}, {174, 162}, {175, 163}, {175, 163}, {176, 164}, {176, 164}, {177, 165}, {177, 165}};
    }

    public static int[][] divison_4_draft_thresholds() {
        return new int[][]{{170, 158}, {170, 158}, {171, 159}, {171, 159}, {172, 160}, {172, 160}, {173, 161}, {173, 161}, {174, 162}, {174, 162}};
    }

    public static int[][] divison_5_draft_thresholds() {
        return new int[][]{{167, 154}, {167, 154}, {168, 155}, {168, 155}, {169, 156}, {169, 156}, {170, 157}, {170, 157}, {171, 158}, {171, 158}};
    }

    public static int[][] divison_6_draft_thresholds() {
        return new int[][]{{164, 151}, {164, 151}, {165, 152}, {165, 152}, {166, 153}, {166, 153}, {167, 154}, {167, 154}, {168, 155}, {168, 155}};
    }

    public static int[][] divison_7_draft_thresholds() {
        return new int[][]{{161, 147}, {161, 147}, {162, 148}, {162, 148}, {163, 149}, {163, 149}, {164, 150}, {164, 150}, {165, 151}, {165, 151}};
    }

    public static int[][] divison_8_draft_thresholds() {
        return new int[][]{{158, 144}, {158, 144}, {159, 145}, {159, 145}, {160, 146}, {160, 146}, {161, 147}, {161, 147}, {162, 148}, {162, 148}};
    }

    public static int[][] divison_9_draft_thresholds() {
        return new int[][]{{154, 139}, {154, 139}, {155, 140}, {155, 140}, {156, 141}, {156, 141}, {157, 142}, {157, 142}, {158, 143}, {158, 143}};
    }

    public static int[][] divison_10_draft_thresholds() {
        return new int[][]{{150, 135}, {150, 135}, {151, 136}, {151, 136}, {152, 137}, {152, 137}, {153, 138}, {153, 138}, {154, 139}, {154, 139}};
    }
}
