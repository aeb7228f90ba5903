/*
 * Robolectric tests that drive the club screens from the home activity: swapping a reserve into
 * the squad and quick-selling another, the collection by club and by nation, a market search and
 * purchase through the bid screen, a coin shortfall, a rewarded video, and stored accepted or
 * rejected offers on home. Each test first calls NewProfile.create(), then reads and writes the
 * same TinyDB keys the activities use ("myClubPlayers", "mySquad", "myCoins", "myXP" and the bid
 * maps), so assertions check stored state as well as views. The helpers open and next turn a click
 * into the activity it started, because each screen is built by hand from the captured intent.
 * Expected coin values start from 1,000,000 after a new profile.
 */
package com.gmail.developers.nico.futseasons18.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.NewProfile;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.myPlayers_nation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    /**
     * The assertions depend on the activities writing to the storage that is read through this
     * instance.
     */
    private final TinyDB tinyDB = new TinyDB(MyApplication.getContext());

    @Test
    public void aReserveIsSwitchedIntoTheSquadAndAnotherIsSold() throws Exception {
        // The expected values below treat the new profile as holding 1,000,000 coins and a squad
        // listed under "mySquad".
        NewProfile.create();
        // These are two centre backs the profile does not yet own, so they can be put in the club
        // as reserves.
        List<PlayerObjects> reserves = notInClub(PlayerObjects.getAllPlayersByPosition("CB"), 2);
        HashMap<String, Boolean> club = tinyDB.getMyClubPlayers("myClubPlayers");
        for (PlayerObjects reserve : reserves) {
            // A false flag marks a club player who is outside the squad. The later checks read
            // true for a squad member and false for the player moved out.
            club.put(reserve.toString(), false);
        }
        // The map is written back before the squad screen is built, so the screen loads the
        // reserves.
        tinyDB.putHashMap("myClubPlayers", club);
        // This is the player in squad slot 0, which the swap below replaces.
        String first = tinyDB.getListString("mySquad").get(0);
        MyPlayersActivity squad = (MyPlayersActivity) open(R.id.home_squad);
        GridView defenders = squad.findViewById(R.id.grid);

        // performItemClick needs an adapter position, so indexOf looks it up by
        // PlayerObjects.equals.
        defenders.performItemClick(null, indexOf(defenders.getAdapter(), reserves.get(0)), 0);
        assertEquals("RESERVES", text(squad, R.id.squad_role));
        // The bench button opens the expanded grid. Clicking its item 0 swaps the selected reserve
        // with squad slot 0.
        squad.findViewById(R.id.benchthisplayer).performClick();
        ((GridView) squad.findViewById(R.id.gridexpanded)).performItemClick(null, 0, 0);
        // After the swap the reserve holds slot 0 with a true flag, and the displaced player stays
        // in the club with a false flag.
        assertEquals(reserves.get(0).toString(), tinyDB.getListString("mySquad").get(0));
        assertTrue(tinyDB.getMyClubPlayers("myClubPlayers").get(reserves.get(0).toString()));
        assertFalse(tinyDB.getMyClubPlayers("myClubPlayers").get(first));

        defenders.performItemClick(null, indexOf(defenders.getAdapter(), reserves.get(1)), 0);
        squad.findViewById(R.id.quicksell).performClick();
        // The sale should add the rating-based sell price to the starting 1,000,000 coins.
        int price = PlayerObjects.getSellPrice(Integer.parseInt(reserves.get(1).rating));
        assertEquals(1000000 + price, tinyDB.getInt("myCoins"));
        // A sold player leaves the club map and the grid's adapter. -1 from indexOf means not
        // found.
        assertFalse(tinyDB.getMyClubPlayers("myClubPlayers").containsKey(reserves.get(1).toString()));
        assertEquals(-1, indexOf(defenders.getAdapter(), reserves.get(1)));
    }

    /**
     * The tile and the roster screen should both show owned/total for the club of the first squad
     * player, where owned counts that club's players found in "myClubPlayers".
     */
    @Test
    public void theCollectionShowsAClubsOwnedAndMissingPlayers() throws Exception {
        NewProfile.create();
        PlayerObjects mine = new PlayerObjects(tinyDB.getListString("mySquad").get(0));
        List<String> all = PlayerObjects.getAllPlayersByClub(mine.club);
        int owned = 0;
        for (String player : all) {
            owned += tinyDB.getMyClubPlayers("myClubPlayers").containsKey(player) ? 1 : 0;
        }
        myPlayers_menu menu = (myPlayers_menu) open(R.id.home_collection);
        menu.findViewById(R.id.clubs_link).performClick();
        // The clubs link starts myPlayers_menu2. Building the screen from that intent keeps
        // whatever extras the link set.
        myPlayers_menu2 clubs = Robolectric.buildActivity(myPlayers_menu2.class, next(menu)).setup().get();
        GridView grid = clubs.findViewById(R.id.grid1);
        // The grid shows one tile per club in getAllClubs.
        assertEquals(PlayerObjects.getAllClubs().size(), grid.getCount());

        // This draws the tile at the club's index in getAllClubs, so the test takes that list as
        // the grid's order.
        View tile = grid.getAdapter().getView(PlayerObjects.getAllClubs().indexOf(mine.club), null, grid);
        assertEquals(owned + "/" + all.size(), ((TextView) tile.findViewById(R.id.players_owned)).getText().toString());
        tile.performClick();
        myPlayers roster = Robolectric.buildActivity(myPlayers.class, next(clubs)).setup().get();
        assertEquals(mine.club, text(roster, R.id.club));
        assertEquals(owned + "/" + all.size(), text(roster, R.id.number));
        // The owned count includes the squad player, and the roster shows at least its first
        // player slot.
        assertEquals(View.VISIBLE, roster.findViewById(R.id.player1).getVisibility());
    }

    @Test
    public void theCollectionByNationCountsOwnedPlayersAndIsSearched() throws Exception {
        NewProfile.create();
        PlayerObjects mine = new PlayerObjects(tinyDB.getListString("mySquad").get(0));
        myPlayers_menu menu = (myPlayers_menu) open(R.id.home_collection);
        menu.findViewById(R.id.nations_link).performClick();
        myPlayers_menu2 nations = Robolectric.buildActivity(myPlayers_menu2.class, next(menu)).setup().get();
        GridView grid = nations.findViewById(R.id.grid1);
        assertTrue(grid.getAdapter() instanceof myPlayers_nation);
        // The unfiltered nation grid is expected to hold 57 entries.
        assertEquals(57, grid.getCount());

        ((EditText) nations.findViewById(R.id.edit_search)).setText(mine.nation.toLowerCase());
        // The search text is the nation in lower case, yet exactly that nation remains, so the
        // search is expected to ignore case.
        nations.findViewById(R.id.search).performClick();
        assertEquals(1, grid.getCount());
        assertEquals(mine.nation, grid.getAdapter().getItem(0));
        View tile = grid.getAdapter().getView(0, null, grid);
        String owned = ((TextView) tile.findViewById(R.id.players_owned)).getText().toString();
        // The count before the slash is at least 1 because the squad player has this nation. The
        // count after it is every player of the nation.
        assertTrue(Integer.parseInt(owned.split("/")[0]) >= 1);
        assertEquals(PlayerObjects.getAllPlayersByNation(mine.nation).size(), Integer.parseInt(owned.split("/")[1]));
    }

    @Test
    public void aPlayerFoundInTheMarketIsBought() throws Exception {
        NewProfile.create();
        PlayerObjects wanted = null;
        // This takes the first rare_gold striker among up to 50 unowned ones. The test assumes one
        // exists.
        for (PlayerObjects player : notInClub(PlayerObjects.getAllPlayersByPosition("ST"), 50)) {
            if (player.cardType.equals("rare_gold")) {
                wanted = player;
                break;
            }
        }
        MarketActivity market = (MarketActivity) open(R.id.home_market);
        choose(market, R.id.posspin, "ST");
        choose(market, R.id.leagespin, wanted.league);
        // The club is chosen on the spinner whose id is ratingspin.
        choose(market, R.id.ratingspin, wanted.club);
        choose(market, R.id.nationspin, wanted.nation);
        // The spinner shows the card type as "RARE GOLD", while the player field holds
        // "rare_gold".
        choose(market, R.id.cardspin, "RARE GOLD");
        market.findViewById(R.id.searchPlayers).performClick();
        GridView results = market.findViewById(R.id.results);
        // Every result must match the club, nation and card type filters. Joining the three values
        // compares them all in one assertion.
        for (int i = 0; i < results.getCount(); i++) {
            PlayerObjects found = (PlayerObjects) results.getAdapter().getItem(i);
            assertEquals(wanted.club + wanted.nation + "rare_gold", found.club + found.nation + found.cardType);
        }

        results.performItemClick(null, indexOf(results.getAdapter(), wanted), 0);
        // The expected price is rating times 7500 minus 196100, with a floor of 2000. For example,
        // rating 80 gives 600000 - 196100 = 403900. The floor only applies to ratings of 26 or
        // less.
        int price = Integer.parseInt(wanted.rating) * 7500 - 196100;
        assertEquals(String.valueOf(Math.max(price, 2000)), text(market, R.id.player_price));
        market.findViewById(R.id.purchase).performClick();
        // Purchase on the market starts BidActivity, and that screen's own purchase button
        // completes the buy.
        BidActivity bid = Robolectric.buildActivity(BidActivity.class, next(market)).setup().get();
        bid.findViewById(R.id.purchase).performClick();
        assertEquals(1000000 - Math.max(price, 2000), tinyDB.getInt("myCoins"));
        assertTrue(tinyDB.getMyClubPlayers("myClubPlayers").get(wanted.toString()));
        // The XP total after the buy is expected to be exactly 300.
        assertEquals(300, tinyDB.getInt("myXP"));
        assertTrue(bid.isFinishing());
    }

    @Test
    public void aMarketSearchNeedsAPosition() throws Exception {
        NewProfile.create();
        MarketActivity market = (MarketActivity) open(R.id.home_market);
        // Idling the looper first lets work posted during setup run before the click.
        shadowOf(Looper.getMainLooper()).idle();
        market.findViewById(R.id.searchPlayers).performClick();
        assertEquals(market.getString(R.string.searchtoast), ShadowToast.getTextOfLatestToast());
        // With no position chosen, a toast asks for one and the results grid stays invisible.
        assertEquals(View.INVISIBLE, market.findViewById(R.id.results).getVisibility());
    }

    @Test
    public void aPlayerCostingMoreThanTheCoinsIsNotBought() throws Exception {
        NewProfile.create();
        // 1999 is one short of the 2000 minimum price expected in the market test.
        tinyDB.putInt("myCoins", 1999);
        BidActivity bid = bid(notInClub(PlayerObjects.getAllPlayersByPosition("GK"), 1).get(0));
        int clubSize = tinyDB.getMyClubPlayers("myClubPlayers").size();

        bid.findViewById(R.id.purchase).performClick();
        // A refused buy leaves coins and the club unchanged, shows the not-enough layout and keeps
        // the bid screen open.
        assertEquals("NOT ENOUGH COINS IN ACCOUNT!", ShadowToast.getTextOfLatestToast());
        assertEquals(1999, tinyDB.getInt("myCoins"));
        assertEquals(clubSize, tinyDB.getMyClubPlayers("myClubPlayers").size());
        assertEquals(View.VISIBLE, bid.findViewById(R.id.not_enough_layout).getVisibility());
        assertFalse(bid.isFinishing());
    }

    @Test
    public void aRewardedVideoGivesCoins() throws Exception {
        NewProfile.create();
        // With zero coins the purchase fails, which exposes the buy-coins options.
        tinyDB.putInt("myCoins", 0);
        BidActivity bid = bid(notInClub(PlayerObjects.getAllPlayersByPosition("GK"), 1).get(0));
        bid.findViewById(R.id.purchase).performClick();

        bid.findViewById(R.id.buy_coins_bronze).performClick();
        // This runs any work the reward click posted before the coins are read. Bronze should give
        // 30000 from zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, tinyDB.getInt("myCoins"));
    }

    @Test
    public void aStoredAcceptedOfferIsTakenUp() throws Exception {
        NewProfile.create();
        PlayerObjects offered = notInClub(PlayerObjects.getAllPlayersByPosition("CM"), 1).get(0);
        // One accepted offer of 250000 is stored for an unowned player, and home lists it when
        // built.
        HashMap<String, Integer> offers = new HashMap<>();
        offers.put(offered.toString(), 250000);
        tinyDB.putHashMap("acceptedBidAmount", offers);
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        GridView accepted = home.findViewById(R.id.home_offers_accepted);
        assertEquals(View.VISIBLE, ((View) accepted.getParent()).getVisibility());
        // No rejected offers are stored, so the container of the rejected grid is GONE.
        assertEquals(View.GONE, ((View) home.findViewById(R.id.home_offers_rejected).getParent()).getVisibility());

        // Taking the offer pays its amount, adds the player, empties "acceptedBidAmount" and
        // starts home again.
        accepted.getChildAt(0).findViewById(R.id.buy_player).performClick();
        assertEquals(1000000 - 250000, tinyDB.getInt("myCoins"));
        assertTrue(tinyDB.getMyClubPlayers("myClubPlayers").get(offered.toString()));
        assertTrue(tinyDB.getContracts("acceptedBidAmount").isEmpty());
        assertEquals(FUTSeasons19.class.getName(), next(home).getComponent().getClassName());
        // Drawn again, in its own recycled view, the row of the offer taken up shows nothing.
        View row = accepted.getChildAt(0);
        assertEquals(View.INVISIBLE, accepted.getAdapter().getView(0, row, accepted).getVisibility());
    }

    @Test
    public void aStoredRejectedOfferShowsItsWagesAndLength() throws Exception {
        NewProfile.create();
        PlayerObjects offered = notInClub(PlayerObjects.getAllPlayersByPosition("CM"), 1).get(0);
        // The three maps are keyed by the same player string, so the row can join amount, wages
        // and length.
        store("rejectedBidAmount", offered, 1500000);
        store("rejectedBidWages", offered, 20000);
        store("rejectedBidContractLength", offered, 36);
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();

        View row = ((GridView) home.findViewById(R.id.home_offers_rejected)).getChildAt(0);
        // Wages are shown with a thousands separator, so 20000 becomes "20,000".
        assertEquals("20,000", ((TextView) row.findViewById(R.id.wages)).getText().toString());
        assertEquals("36", ((TextView) row.findViewById(R.id.contractlength)).getText().toString());
    }

    /**
     * Clicks a home button and builds the activity class named in the intent it started, so one
     * helper serves any destination screen.
     */
    private Activity open(int homeButton) throws Exception {
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        home.findViewById(homeButton).performClick();
        Intent intent = next(home);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds BidActivity directly, with the player's string form in the "player" extra, without
     * going through the market.
     */
    private BidActivity bid(PlayerObjects player) {
        Intent intent = new Intent(MyApplication.getContext(), BidActivity.class).putExtra("player", player.toString());
        return Robolectric.buildActivity(BidActivity.class, intent).setup().get();
    }

    /**
     * Returns the first count players, in list order, that are absent from the club map read once
     * at the start. It returns fewer if not enough exist.
     */
    private List<PlayerObjects> notInClub(List<String> players, int count) {
        HashMap<String, Boolean> club = tinyDB.getMyClubPlayers("myClubPlayers");
        List<PlayerObjects> found = new ArrayList<>();
        for (String player : players) {
            if (!club.containsKey(player) && found.size() < count) {
                found.add(new PlayerObjects(player));
            }
        }
        return found;
    }

    /**
     * Replaces the whole map stored at key with this single entry.
     */
    private void store(String key, PlayerObjects player, int value) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put(player.toString(), value);
        tinyDB.putHashMap(key, map);
    }

    /**
     * Idles before the lookup so the spinner's items are loaded, and idles after so posted
     * selection handling has run. With no match the selection is unchanged; with several matches
     * the last one wins.
     */
    private static void choose(Activity activity, int spinnerId, String item) {
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear search by equals over the adapter's items. Returns -1 when the player is absent.
     */
    private static int indexOf(Adapter adapter, PlayerObjects player) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(player)) {
                return i;
            }
        }
        return -1;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so startActivity calls posted to the looper have happened.
     * getNextStartedActivity removes the intent it returns and gives null when none was started.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
