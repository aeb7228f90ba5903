/*
 * Shows the home screen once a club profile exists, and otherwise sends the user to
 * CreateProfileActivity and closes itself. onCreate wires each home button to its activity, builds
 * the three-page store overlay, and fills the accepted and rejected offer grids from stored bid
 * maps. onResume refreshes the coin and token counts from TinyDB each time the screen returns, and
 * opens the level-up screen when the stored XP object calls for it. notEnoughCoins slides in a
 * panel whose buttons each open PurchaseAct with a product name. fillEmptyStarters is static and
 * reaches TinyDB through MyApplication's context, so it runs without this activity.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.XP_object;
import com.gmail.developers.nico.futseasons18.datastructure.customgridbid_accepted;
import com.gmail.developers.nico.futseasons18.datastructure.customgridbid_rejected;
import com.gmail.developers.nico.futseasons18.utils.Animations;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen: the coins and game tokens, and a button for each job that starts from here.
 */
public class FUTSeasons19 extends AppCompatActivity {

    /**
     * These are found in onCreate only after the profile check passes; updateCoins and
     * updateTokens write the stored counts into them.
     */
    TextView myCoins, gameTokens;
    LinearLayout notenoughcoinslayout;
    /**
     * This is shared by onCreate, offers, onResume and the update methods; fillEmptyStarters makes
     * its own because it is static.
     */
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(getApplicationContext());

        // A first start has no profile yet, so the club is made first.
        if (!tinyDB.preferences.contains("myClubName")) {
            // finish() keeps this screen off the back stack, and return skips setContentView, so
            // none of the views below are looked up.
            startActivity(new Intent(this, CreateProfileActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_futseasons19);

        myCoins = findViewById(R.id.home_coins);
        gameTokens = findViewById(R.id.home_tokens);
        // Found before the store's pages are made: the GET COINS page has a not_enough_layout too.
        notenoughcoinslayout = findViewById(R.id.not_enough_layout);

        ViewPager storePager = findViewById(R.id.store_pager);
        // The adapter's page order decides which fragment each tab shows; setupWithViewPager takes
        // the tab titles from getPageTitle.
        storePager.setAdapter(new StorePagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.store_tabs)).setupWithViewPager(storePager);
        // The store is an overlay in this same layout: home_store shows it and exit_store hides
        // it, and no new activity is started.
        findViewById(R.id.exit_store).setOnClickListener(v ->
                findViewById(R.id.store_layout).setVisibility(View.GONE));

        findViewById(R.id.home_store).setOnClickListener(v ->
                findViewById(R.id.store_layout).setVisibility(View.VISIBLE));
        findViewById(R.id.home_play).setOnClickListener(v ->
                startActivity(new Intent(this, Pregame.class)));
        findViewById(R.id.home_packs).setOnClickListener(v ->
                startActivity(new Intent(this, BuyPacksActivity.class)));
        findViewById(R.id.home_card_creator).setOnClickListener(v ->
                startActivity(new Intent(this, CardCreator.class)));
        findViewById(R.id.home_squad).setOnClickListener(v ->
                startActivity(new Intent(this, MyPlayersActivity.class)));
        findViewById(R.id.home_collection).setOnClickListener(v ->
                startActivity(new Intent(this, myPlayers_menu.class)));
        findViewById(R.id.home_market).setOnClickListener(v ->
                startActivity(new Intent(this, MarketActivity.class)));
        findViewById(R.id.home_sbc).setOnClickListener(v ->
                startActivity(new Intent(this, SBCMenuActivity.class)));
        findViewById(R.id.home_drafts).setOnClickListener(v ->
                startActivity(new Intent(this, DraftSeasonsActivity.class)));
        findViewById(R.id.home_settings).setOnClickListener(v ->
                startActivity(new Intent(this, SettingsActivity.class)));

        // Each grid gets its players from its own stored map, and offers also reveals the grid's
        // parent when that list is not empty.
        GridView accepted = findViewById(R.id.home_offers_accepted);
        accepted.setAdapter(new customgridbid_accepted(this, offers("acceptedBidAmount", accepted)));
        GridView rejected = findViewById(R.id.home_offers_rejected);
        rejected.setAdapter(new customgridbid_rejected(this, offers("rejectedBidAmount", rejected)));
    }

