/*
 * Tests the store panel on the home screen: buying boosts and tokens with coins, refusing a buy
 * that costs more than the balance, and handing real-money offers to PurchaseAct. openStore
 * creates a profile with 1000000 coins and 120 tokens and opens the panel. tab switches pages by
 * clicking a child of store_tabs, and text reads a TextView's content. PurchaseAct grants coins
 * and flags only in the test that calls BillingClient.approveNextPurchase after the activity is
 * set up and before the looper is advanced; otherwise the offer ends unpaid.
 */
package com.gmail.developers.nico.futseasons18.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.NewProfile;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Uses the application context, so it sees the balances and inventory the home screen saves.
     */
    private final TinyDB tinyDB = new TinyDB(MyApplication.getContext());

    @Test
    public void boostsAndTokensAreBoughtWithCoins() throws Exception {
        FUTSeasons19 home = openStore();
        home.findViewById(R.id.buy_momentum_gold).performClick();
        home.findViewById(R.id.buy_100_tokens).performClick();

        // Buying gold momentum adds one to the momentum2 inventory, and the store's counter shows
        // it.
        assertEquals(1, tinyDB.getInt("momentum2"));
        assertEquals("1", text(home, R.id.momentum_gold_inventory));
        // Gold momentum costs 50000 and 100 tokens cost 200000, so 1000000 - 250000 leaves 750000,
        // and the tokens go from 120 to 220.
        assertEquals(1000000 - 50000 - 200000, tinyDB.getInt("myCoins"));
        assertEquals("750000", text(home, R.id.home_coins));
        assertEquals("220", text(home, R.id.home_tokens));
        home.findViewById(R.id.exit_store).performClick();
        // Exiting only hides the store layout.
        assertEquals(View.GONE, home.findViewById(R.id.store_layout).getVisibility());
    }

    @Test
    public void withoutEnoughCoinsNothingIsBoughtAndTheCoinPanelOpens() throws Exception {
        FUTSeasons19 home = openStore();
        // 1000 tokens cost exactly the whole starting balance, so coins drop to 0 and tokens
        // become 120 + 1000 = 1120.
        home.findViewById(R.id.buy_1000_tokens).performClick();
        assertEquals(0, tinyDB.getInt("myCoins"));
        // The chemistry boost count before the failed buy, so it can be checked as unchanged.
        int chemistry = tinyDB.getInt("chemistryplus10");
        // The GET COINS page, once made, holds a not_enough_layout of its own.
        tab(home, 2);
        tab(home, 0);

        // With 0 coins the buy is refused with a toast, and neither coins nor inventory change.
        home.findViewById(R.id.buy_chem_plus_ten).performClick();
        assertEquals("NOT ENOUGH COINS!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tinyDB.getInt("myCoins"));
        assertEquals(chemistry, tinyDB.getInt("chemistryplus10"));
        assertEquals("1120", text(home, R.id.home_tokens));
        // The panel is found as the parent of its exit button, because it is the one that must be
        // visible.
        View panel = (View) home.findViewById(R.id.exit_not_enough).getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());

        // A coin pack is not bought here but started as PurchaseAct, with the product name in the
        // "purchase" extra.
        home.findViewById(R.id.buy_coins_bronze).performClick();
        Intent purchase = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseAct.class.getName(), purchase.getComponent().getClassName());
        assertEquals("coins_bronze", purchase.getStringExtra("purchase"));
    }

    @Test
    public void aCoinOfferEndsUnpaidAndGrantsNothing() throws Exception {
        FUTSeasons19 home = openStore();
        tab(home, 2);
        home.findViewById(R.id.buy_premium).performClick();

        PurchaseAct purchase = Robolectric.buildActivity(PurchaseAct.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // PurchaseAct shows the offer's display name from the extra it was given.
        assertEquals("SEASONS PREMIUM", text(purchase, R.id.name_of_purchase));
        // Three seconds of looper time let the purchase flow finish without approval.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // An unpaid offer leaves the balance, the premium flag and madePurchase untouched and
        // starts no activity.
        assertEquals(1000000, tinyDB.getInt("myCoins"));
        assertEquals(0, tinyDB.getInt("AppPremium"));
        assertFalse(tinyDB.getBoolean("madePurchase"));
        assertNull(shadowOf(purchase).getNextStartedActivity());
    }

    @Test
    public void aPurchaseLetThroughGrantsItsCoinsAndFlags() throws Exception {
        FUTSeasons19 home = openStore();
        tab(home, 1);
        home.findViewById(R.id.buy_deluxe).performClick();

        PurchaseAct purchase = Robolectric.buildActivity(PurchaseAct.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Approval is armed after setup and before the looper runs, so the pending flow picks it
        // up.
        BillingClient.approveNextPurchase("deluxe_seasons");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // The deluxe pack adds 300000000 coins for 301000000 in all, which still fits in an int,
        // plus 5000 XP, the gold flags and a return home.
        assertEquals(1000000 + 300000000, tinyDB.getInt("myCoins"));
        assertEquals(5000, tinyDB.getInt("myXP"));
        assertEquals(1, tinyDB.getInt("AppGold"));
        assertEquals(1, tinyDB.getInt("draft_gold"));
        assertTrue(tinyDB.getBoolean("madePurchase"));
        assertEquals(FUTSeasons19.class.getName(),
                shadowOf(purchase).getNextStartedActivity().getComponent().getClassName());
    }

    private static FUTSeasons19 openStore() throws Exception {
        NewProfile.create();
        FUTSeasons19 home = Robolectric.buildActivity(FUTSeasons19.class).setup().get();
        home.findViewById(R.id.home_store).performClick();
        // Every store test starts from a visible store panel.
        assertEquals(View.VISIBLE, home.findViewById(R.id.store_layout).getVisibility());
        return home;
    }

    private static void tab(FUTSeasons19 home, int position) {
        ((ViewGroup) home.findViewById(R.id.store_tabs)).getChildAt(position).performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
