/*
 * Robolectric tests of the pack store and pack opening: buying a gold pack, being refused an 80+
 * pack for lack of coins, and opening the new profile's premium gold pack to keep its first card
 * and sell the rest. The store is reached through the home packs button, and each store tab is
 * chosen by its child index under R.id.tabs. Pack counts, coins, boosts and crests are checked
 * through the same TinyDB keys the screens write.
 */
package com.gmail.developers.nico.futseasons18.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.NewProfile;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PacksTest {

    /**
     * These six keys are summed by boosts() to count every boost the profile holds.
     */
    private static final String[] BOOSTS = {"momentum1", "momentum2", "oppformation", "chemistryplus10", "ratingplus5", "onegoallead"};

    private final TinyDB tinyDB = new TinyDB(MyApplication.getContext());

    @Test
    public void aGoldPackIsBoughtWithCoins() throws Exception {
        NewProfile.create();
        BuyPacksActivity store = openStore();

        // The gold section is opened with a lone ACTION_UP touch, not a click.
        tap(store.findViewById(R.id.layoutgoldpacks));
        store.findViewById(R.id.buygoldpacknormal).performClick();
        // A gold pack costs 40000, and the gold pack count becomes 2.
        assertEquals(1000000 - 40000, tinyDB.getInt("myCoins"));
        assertEquals(2, tinyDB.getInt("GOLD"));
        assertEquals("960000", ((TextView) store.findViewById(R.id.coins)).getText().toString());
    }

    @Test
    public void aPackNeedsItsPriceInCoins() throws Exception {
        NewProfile.create();
        tinyDB.putInt("myCoins", 299999);
        BuyPacksActivity store = openStore();
        // Tab index 3 holds the 80+ pack.
        showTab(store, 3);

        // 299999 is one coin short of the 300000 price, so nothing changes and the not-enough
        // layout shows.
        store.findViewById(R.id.buy_80).performClick();
        assertEquals(0, tinyDB.getInt("80+"));
        assertEquals(299999, tinyDB.getInt("myCoins"));
        assertEquals(View.VISIBLE, store.findViewById(R.id.not_enough_layout).getVisibility());

        // Exactly 300000 is enough, and buying leaves 0 coins.
        tinyDB.putInt("myCoins", 300000);
        store.findViewById(R.id.buy_80).performClick();
        assertEquals(1, tinyDB.getInt("80+"));
        assertEquals(0, tinyDB.getInt("myCoins"));
    }

    @Test
    public void anOpenedPackAddsOneCardToTheClubAndSellsTheOthers() throws Exception {
        NewProfile.create();
        int coins = tinyDB.getInt("myCoins");
        int boosts = boosts();
        BuyPacksActivity store = openStore();
        // Tab index 4 lists owned packs, and the new profile has one silver and one premium
        // silver.
        showTab(store, 4);
        assertEquals("1", ((TextView) store.findViewById(R.id.number_silver)).getText().toString());
        assertEquals("1", ((TextView) store.findViewById(R.id.number_premsilver)).getText().toString());

        // The new profile's premium gold pack: its first card rates 84 or more, so it is never one
        // of the new squad's players (83 or less) and can be added.
        store.findViewById(R.id.premgold_pack).performClick();
        store.findViewById(R.id.confirmpack_open).performClick();
        // Confirming the open uses the pack up, so the count is 0 before PackOpenActivity starts.
        assertEquals(0, tinyDB.getInt("goldPremium"));
        Intent open = next(store);
        assertEquals("goldPremium", open.getStringExtra("packType"));
        PackOpenActivity pack = Robolectric.buildActivity(PackOpenActivity.class, open).setup().get();
        // Advancing 11 seconds runs the opening animations, so the cards can be handled.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        // A right swipe on packedplayer_9 keeps the first card and adds it to the club.
        swipeRight(pack.findViewById(R.id.packedplayer_9));
        assertTrue(tinyDB.getMyClubPlayers("myClubPlayers").containsKey(pack.players.get(0).toString()));
        for (int card = 1; card <= 4; card++) {
            pack.findViewById(R.id.sell_selected_player).performClick();
            // Each sold card pays rating times 40. For example, rating 75 pays 3000.
            coins += Integer.parseInt(pack.players.get(card).rating) * 40;
            assertEquals(coins, tinyDB.getInt("myCoins"));
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        // Opening this pack is expected to add two boosts in total.
        assertEquals(boosts + 2, boosts());
        ImageView crest = pack.findViewById(R.id.packedbadge);
        // The crest's resource entry name is the key expected in the "badges" map.
        String crestName = pack.getResources().getResourceEntryName(shadowOf(crest.getDrawable()).getCreatedFromResId());
        assertTrue(tinyDB.getCrests("badges").containsKey(crestName));
        // After the last card (and the ad, for one pack in three) the store opens again.
        assertEquals(BuyPacksActivity.class.getName(), next(pack).getComponent().getClassName());
    }

    /**
     * Goes through the home packs button and builds the store from the started intent.
     */
    private BuyPacksActivity openStore() {
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        home.findViewById(R.id.home_packs).performClick();
        return Robolectric.buildActivity(BuyPacksActivity.class, next(home)).setup().get();
    }

    private static void showTab(BuyPacksActivity store, int tab) {
        ((ViewGroup) store.findViewById(R.id.tabs)).getChildAt(tab).performClick();
    }

    /**
     * Sums the stored counts of every key in BOOSTS.
     */
    private int boosts() {
        int sum = 0;
        for (String boost : BOOSTS) {
            sum += tinyDB.getInt(boost);
        }
        return sum;
    }

    /**
     * Idles so posted starts have happened. Returns null when no activity was started.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Moves 280 px rightward from x 20 to x 300 on a fixed y over 100 ms, all in one gesture.
     */
    private static void swipeRight(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 100, 0));
    }
}
