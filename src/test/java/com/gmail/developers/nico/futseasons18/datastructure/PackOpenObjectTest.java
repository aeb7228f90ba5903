/*
 * Opens five packs of each kind from the seeded database and checks every card against the window
 * its row gives for that card position. The windows set a rating range and, where marked, the card
 * types allowed, so a pack drawing from the wrong pool or range fails with a message naming the
 * row, card, rating and type.
 */
package com.gmail.developers.nico.futseasons18.datastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gmail.developers.nico.futseasons18.SeededDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackOpenObjectTest {

    // Each pack kind, then the window of each card; the last one holds for the rest of the five.
    // "min-max" is a non-rare card, "min-maxr" an in-form (totw_gold or otw), "min-max*" any card
    // type, and "legend" or "tots" a card of that type.
    private static final String[] WINDOWS = {
            "silver 68-74 63-74", "silverPremium 72-74 66-74",
            "GOLD 80-86 75-82", "goldPremium 84-91 78-86",
            "seasons 75-86r 75-84", "seasonsPremium 80-90r 78-86",
            "totw 80-89r 70-84r 75-84", "totwPremium 85-94r 78-89r 78-86",
            "icon_pack legend 80-86", "tots tots 75-84", "80+ 85-99* 80-99*", "85+ 88-99* 85-99*"};
    /**
     * The types an "r" window allows.
     */
    private static final List<String> IN_FORMS = Arrays.asList("totw_gold", "otw");

    @Test
    public void eachPackKindGivesFivePlayersInItsWindows() throws Exception {
        SeededDatabase.open();
        PackOpenObject packOpenObject = new PackOpenObject();
        for (String row : WINDOWS) {
            // windows[0] is the pack name passed to getPackPlayers; the rest are the card windows
            // in order.
            String[] windows = row.split(" ");
            for (int pack = 0; pack < 5; pack++) {
                List<PlayerObjects> players = packOpenObject.getPackPlayers(windows[0]);
                assertEquals(row, 5, players.size());
                for (int i = 0; i < 5; i++) {
                    // Card i uses window i + 1, capped at the last one: for "silver 68-74 63-74",
                    // card 0 uses 68-74 and cards 1 to 4 use 63-74.
                    String window = windows[Math.min(i + 1, windows.length - 1)];
                    PlayerObjects player = players.get(i);
                    String card = row + " card " + i + ": " + player.rating + " " + player.cardType;
                    // legend and tots windows check only the card type, not a rating.
                    if (window.equals("legend") || window.equals("tots")) {
                        assertEquals(card, window, player.cardType);
                        continue;
                    }
                    // The marker is stripped before the bounds are parsed, so "75-86r" gives 75
                    // and 86.
                    String[] range = window.replaceAll("[r*]", "").split("-");
                    int rating = Integer.parseInt(player.rating);
                    assertTrue(card, rating >= Integer.parseInt(range[0]) && rating <= Integer.parseInt(range[1]));
                    if (window.endsWith("r")) {
                        assertTrue(card, IN_FORMS.contains(player.cardType));
                    } else if (!window.endsWith("*")) {
                        assertTrue(card, !player.cardType.equals("totw_gold") && !player.cardType.equals("legend"));
                    }
                }
            }
        }
    }
}