    /**
     * The transfer offers stored under key (bid amounts keyed by the player's string) as players;
     * their grid and its heading show only when there are some.
     */
    private ArrayList<PlayerObjects> offers(String key, GridView grid) {
        ArrayList<PlayerObjects> players = new ArrayList<>();
        // Only the keys are used, each being a player's string form rebuilt into a PlayerObjects;
        // the bid amounts stay in the map. An absent key gives an empty map, so the list comes
        // back empty.
        for (String player : tinyDB.getContracts(key).keySet()) {
            players.add(new PlayerObjects(player));
        }
        // The parent is only ever made visible here and never hidden, so with no offers it keeps
        // whatever visibility the layout gave it.
        if (!players.isEmpty()) {
            ((View) grid.getParent()).setVisibility(View.VISIBLE);
        }
        return players;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If onCreate sent the user to profile creation and called finish(), myCoins and
        // gameTokens were never found, so the method stops before using them.
        if (isFinishing()) {
            return;
        }
        // This runs on every return to the screen, so counts changed by the store, packs or a
        // match show without recreating the activity.
        updateCoins();
        updateTokens();

        // The XP object is read again on each resume; Check_XP is handed this activity and its
        // result decides whether the level-up screen opens.
        XP_object xp = tinyDB.getObject("currentXP", XP_object.class);
        if (xp.Check_XP(this)) {
            startActivity(new Intent(this, XPlLevelUpActivity.class));
        }
    }

    public void updateCoins() {
        myCoins.setText(String.valueOf(tinyDB.getInt("myCoins")));
    }

    public void updateTokens() {
        gameTokens.setText(String.valueOf(tinyDB.getInt("gameTokens")));
    }

    public void notEnoughCoins() {
        ImageButton exitNotenough = findViewById(R.id.exit_not_enough);
        // bringToFront lifts the panel above its sibling views before it becomes visible.
        notenoughcoinslayout.startAnimation(Animations.inFromLeftAnimation());
        notenoughcoinslayout.bringToFront();
        notenoughcoinslayout.setVisibility(View.VISIBLE);
        // The exit button only hides the panel; the coin buttons below keep their listeners.
        exitNotenough.setOnClickListener(view -> {
            notenoughcoinslayout.startAnimation(Animations.outToLeftAnimation());
            notenoughcoinslayout.setVisibility(View.INVISIBLE);
        });
        // The same button-to-product mapping as the coin panel of BuyPacksActivity.
        buyCoins(R.id.buy_coins_bronze, "coins_bronze");
        buyCoins(R.id.buy_coins_silver, "coins_silver");
        buyCoins(R.id.buy_coins_gold, "coins_gold");
        buyCoins(R.id.buy_coins_deluxe, "coins_jumbo");
        buyCoins(R.id.buy_coins_elite, "coins_deluxe");
    }

    /**
     * setOnClickListener replaces any earlier listener on the button, so calling notEnoughCoins
     * again does not stack handlers.
     */
    private void buyCoins(int buttonId, String product) {
        findViewById(buttonId).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The product name reaches PurchaseAct in the extras under the key "purchase".
            bundle.putString("purchase", product);
            Intent intent = new Intent(this, PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * The store's pages: boosts and tokens for coins, then the offers that open PurchaseAct.
     */
    private class StorePagerAdapter extends FragmentPagerAdapter {
        /**
         * The titles are in the same order as getItem's cases, and getCount uses this length, so a
         * new page needs both a title and a case.
         */
        private final String[] titles = {"BOOSTS", "OFFERS", "GET COINS"};

        StorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new Boosts_Store();
                case 1:
                    return new StoreFragment();
            }
            // Position 2, and any position other than 0 or 1, falls through to the GET COINS page.
            return new getCoins();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Called before every match: the match reads the 11 starters of "mySquad", so the list is made
     * 23 entries long and an empty starter slot gets a player of its position from the database,
     * who also joins the club.
     */
    public static void fillEmptyStarters() {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        ArrayList<String> squad = tinyDB.getListString("mySquad");
        // Padding lets get(i) below work on a short or empty stored list. For example, an 18-entry
        // list gains five empty entries, while a list already 23 or longer is left as it is.
        while (squad.size() < 23) {
            squad.add("");
        }
        HashMap<String, Boolean> club = tinyDB.getMyClubPlayers("myClubPlayers");
        // This is the row for the stored formation index; positions[i][0] is the base position
        // name for starter slot i.
        String[][] positions = FormationData.setPositionBaseNames()[tinyDB.getInt("myFormation")];
        for (int i = 0; i < 11; i++) {
            if (squad.get(i).equals("")) {
                // A slot counts as empty only when its entry is the empty string, and 83 is passed
                // as the maximum rating.
                PlayerObjects player = PlayerObjects.getRandomPlayerbyPositionAndMaxRating(positions[i][0], 83);
                squad.set(i, player.toString());
                // Putting a key that is already there just sets it to true again, so a repeated
                // draw adds no second entry.
                club.put(player.toString(), true);
            }
        }
        // Both values are written only after the loop; the squad is saved with all its entries,
        // including the padding.
        tinyDB.putListString("mySquad", squad);
        tinyDB.putHashMap("myClubPlayers", club);
    }
}
