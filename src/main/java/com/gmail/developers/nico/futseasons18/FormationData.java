/*
 * Supplies fixed lookup data for drawing and checking team formations: lists of the 15 position
 * codes, and, for each of 22 formations, the eleven player slots with screen coordinates, slot
 * labels, base position codes, linked slot pairs and three related formation entries. The
 * per-formation tables are matched only by index, so formation i and slot j mean the same player
 * in setPositions, setPositionNames and setPositionBaseNames. The pairs in row i of
 * setChemConnections use the labels from row i of setPositionNames. Each method builds its result
 * when called and keeps no state between calls, except that getPositionNamesForMarket hands out a
 * view of a shared static array, so the methods can be called in any order.
 */
package com.gmail.developers.nico.futseasons18;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, so callers use the class name directly, and no method relies on another
 * having been called first.
 */
public class FormationData {
    /**
     * Backs the list returned by getPositionNamesForMarket. The 15 codes are in the same order
     * that getPositionNames builds them: alphabetical, except that LWB comes before LW and RWB
     * before RW.
     */
    private static final String[] MARKET_POSITION_NAMES = {
            "CAM","CB","CDM","CF","CM","GK","LB","LM","LWB","LW","RB","RM","RWB","RW","ST"};

    /**
     * Builds a new modifiable ArrayList on every call, so a caller may add to, remove from or sort
     * its copy without affecting anyone else. Content and order match MARKET_POSITION_NAMES
     * exactly, and a change to either list has to be repeated in the other to keep them equal.
     */
    public static List<String> getPositionNames(){
        List<String> positions = new ArrayList<>();
        positions.add("CAM");
        positions.add("CB");
        positions.add("CDM");
        positions.add("CF");
        positions.add("CM");
        positions.add("GK");
        positions.add("LB");
        positions.add("LM");
        positions.add("LWB");
        positions.add("LW");
        positions.add("RB");
        positions.add("RM");
        positions.add("RWB");
        positions.add("RW");
        positions.add("ST");
        return positions;
    }
    /**
     * Unlike getPositionNames, returns Arrays.asList over the shared static array. The list is
     * fixed-size, so add or remove throws UnsupportedOperationException, while set writes through
     * to MARKET_POSITION_NAMES and changes what every later caller sees.
     */
    public static List<String> getPositionNamesForMarket(){
        return Arrays.asList(MARKET_POSITION_NAMES);
    }
    /**
     * Returns four of the 15 codes in the order ST, CF, RW, LW, as a new modifiable list on each
     * call. None of these codes is also returned by getMidfielders.
     */
    public static List<String> getAttackers(){
        List<String> attackingPositions = new ArrayList<>();
        attackingPositions.add("ST");
        attackingPositions.add("CF");
        attackingPositions.add("RW");
        attackingPositions.add("LW");
        return attackingPositions;
    }
    /**
     * Returns CAM, CM, CDM, LM and RM in that order, as a fresh list per call. LWB and RWB are in
     * neither this list nor getAttackers, and among the lists here they appear only in
     * getPositionNames, getPositionNamesForMarket and getAllPlayers.
     */
    public static List<String> getMidfielders(){
        List<String> midfieldingPositions = new ArrayList<>();
        midfieldingPositions.add("CAM");
        midfieldingPositions.add("CM");
        midfieldingPositions.add("CDM");
        midfieldingPositions.add("LM");
        midfieldingPositions.add("RM");
        return midfieldingPositions;
    }
    /**
     * Holds the same 15 codes as getPositionNames in a different order. The six codes absent from
     * getAttackers and getMidfielders come first (CB, GK, RWB, LWB, RB, LB), then the five from
     * getMidfielders in that method's order, then the four from getAttackers in its order. Code
     * that depends on list positions must not treat this list and getPositionNames as
     * interchangeable, even though contains gives the same answer for both.
     */
    public static List<String> getAllPlayers(){
        List<String> allPlayers = new ArrayList<>();
        allPlayers.add("CB");
        allPlayers.add("GK");
        allPlayers.add("RWB");
        allPlayers.add("LWB");
        allPlayers.add("RB");
        allPlayers.add("LB");
        allPlayers.add("CAM");
        allPlayers.add("CM");
        allPlayers.add("CDM");
        allPlayers.add("LM");
        allPlayers.add("RM");
        allPlayers.add("ST");
        allPlayers.add("CF");
        allPlayers.add("RW");
        allPlayers.add("LW");
        return allPlayers;
    }

    /**
     * Shortcut for a square area: passes the one size as both length and breadth, so every
     * fraction in the two-argument version is applied to the same number. With size 640 the
     * goalkeeper lands at {320, 576}, from 640 / 2 and 640 * 9 / 10.
     */
    public static int[][][] setPositions(int size){
        return setPositions(size,size);
    }

    // Screen coordinates {x, y} of the eleven players for each of the 22 formations.
    public static int[][][] setPositions(int length, int breadth){
        // One row per formation, filled in index order below. Each row holds eleven {x, y} pairs
        // whose slot order matches the row of the same index in setPositionNames. Every coordinate
        // multiplies before it divides, so integer truncation happens only once: with length 100,
        // length * 11 / 32 gives 1100 / 32 = 34, whereas dividing first would give 3 * 11 = 33.
        // The largest multiplier used is 29, so the products stay within int range only while 29
        // times the size fits.
        int[][][] positions = new int[22][][];

        // Row 0 (GK, LB, CB1, CB2, RB, LM, CM1, CM2, RM, ST1, ST2). The goalkeeper is at 9/10 of
        // breadth and the forwards at 1/4, so a smaller y is further up the screen. For length
        // 1000 and breadth 1600 the slots come out as GK {500, 1440}, LB {125, 1150}, CB1 {343,
        // 1200} (11000 / 32 = 343.75, truncated), CB2 {656, 1200}, RB {875, 1150}, LM {125, 750},
        // CM1 {343, 800} and ST1 {375, 400}. Rows 1 to 14 repeat these first five pairs unchanged.
        // The trailing comma adds no element.
        positions[0] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length / 8, breadth * 15 / 32},
                {length * 11 / 32, breadth / 2},
                {length * 21 / 32, breadth / 2},
                {length * 7 / 8, breadth * 15 / 32},
                {length * 3 / 8, breadth / 4},
                {length * 5 / 8, breadth / 4},
        };

        // Row 1 puts its midfield four at one height, breadth / 2. Slots 9 and 10 are both on the
        // centre line: CF at 15/32 of breadth and ST higher at 4/16. With 1000 × 1600 this gives
        // CM1 {312, 800} (10000 / 32 = 312.5, truncated), CM2 {687, 800}, CF {500, 750} and ST
        // {500, 400}.
        positions[1] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length / 8, breadth / 2},
                {length * 10 / 32, breadth / 2},
                {length * 22 / 32, breadth / 2},
                {length * 7 / 8, breadth / 2},
                {length / 2, breadth * 15 / 32},
                {length / 2, breadth * 4 / 16}
        };

        // Row 2 lines up LM, CM1, CM2, CM3 and RM in slots 5 to 9, with a lone ST in slot 10. The
        // middle CM2 sits lowest (17/32) and the wide pair highest (7/16). With 1000 × 1600 this
        // gives LM {125, 700}, CM1 {312, 800}, CM2 {500, 850}, CM3 {687, 800}, RM {875, 700} and
        // ST {500, 400}.
        positions[2] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length * 2 / 16, breadth * 7 / 16},
                {length * 5 / 16, breadth * 8 / 16},
                {length / 2, breadth * 17 / 32},
                {length * 11 / 16, breadth * 8 / 16},
                {length * 14 / 16, breadth * 7 / 16},
                {length / 2, breadth * 2 / 8}
        };

        // Row 3 follows row 2's layout but labels slots 6 and 8 CAM1 and CAM2 and lifts them to
        // 6/16 of breadth, above the wide pair at 8/16. The wide pair also moves out to 3/32 and
        // 29/32 of length. With 1000 × 1600 this gives LM {93, 800}, CAM1 {312, 600}, CM {500,
        // 850}, CAM2 {687, 600} and RM {906, 800}.
        positions[3] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length * 3 / 32, breadth * 8 / 16},
                {length * 5 / 16, breadth * 6 / 16},
                {length / 2, breadth * 17 / 32},
                {length * 11 / 16, breadth * 6 / 16},
                {length * 29 / 32, breadth * 8 / 16},
                {length / 2, breadth * 2 / 8}
        };

        // Row 4 keeps row 3's x values for slots 5 to 9 but reorders the heights. LM and RM are
        // highest at 3/8, CM1 and CM2 at 7/16, and the CDM in slot 7 deepest at 18/32. With 1000 ×
        // 1600 this gives LM {93, 600}, CM1 {312, 700}, CDM {500, 900}, CM2 {687, 700} and RM
        // {906, 600}.
        positions[4] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length * 3 / 32, breadth * 3 / 8},
                {length * 5 / 16, breadth * 7 / 16},
                {length / 2, breadth * 18 / 32},
                {length * 11 / 16, breadth * 7 / 16},
                {length * 29 / 32, breadth * 3 / 8},
                {length / 2, breadth * 4 / 16}
        };

        // Row 5 places three midfielders in slots 5 to 7: CM1 {250, 750}, CM2 {500, 850} and CM3
        // {750, 750} at 1000 × 1600. The ST sits in slot 9 between CAM1 in slot 8 and CAM2 in slot
        // 10. Its 6/32 of breadth (300) is higher than the CAMs' 4/16 (400), so the centre slot
        // leads the front three.
        positions[5] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length / 4, breadth * 15 / 32},
                {length / 2, breadth * 17 / 32},
                {length * 12 / 16, breadth * 15 / 32},
                {length * 5 / 16, breadth * 4 / 16},
                {length / 2, breadth * 6 / 32},
                {length * 11 / 16, breadth * 4 / 16}
        };

        // Row 6 has CM1, CDM, CM2 in slots 5 to 7 and ST1, CAM, ST2 in slots 8 to 10. The CDM is
        // deepest at 19/32, and the CAM sits below the strikers at 3/8. With 1000 × 1600 this
        // gives CDM {500, 950}, CM1 {312, 850}, CAM {500, 600}, ST1 {312, 400} and ST2 {687, 400}.
        positions[6] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length * 5 / 16, breadth * 17 / 32},
                {length / 2, breadth * 19 / 32},
                {length * 11 / 16, breadth * 17 / 32},
                {length * 5 / 16, breadth / 4},
                {length / 2, breadth * 3 / 8},
                {length * 11 / 16, breadth / 4}
        };

        // Row 7 copies row 6 except slots 5 and 7, which become LM and RM. They move out from 5/16
        // and 11/16 to 2/16 and 14/16 of length, and up from 17/32 to 15/32 of breadth. At 1000 ×
        // 1600, slot 5 goes from {312, 850} to {125, 750}.
        positions[7] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length * 2 / 16, breadth * 15 / 32},
                {length / 2, breadth * 19 / 32},
                {length * 14 / 16, breadth * 15 / 32},
                {length * 5 / 16, breadth / 4},
                {length / 2, breadth * 3 / 8},
                {length * 11 / 16, breadth / 4}
        };

        // Row 8 places CM1, CM2 and CM3 at 1/4, 1/2 and 12/16 of length, with the middle one lower
        // (18/32 against 17/32). The CAM in slot 9 sits between ST1 and ST2 at 5/16 of breadth.
        // With 1000 × 1600 this gives CM2 {500, 900}, CAM {500, 500} and ST1 {312, 400}.
        positions[8] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length / 4, breadth * 17 / 32},
                {length / 2, breadth * 18 / 32},
                {length * 12 / 16, breadth * 17 / 32},
                {length * 5 / 16, breadth / 4},
                {length / 2, breadth * 5 / 16},
                {length * 11 / 16, breadth / 4}
        };

        // Row 9 puts CM1, CAM, CM2 in slots 5 to 7 and LW, ST, RW in slots 8 to 10. The wingers
        // are at 3/16 and 13/16 of length and sit lower than the ST (10/32 against 4/16 of
        // breadth). At 1000 × 1600 this gives LW {187, 500}, ST {500, 400} and RW {812, 500}, and
        // the CAM at {500, 750} is just above CM1 and CM2 at 800.
        positions[9] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length / 4, breadth * 16 / 32},
                {length / 2, breadth * 15 / 32},
                {length * 12 / 16, breadth * 16 / 32},
                {length * 3 / 16, breadth * 10 / 32},
                {length / 2, breadth * 4 / 16},
                {length * 13 / 16, breadth * 10 / 32}
        };

        // Row 10 is row 9 with one change. Slot 6 (CM here, between CDM1 and CDM2) rises from
        // 15/32 to 14/32 of breadth, which is 700 instead of 750 at breadth 1600.
        positions[10] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length / 4, breadth * 16 / 32},
                {length / 2, breadth * 14 / 32},
                {length * 12 / 16, breadth * 16 / 32},
                {length * 3 / 16, breadth * 10 / 32},
                {length / 2, breadth * 4 / 16},
                {length * 13 / 16, breadth * 10 / 32}
        };

        // Row 11 shares slots 5 to 7 with row 8: CM1 {250, 850}, CM2 {500, 900} and CM3 {750, 850}
        // at 1000 × 1600. The front heights are flipped. ST2 in the centre is highest at 4/16
        // (400), while ST1 and ST3, at 5/16 and 11/16 of length, drop to 5/16 of breadth (500).
        positions[11] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length / 4, breadth * 17 / 32},
                {length / 2, breadth * 18 / 32},
                {length * 12 / 16, breadth * 17 / 32},
                {length * 5 / 16, breadth * 5 / 16},
                {length / 2, breadth * 4 / 16},
                {length * 11 / 16, breadth * 5 / 16}
        };

        // Row 12 has CDM1, CAM1, CDM2 in slots 5 to 7, with CAM1 slightly higher (16/32 against
        // 17/32). Slots 8 to 10 are CAM2, ST and CAM3, with the CAMs at 11/32 and 21/32 of length.
        // At 1000 × 1600 this gives CAM2 {343, 500}, ST {500, 400} and CAM3 {656, 500}.
        positions[12] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length / 4, breadth * 17 / 32},
                {length / 2, breadth * 16 / 32},
                {length * 12 / 16, breadth * 17 / 32},
                {length * 11 / 32, breadth * 5 / 16},
                {length / 2, breadth * 4 / 16},
                {length * 21 / 32, breadth * 5 / 16}
        };

        // Row 13 keeps row 12's slots 5 to 7 and slot 9. It replaces CAM2 and CAM3 with LM and RM,
        // pushed wide to 4/32 and 28/32 of length and down to 6/16 of breadth. At 1000 × 1600 that
        // puts LM at {125, 600} and RM at {875, 600}.
        positions[13] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length / 4, breadth * 17 / 32},
                {length / 2, breadth * 16 / 32},
                {length * 12 / 16, breadth * 17 / 32},
                {length * 4 / 32, breadth * 6 / 16},
                {length / 2, breadth * 4 / 16},
                {length * 28 / 32, breadth * 6 / 16}
        };

        // Row 14 splits midfield into wide CAM1 and CAM2 at 3/16 and 13/16 of length (13/32 of
        // breadth) and central CDM1 and CDM2 at 13/32 and 19/32 (17/32 of breadth). With 1000 ×
        // 1600 this gives CAM1 {187, 650}, CDM1 {406, 850}, CDM2 {593, 850}, CAM2 {812, 650}, ST1
        // {343, 400} and ST2 {656, 400}.
        positions[14] = new int[][]{
                {length / 2, breadth * 9 / 10},
                {length / 8, breadth * 23 / 32},
                {length * 11 / 32, breadth * 3 / 4},
                {length * 21 / 32, breadth * 3 / 4},
                {length * 7 / 8, breadth * 23 / 32},
                {length * 3 / 16, breadth * 13 / 32},
                {length * 13 / 32, breadth * 17 / 32},
                {length * 19 / 32, breadth * 17 / 32},
                {length * 13 / 16, breadth * 13 / 32},
                {length * 11 / 32, breadth / 4},
                {length * 21 / 32, breadth / 4}
        };

        // Row 15 starts rows 15 to 21, where slots 1 to 3 are CB1 to CB3 and slot 4 is a wide left
        // player. The goalkeeper's breadth * 18 / 20 gives the same value as breadth * 9 / 10
        // above, 1440 for breadth 1600. CB2 sits higher (23/32) than CB1 and CB3 (3/4). At 1000 ×
        // 1600 this gives CB1 {218, 1200}, CB2 {500, 1150} and CB3 {781, 1200}, and the CAM at
        // {500, 600} is above CDM1 and CDM2 at 900.
        positions[15] = new int[][]{
                {length / 2, breadth * 18 / 20},
                {length * 7 / 32, breadth * 3 / 4},
                {length / 2, breadth * 23 / 32},
                {length * 25 / 32, breadth * 3 / 4},
                {length * 1 / 8, breadth * 13 / 32},
                {length * 11 / 32, breadth * 18 / 32},
                {length * 21 / 32, breadth * 18 / 32},
                {length * 7 / 8, breadth * 13 / 32},
                {length / 2, breadth * 12 / 32},
                {length * 11 / 32, breadth * 9 / 32},
                {length * 21 / 32, breadth * 9 / 32}
        };

        // Row 16 keeps row 15's back three and the slot 5 and 6 positions, labelled CM1 and CM2
        // here. LM and RM move to 15/32, the CAM sits at 14/32, and ST1 and ST2 spread to 6/16 and
        // 10/16 of length at 4/16 of breadth. With 1000 × 1600 this gives LM {125, 750}, CAM {500,
        // 700}, ST1 {375, 400} and ST2 {625, 400}.
        positions[16] = new int[][]{
                {length / 2, breadth * 18 / 20},
                {length * 7 / 32, breadth * 3 / 4},
                {length / 2, breadth * 23 / 32},
                {length * 25 / 32, breadth * 3 / 4},
                {length * 1 / 8, breadth * 15 / 32},
                {length * 11 / 32, breadth * 18 / 32},
                {length * 21 / 32, breadth * 18 / 32},
                {length * 7 / 8, breadth * 15 / 32},
                {length / 2, breadth * 14 / 32},
                {length * 6 / 16, breadth * 4 / 16},
                {length * 10 / 16, breadth * 4 / 16}
        };

        // Row 17 labels slots 8 to 10 ST3, ST1, ST2, so the centre forward comes first in slot
        // order. At 1000 × 1600, ST3 is at {500, 400}, above ST1 {281, 450} and ST2 {718, 450}. LM
        // and RM sit at 17/32 of breadth (850).
        positions[17] = new int[][]{
                {length / 2, breadth * 18 / 20},
                {length * 7 / 32, breadth * 3 / 4},
                {length / 2, breadth * 23 / 32},
                {length * 25 / 32, breadth * 3 / 4},
                {length * 1 / 8, breadth * 17 / 32},
                {length * 11 / 32, breadth * 18 / 32},
                {length * 21 / 32, breadth * 18 / 32},
                {length * 7 / 8, breadth * 17 / 32},
                {length / 2, breadth * 8 / 32},
                {length * 9 / 32, breadth * 9 / 32},
                {length * 23 / 32, breadth * 9 / 32}
        };

        // Row 18 has the same labels, base names and linked pairs as row 17 and differs only in
        // these coordinates. LM and RM move up to 15/32 of breadth (750 instead of 850 at breadth
        // 1600). ST1 and ST2 come in from 9/32 and 23/32 to 5/16 and 11/16 of length (312 and 687
        // at length 1000).
        positions[18] = new int[][]{
                {length / 2, breadth * 18 / 20},
                {length * 7 / 32, breadth * 3 / 4},
                {length / 2, breadth * 23 / 32},
                {length * 25 / 32, breadth * 3 / 4},
                {length * 1 / 8, breadth * 15 / 32},
                {length * 11 / 32, breadth * 18 / 32},
                {length * 21 / 32, breadth * 18 / 32},
                {length * 7 / 8, breadth * 15 / 32},
                {length / 2, breadth * 8 / 32},
                {length * 5 / 16, breadth * 9 / 32},
                {length * 11 / 16, breadth * 9 / 32}
        };

        // Row 19 sets a back three that is narrower and higher than in rows 15 to 18: CB1 and CB3
        // at 5/16 and 11/16 of length, and CB2 at 22/32 of breadth. Slots 4 and 7 are LWB and RWB
        // at 19/32. With 1000 × 1600 this gives CB1 {312, 1200}, CB2 {500, 1100}, LWB {125, 950},
        // CM1 {375, 750}, LW {250, 400}, ST {500, 300} and RW {750, 400}.
        positions[19] = new int[][]{
                {length / 2, breadth * 18 / 20},
                {length * 5 / 16, breadth * 3 / 4},
                {length / 2, breadth * 22 / 32},
                {length * 11 / 16, breadth * 3 / 4},
                {length * 1 / 8, breadth * 19 / 32},
                {length * 6 / 16, breadth * 15 / 32},
                {length * 10 / 16, breadth * 15 / 32},
                {length * 7 / 8, breadth * 19 / 32},
                {length * 4 / 16, breadth * 4 / 16},
                {length / 2, breadth * 6 / 32},
                {length * 12 / 16, breadth * 4 / 16}
        };

        // Row 20 uses slot 6 for CM3 at 23/32 of length and slot 8 for CM2 in the centre, so label
        // numbers do not run left to right by slot. At 1000 × 1600, CM1 {281, 750}, CM2 {500, 750}
        // and CM3 {718, 750} share one height. CB1 and CB3 use 10/32 and 22/32, which equal row
        // 19's 5/16 and 11/16. The wing-backs sit lower, at 20/32 of breadth (1000).
        positions[20] = new int[][]{
                {length / 2, breadth * 18 / 20},
                {length * 10 / 32, breadth * 3 / 4},
                {length / 2, breadth * 22 / 32},
                {length * 22 / 32, breadth * 3 / 4},
                {length * 1 / 8, breadth * 20 / 32},
                {length * 9 / 32, breadth * 15 / 32},
                {length * 23 / 32, breadth * 15 / 32},
                {length * 7 / 8, breadth * 20 / 32},
                {length / 2, breadth * 15 / 32},
                {length * 6 / 16, breadth * 4 / 16},
                {length * 10 / 16, breadth * 4 / 16}
        };

        // Row 21 is row 19 apart from three heights. CM1 and CM2 drop from 15/32 to 16/32 of
        // breadth, and slot 9, the CAM here, drops from 6/32 to 10/32, below ST1 and ST2 at 4/16.
        // With 1000 × 1600 the CAM is at {500, 500} and the strikers at {250, 400} and {750, 400}.
        positions[21] = new int[][]{
                {length / 2, breadth * 18 / 20},
                {length * 5 / 16, breadth * 3 / 4},
                {length / 2, breadth * 22 / 32},
                {length * 11 / 16, breadth * 3 / 4},
                {length * 1 / 8, breadth * 19 / 32},
                {length * 6 / 16, breadth * 16 / 32},
                {length * 10 / 16, breadth * 16 / 32},
                {length * 7 / 8, breadth * 19 / 32},
                {length * 4 / 16, breadth * 4 / 16},
                {length / 2, breadth * 10 / 32},
                {length * 12 / 16, breadth * 4 / 16}
        };

        // The outer array and every row in it are created on this call, so a caller may change
        // them without affecting later calls.
        return positions;

    }

    /**
     * Gives the eleven slot labels for each of the 22 formations, in the same formation and slot
     * order as setPositions. Each label sits in its own one-element array, so a label is read as
     * names[formation][slot][0]. A numeric suffix separates repeated positions within one
     * formation, as with CB1 and CB2, and no label repeats inside a row, so a label identifies
     * exactly one slot; setChemConnections refers to slots by these labels. Slot 0 is GK in every
     * row. Slots 1 to 4 are LB, CB1, CB2, RB in rows 0 to 14, and CB1, CB2, CB3 plus LM or LWB in
     * rows 15 to 21.
     */
    public static String[][][] setPositionNames(){
        // Suffix numbers do not always follow slot order. In rows 17 and 18, slots 8 to 10 read
        // ST3, ST1, ST2, and in row 20, slots 5, 6 and 8 read CM1, CM3, CM2. Code that needs the
        // label for a slot index must therefore read it from this table rather than build it from
        // a counter. A new literal is built on each call.
        return new String[][][]{
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"LM"},
                    {"CM1"},
                    {"CM2"},
                    {"RM"},
                    {"ST1"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"LM"},
                    {"CM1"},
                    {"CM2"},
                    {"RM"},
                    {"CF"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"LM"},
                    {"CM1"},
                    {"CM2"},
                    {"CM3"},
                    {"RM"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"LM"},
                    {"CAM1"},
                    {"CM"},
                    {"CAM2"},
                    {"RM"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"LM"},
                    {"CM1"},
                    {"CDM"},
                    {"CM2"},
                    {"RM"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"CM1"},
                    {"CM2"},
                    {"CM3"},
                    {"CAM1"},
                    {"ST"},
                    {"CAM2"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"CM1"},
                    {"CDM"},
                    {"CM2"},
                    {"ST1"},
                    {"CAM"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"LM"},
                    {"CDM"},
                    {"RM"},
                    {"ST1"},
                    {"CAM"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"CM1"},
                    {"CM2"},
                    {"CM3"},
                    {"ST1"},
                    {"CAM"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"CM1"},
                    {"CAM"},
                    {"CM2"},
                    {"LW"},
                    {"ST"},
                    {"RW"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"CDM1"},
                    {"CM"},
                    {"CDM2"},
                    {"LW"},
                    {"ST"},
                    {"RW"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"CM1"},
                    {"CM2"},
                    {"CM3"},
                    {"ST1"},
                    {"ST2"},
                    {"ST3"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"CDM1"},
                    {"CAM1"},
                    {"CDM2"},
                    {"CAM2"},
                    {"ST"},
                    {"CAM3"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"CDM1"},
                    {"CAM"},
                    {"CDM2"},
                    {"LM"},
                    {"ST"},
                    {"RM"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB1"},
                    {"CB2"},
                    {"RB"},
                    {"CAM1"},
                    {"CDM1"},
                    {"CDM2"},
                    {"CAM2"},
                    {"ST1"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"CB1"},
                    {"CB2"},
                    {"CB3"},
                    {"LM"},
                    {"CDM1"},
                    {"CDM2"},
                    {"RM"},
                    {"CAM"},
                    {"ST1"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"CB1"},
                    {"CB2"},
                    {"CB3"},
                    {"LM"},
                    {"CM1"},
                    {"CM2"},
                    {"RM"},
                    {"CAM"},
                    {"ST1"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"CB1"},
                    {"CB2"},
                    {"CB3"},
                    {"LM"},
                    {"CM1"},
                    {"CM2"},
                    {"RM"},
                    {"ST3"},
                    {"ST1"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"CB1"},
                    {"CB2"},
                    {"CB3"},
                    {"LM"},
                    {"CM1"},
                    {"CM2"},
                    {"RM"},
                    {"ST3"},
                    {"ST1"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"CB1"},
                    {"CB2"},
                    {"CB3"},
                    {"LWB"},
                    {"CM1"},
                    {"CM2"},
                    {"RWB"},
                    {"LW"},
                    {"ST"},
                    {"RW"}
                },
                {
                    {"GK"},
                    {"CB1"},
                    {"CB2"},
                    {"CB3"},
                    {"LWB"},
                    {"CM1"},
                    {"CM3"},
                    {"RWB"},
                    {"CM2"},
                    {"ST1"},
                    {"ST2"}
                },
                {
                    {"GK"},
                    {"CB1"},
                    {"CB2"},
                    {"CB3"},
                    {"LWB"},
                    {"CM1"},
                    {"CM2"},
                    {"RWB"},
                    {"ST1"},
                    {"CAM"},
                    {"ST2"}
                }
        };
    }

    /**
     * Returns 22 rows of three {name, index} pairs. The index is a decimal string that a caller
     * must parse before using it in the 0 to 21 range shared with the other formation tables. In
     * every row the first pair's index equals the row's own position, so row i starts with
     * formation i, and the other two pairs point to two further formations. For example, row 0
     * holds "0", "2" and "3", and Integer.parseInt on the second element of its second and third
     * pairs yields 2 and 3.
     */
    public static String[][][] setFormationCounters(){
        // The three indexes within each row are distinct. The same index can appear under
        // differently written names, for example index 2 as "4-5-1 Flat" in row 0 and as
        // "4-5-1-Flat" in row 2, so the index string, not the name, is the exact key for finding a
        // formation.
        return new String[][][]{
                {
                    {"4-4-2","0"},
                    {"4-5-1 Flat","2"},
                    {"4-5-1 Attack","3"}
                },
                {
                    {"4-4-1-1","1"},
                    {"4-5-1 Flat","2"},
                    {"4-5-1 Attack","3"}
                },
                {
                    {"4-5-1-Flat","2"},
                    {"3-5-2","15"},
                    {"3-4-1-1","16"}
                },
                {
                    {"4-5-1-Attack","3"},
                    {"4-3-3-Attack","9"},
                    {"4-3-3-Defend","10"}
                },
                {
                    {"4-1-4-1","4"},
                    {"3-4-3-Flat","17"},
                    {"3-4-1-2","16"}
                },
                {
                    {"4-3-2-1","5"},
                    {"4-5-1-Attack","3"},
                    {"4-4-1-1","1"}
                },
                {
                    {"4-2-1-2-1-Narrow","6"},
                    {"3-5-2","15"},
                    {"3-4-1-2","16"}
                },
                {
                    {"4-2-1-2-1-Wide","7"},
                    {"4-5-1 Flat","2"},
                    {"4-2-3-1-Wide","13"}
                },
                {
                    {"4-3-1-2-Wide","8"},
                    {"4-5-1 Attack","3"},
                    {"4-2-3-1-Narrow","12"}
                },
                {
                    {"4-3-3-Attack","9"},
                    {"4-5-1-Flat","2"},
                    {"4-1-4-1","4"}
                },
                {
                    {"4-3-3-Defend","10"},
                    {"4-2-3-1-Narrow","12"},
                    {"4-2-1-2-1-Wide","7"}
                },
                {
                    {"4-3-2-1","11"},
                    {"4-4-1-1","1"},
                    {"4-5-1 Attack","3"}
                },
                {
                    {"4-2-3-1-Narrow","12"},
                    {"3-5-2","15"},
                    {"3-4-3-Flat","17"}
                },
                {
                    {"4-2-3-1-Wide","13"},
                    {"5-3-2","20"},
                    {"5-2-1-2","21"}
                },
                {
                    {"4-2-2-2","14"},
                    {"3-4-1-2","16"},
                    {"3-4-2-1","18"}
                },
                {
                    {"3-5-2","15"},
                    {"4-2-3-1-Narrow","12"},
                    {"4-2-3-1-Wide","13"}
                },
                {
                    {"3-4-1-2","16"},
                    {"3-4-2-1","18"},
                    {"5-2-2-1-Diamond","19"}
                },
                {
                    {"3-4-3-Flat","17"},
                    {"5-3-2","20"},
                    {"5-2-1-2","21"}
                },
                {
                    {"3-4-2-1","18"},
                    {"4-4-2","0"},
                    {"5-3-2","20"}
                },
                {
                    {"5-2-2-1-Diamond","19"},
                    {"4-3-3-Attack","9"},
                    {"4-3-3-Defend","10"}
                },
                {
                    {"5-3-2","20"},
                    {"4-2-1-2-1-Narrow","6"},
                    {"4-3-1-2-Wide","8"}
                },
                {
                    {"5-2-1-2","21"},
                    {"4-2-2-2","14"},
                    {"4-3-2-1","5"}
                }
        };
    }

    /**
     * Has the same shape as setPositionNames, with the numeric suffix dropped from each label;
     * this holds for every row. CB1 and CB2 become CB, CAM3 becomes CAM and ST3 becomes ST, while
     * labels without a suffix, such as GK or CF, stay as they are. Every resulting code is one of
     * the 15 from getPositionNames, so a slot's base name can be checked against those lists. For
     * example, row 5 gives CM, CM, CM, CAM, ST, CAM for slots 5 to 10.
     */
    public static String[][][] setPositionBaseNames(){
        // The tables are matched only by index, so a change to a label in setPositionNames, or to
        // the slot order in setPositions, must be made in the same row and slot here as well.
        return new String[][][]{
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"LM"},
                    {"CM"},
                    {"CM"},
                    {"RM"},
                    {"ST"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"LM"},
                    {"CM"},
                    {"CM"},
                    {"RM"},
                    {"CF"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"LM"},
                    {"CM"},
                    {"CM"},
                    {"CM"},
                    {"RM"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"LM"},
                    {"CAM"},
                    {"CM"},
                    {"CAM"},
                    {"RM"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"LM"},
                    {"CM"},
                    {"CDM"},
                    {"CM"},
                    {"RM"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"CM"},
                    {"CM"},
                    {"CM"},
                    {"CAM"},
                    {"ST"},
                    {"CAM"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"CM"},
                    {"CDM"},
                    {"CM"},
                    {"ST"},
                    {"CAM"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"LM"},
                    {"CDM"},
                    {"RM"},
                    {"ST"},
                    {"CAM"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"CM"},
                    {"CM"},
                    {"CM"},
                    {"ST"},
                    {"CAM"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"CM"},
                    {"CAM"},
                    {"CM"},
                    {"LW"},
                    {"ST"},
                    {"RW"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"CDM"},
                    {"CM"},
                    {"CDM"},
                    {"LW"},
                    {"ST"},
                    {"RW"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"CM"},
                    {"CM"},
                    {"CM"},
                    {"ST"},
                    {"ST"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"CDM"},
                    {"CAM"},
                    {"CDM"},
                    {"CAM"},
                    {"ST"},
                    {"CAM"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"CDM"},
                    {"CAM"},
                    {"CDM"},
                    {"LM"},
                    {"ST"},
                    {"RM"}
                },
                {
                    {"GK"},
                    {"LB"},
                    {"CB"},
                    {"CB"},
                    {"RB"},
                    {"CAM"},
                    {"CDM"},
                    {"CDM"},
                    {"CAM"},
                    {"ST"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"CB"},
                    {"CB"},
                    {"CB"},
                    {"LM"},
                    {"CDM"},
                    {"CDM"},
                    {"RM"},
                    {"CAM"},
                    {"ST"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"CB"},
                    {"CB"},
                    {"CB"},
                    {"LM"},
                    {"CM"},
                    {"CM"},
                    {"RM"},
                    {"CAM"},
                    {"ST"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"CB"},
                    {"CB"},
                    {"CB"},
                    {"LM"},
                    {"CM"},
                    {"CM"},
                    {"RM"},
                    {"ST"},
                    {"ST"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"CB"},
                    {"CB"},
                    {"CB"},
                    {"LM"},
                    {"CM"},
                    {"CM"},
                    {"RM"},
                    {"ST"},
                    {"ST"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"CB"},
                    {"CB"},
                    {"CB"},
                    {"LWB"},
                    {"CM"},
                    {"CM"},
                    {"RWB"},
                    {"LW"},
                    {"ST"},
                    {"RW"}
                },
                {
                    {"GK"},
                    {"CB"},
                    {"CB"},
                    {"CB"},
                    {"LWB"},
                    {"CM"},
                    {"CM"},
                    {"RWB"},
                    {"CM"},
                    {"ST"},
                    {"ST"}
                },
                {
                    {"GK"},
                    {"CB"},
                    {"CB"},
                    {"CB"},
                    {"LWB"},
                    {"CM"},
                    {"CM"},
                    {"RWB"},
                    {"ST"},
                    {"CAM"},
                    {"ST"}
                }
        };
    }

    /**
     * Lists, for each of the 22 formations, the pairs of slots that are linked. Slots are named by
     * their setPositionNames labels for the same row rather than by slot index, so a caller has to
     * find each label in that row to reach its coordinates or base name. Row sizes differ, for
     * example 16 pairs in row 3 and 22 in row 15, so code must use each row's own length rather
     * than a fixed count. Every row begins with the goalkeeper's links to CB1 and CB2.
     */
    public static String[][][] setChemConnections(){
        // A pair can list its two labels in either order; row 4 has both {"CB1","LB"} and
        // {"RB","CB2"}. A lookup for a link between two slots therefore has to test both orders.
        // The same label names different slots in different rows: CM1 in row 2 is at {312, 800} at
        // 1000 × 1600, while CM1 in row 5 is at {250, 750}. A pair is only meaningful together
        // with its row index. The trailing commas at the ends of rows 5 and 11 add no element.
        return new String[][][]{
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"LB","LM"},
                    {"CB1","CM1"},
                    {"CB2","CM2"},
                    {"RB","RM"},
                    {"LM","CM1"},
                    {"RM","CM2"},
                    {"CM1","CM2"},
                    {"CM1","ST1"},
                    {"CM2","ST2"},
                    {"RM","ST2"},
                    {"LM","ST1"},
                    {"ST1","ST2"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"LB","LM"},
                    {"CB1","CM1"},
                    {"CB2","CM2"},
                    {"RB","RM"},
                    {"LM","CM1"},
                    {"RM","CM2"},
                    {"CM1","CM2"},
                    {"CM1","CF"},
                    {"CM2","CF"},
                    {"ST","CF"},
                    {"RM","ST"},
                    {"LM","ST"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB2","RB"},
                    {"CB1","LB"},
                    {"CB1","CM1"},
                    {"CB1","CM2"},
                    {"CB2","CM2"},
                    {"CB2","CM3"},
                    {"RB","CM3"},
                    {"LB","CM1"},
                    {"CM1","CM2"},
                    {"CM2","CM3"},
                    {"RM","CM3"},
                    {"LM","CM1"},
                    {"LM","ST"},
                    {"RM","ST"},
                    {"CM2","ST"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"LB","LM"},
                    {"CB1","CM"},
                    {"CB2","CM"},
                    {"RB","RM"},
                    {"LM","CAM1"},
                    {"CM","CAM1"},
                    {"CM","CAM2"},
                    {"CAM1","CAM2"},
                    {"CAM1","ST"},
                    {"CAM2","ST"},
                    {"RM","CAM2"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"RB","CB2"},
                    {"LM","CM1"},
                    {"CM1","CDM"},
                    {"CDM","CM2"},
                    {"CM1","CM2"},
                    {"CDM","CB1"},
                    {"CDM","CB2"},
                    {"RB","RM"},
                    {"LB","LM"},
                    {"CB1","CM1"},
                    {"CM2","CB2"},
                    {"RM","CM2"},
                    {"CM1","ST"},
                    {"CM2","ST"},
                    {"LM","ST"},
                    {"RM","ST"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"CB1","CM1"},
                    {"CB2","CM3"},
                    {"CM1","CM2"},
                    {"CM2","CM3"},
                    {"RB","CM3"},
                    {"LB","CM1"},
                    {"CM1","CAM1"},
                    {"CM2","CAM1"},
                    {"CM2","CAM2"},
                    {"CM3","CAM2"},
                    {"CAM1","ST"},
                    {"CAM2","ST"},
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"CB1","CDM"},
                    {"CB2","CDM"},
                    {"CDM","CM1"},
                    {"CDM","CM2"},
                    {"LB","CM1"},
                    {"RB","CM2"},
                    {"CDM","CAM"},
                    {"CM1","CAM"},
                    {"CM2","CAM"},
                    {"CM1","ST1"},
                    {"CM2","ST2"},
                    {"CAM","ST1"},
                    {"CAM","ST2"},
                    {"ST1","ST2"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB2","RB"},
                    {"CB1","LB"},
                    {"CB1","CDM"},
                    {"CB2","CDM"},
                    {"CDM","LM"},
                    {"CDM","RM"},
                    {"LM","CAM"},
                    {"LB","LM"},
                    {"RB","RM"},
                    {"CDM","CAM"},
                    {"RM","CAM"},
                    {"RM","ST2"},
                    {"LM","ST1"},
                    {"CAM","ST1"},
                    {"CAM","ST2"},
                    {"ST1","ST2"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"CB1","CM1"},
                    {"CB1","CM2"},
                    {"CB2","CM2"},
                    {"CB2","CM3"},
                    {"RB","CB2"},
                    {"RB","CM3"},
                    {"LB","CM1"},
                    {"CM1","CM2"},
                    {"CM3","CM2"},
                    {"CM1","ST1"},
                    {"CM3","ST2"},
                    {"CM2","CAM"},
                    {"ST1","ST2"},
                    {"CAM","ST1"},
                    {"CAM","ST2"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"RB","RW"},
                    {"LB","LW"},
                    {"LB","CM1"},
                    {"RB","CM2"},
                    {"CB1","CM1"},
                    {"CB2","CM2"},
                    {"CM1","CAM"},
                    {"CM2","CAM"},
                    {"CM1","LW"},
                    {"CM2","RW"},
                    {"CAM","ST"},
                    {"ST","LW"},
                    {"ST","RW"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"CB1","CDM1"},
                    {"CB2","CDM2"},
                    {"RB","CDM2"},
                    {"LB","CDM1"},
                    {"CDM1","CM"},
                    {"CDM2","CM"},
                    {"CM","ST"},
                    {"CDM1","LW"},
                    {"CDM2","RW"},
                    {"ST","LW"},
                    {"ST","RW"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"CB1","CM1"},
                    {"CB2","CM3"},
                    {"CM1","CM2"},
                    {"CM2","CM3"},
                    {"LB","CM1"},
                    {"RB","CM3"},
                    {"CM1","ST1"},
                    {"CM3","ST2"},
                    {"CM2","ST1"},
                    {"CM2","ST2"},
                    {"ST1","ST3"},
                    {"ST2","ST3"},
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"CB1","LB"},
                    {"CB2","RB"},
                    {"CB1","CB2"},
                    {"LB","CDM1"},
                    {"RB","CDM2"},
                    {"CB1","CDM1"},
                    {"CB2","CDM2"},
                    {"CDM1","CAM1"},
                    {"CDM2","CAM1"},
                    {"CDM1","CAM2"},
                    {"CDM2","CAM3"},
                    {"CAM1","CAM2"},
                    {"CAM1","CAM3"},
                    {"CAM1","ST"},
                    {"CAM2","ST"},
                    {"CAM3","ST"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"LB","LM"},
                    {"LB","CDM1"},
                    {"LB","CB1"},
                    {"CB1","CB2"},
                    {"CB1","CDM1"},
                    {"CB2","CDM2"},
                    {"CB2","RB"},
                    {"RB","CDM2"},
                    {"RB","RM"},
                    {"CDM1","LM"},
                    {"CDM1","CAM"},
                    {"CDM2","CAM"},
                    {"CDM2","RM"},
                    {"LM","CAM"},
                    {"LM","ST"},
                    {"CAM","RM"},
                    {"RM","ST"},
                    {"CAM","ST"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"LB","CAM1"},
                    {"LB","CB1"},
                    {"CB1","CB2"},
                    {"CB1","CDM1"},
                    {"CB2","CDM2"},
                    {"CB2","RB"},
                    {"RB","CAM2"},
                    {"CDM1","CDM2"},
                    {"CDM1","CAM1"},
                    {"CDM1","ST1"},
                    {"CDM2","CAM2"},
                    {"CDM2","ST2"},
                    {"CAM1","ST1"},
                    {"CAM2","ST2"},
                    {"ST1","ST2"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"GK","CB3"},
                    {"CB1","CB2"},
                    {"CB1","CDM1"},
                    {"CB1","LM"},
                    {"CB2","CDM1"},
                    {"CB2","CDM2"},
                    {"CB2","CB3"},
                    {"CB3","CDM2"},
                    {"CB3","RM"},
                    {"CDM1","LM"},
                    {"CDM1","CAM"},
                    {"CDM1","CDM2"},
                    {"CDM2","CAM"},
                    {"CDM2","RM"},
                    {"LM","ST1"},
                    {"LM","ST1"},
                    {"RM","ST2"},
                    {"CAM","ST1"},
                    {"CAM","ST2"},
                    {"ST2","ST1"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"GK","CB3"},
                    {"CB1","CB2"},
                    {"CB1","LM"},
                    {"CB2","CM1"},
                    {"CB2","CM2"},
                    {"CB2","CB3"},
                    {"CB3","RM"},
                    {"CM1","LM"},
                    {"CM1","CAM"},
                    {"CM1","CM2"},
                    {"CM2","CAM"},
                    {"CM2","RM"},
                    {"LM","ST1"},
                    {"LM","ST1"},
                    {"RM","ST2"},
                    {"CAM","ST1"},
                    {"CAM","ST2"},
                    {"ST2","ST1"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"GK","CB3"},
                    {"CB1","CB2"},
                    {"CB1","LM"},
                    {"CB2","CM1"},
                    {"CB2","CM2"},
                    {"CB2","CB3"},
                    {"CB3","RM"},
                    {"CM1","LM"},
                    {"CM2","RM"},
                    {"CM1","CM2"},
                    {"LM","ST1"},
                    {"CM1","ST1"},
                    {"CM2","ST2"},
                    {"RM","ST2"},
                    {"ST1","ST3"},
                    {"ST2","ST3"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"GK","CB3"},
                    {"CB1","CB2"},
                    {"CB1","LM"},
                    {"CB2","CM1"},
                    {"CB2","CM2"},
                    {"CB2","CB3"},
                    {"CB3","RM"},
                    {"CM1","LM"},
                    {"CM2","RM"},
                    {"CM1","CM2"},
                    {"LM","ST1"},
                    {"CM1","ST1"},
                    {"CM2","ST2"},
                    {"RM","ST2"},
                    {"ST1","ST3"},
                    {"ST2","ST3"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"GK","CB3"},
                    {"CB1","CB2"},
                    {"CB1","LWB"},
                    {"CB3","CB2"},
                    {"CB2","CM1"},
                    {"CB2","CM2"},
                    {"CB3","RWB"},
                    {"LWB","CM1"},
                    {"LWB","LW"},
                    {"CM1","CM2"},
                    {"CM1","LW"},
                    {"CM1","ST"},
                    {"CM2","ST"},
                    {"CM2","RW"},
                    {"CM2","RWB"},
                    {"RWB","RW"},
                    {"LW","ST"},
                    {"RW","ST"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"GK","CB3"},
                    {"CB1","CB2"},
                    {"CB1","LWB"},
                    {"CB3","CB2"},
                    {"CB1","CM1"},
                    {"CB2","CM2"},
                    {"CB3","CM3"},
                    {"CB3","RWB"},
                    {"LWB","CM1"},
                    {"RWB","CM3"},
                    {"CM1","CM2"},
                    {"CM2","CM3"},
                    {"CM1","ST1"},
                    {"CM2","ST1"},
                    {"CM2","ST2"},
                    {"CM3","ST2"},
                    {"ST1","ST2"}
                },
                {
                    {"GK","CB1"},
                    {"GK","CB2"},
                    {"GK","CB3"},
                    {"CB1","CB2"},
                    {"CB1","LWB"},
                    {"CB2","CB3"},
                    {"CB2","CM1"},
                    {"CB2","CM2"},
                    {"CB3","RWB"},
                    {"LWB","CM1"},
                    {"RWB","CM2"},
                    {"CM1","CAM"},
                    {"CM1","ST1"},
                    {"CM1","CM2"},
                    {"CM2","CAM"},
                    {"CM2","ST2"},
                    {"CAM","ST1"},
                    {"CAM","ST2"},
                    {"ST1","ST2"}
                }
        };
    }
}
