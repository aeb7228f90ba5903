/*
 * Runs the pack store screen. It shows a tabbed pager of pack shops and a pack inventory,
 * coin-purchase buttons priced from Google Play Billing, and now and then a promotion panel.
 * Balances, pack counts, XP and flags all live in TinyDB under string keys. The shop fragments
 * compare the balance with the shared static prices, move coins into pack counts, and call back
 * into the hosting activity's updateCoins or notEnoughCoins. The inventory fragment spends one
 * pack and passes its key to PackOpenActivity. Real-money coin purchases go to PurchaseAct by
 * product id. The billing clients here only fetch localized prices and consume completed
 * purchases.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Hosts the store screen and is also the purchase listener for its own billing client, so
 * purchases made through that client arrive in onPurchasesUpdated below. The five coin buttons are
 * wired twice, once in onCreate and again in notEnoughCoins, with the same product ids. Any change
 * to the button-to-product mapping has to be made in both places.
 */
public class BuyPacksActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Supplies the five pages shown in mViewPager. It is created once in onCreate with the support
     * fragment manager.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    /**
     * Balance label. updateCoins binds it again each time a fragment reports a change, so it shows
     * the value stored under myCoins.
     */
    TextView myCoins;
    Button storelink;
    ImageButton hamburgerbutton;
    int i;
    /**
     * Coin prices of the eight pack kinds. They are static and not final. onCreate sets all of
     * them to 0 when freepacks or AppGold is 1, and the shop fragments compare the balance with
     * them at click time. Nothing in this class sets a zeroed price back to its default. Example:
     * with GOLD_PRICE at 40000, a balance of 52000 buys a gold pack and leaves 12000; with the
     * price at 0 it leaves 52000.
     */
    public static int GOLD_PREMIUM_PRICE = 55000;
    public static int GOLD_PRICE = 40000;
    public static int SEASONS_PREMIUM_PRICE = 60000;
    public static int SEASONS_PRICE = 45000;
    public static int TOTW_PRICE = 65000;
    public static int TOTW_PREMIUM_PRICE = 80000;
    public static int SILVER_PRICE = 20000;
    public static int SILVER_PREMIUM_PRICE = 40000;
    /**
     * Used only to fetch localized prices for the coin products and to consume purchases reported
     * to this activity. Each shop fragment builds its own separate client.
     */
    private BillingClient billingClient;
    /**
     * Log tag shared with the nested fragments, which use it in their own onPurchasesUpdated.
     */
    private static final String TAG = "0";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buypacks);
        // TinyDB is built from the application context. The same store is read again further down
        // for the balance, the unlimited flag and the promotion state.
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        // This flag, stored as the int 1, makes every pack free by zeroing all eight static
        // prices. Any other value leaves the defaults declared on the fields.
        if (tinyDB.getInt("freepacks")==1){
            SILVER_PRICE = 0;
            SILVER_PREMIUM_PRICE = 0;
            GOLD_PREMIUM_PRICE = 0;
            GOLD_PRICE = 0;
            SEASONS_PREMIUM_PRICE = 0;
            SEASONS_PRICE = 0;
            TOTW_PRICE = 0;
            TOTW_PREMIUM_PRICE = 0;
        }
        // Same effect as freepacks. The two checks are independent, so either flag alone is
        // enough.
        if (tinyDB.getInt("AppGold") == 1){
            SILVER_PRICE = 0;
            SILVER_PREMIUM_PRICE = 0;
            GOLD_PREMIUM_PRICE = 0;
            GOLD_PRICE = 0;
            SEASONS_PREMIUM_PRICE = 0;
            SEASONS_PRICE = 0;
            TOTW_PRICE = 0;
            TOTW_PREMIUM_PRICE = 0;
        }
        if ((tinyDB.getInt("AppGold") !=1) && (tinyDB.getInt("AppPremium") !=1)) {
            int x = tinyDB.getInt("AppGold_pack");
        }
        // Product ids whose store details are requested once billing connects. The response loop
        // matches results by id, so the order here has no effect.
        List<String> skuList = new ArrayList<> ();
        skuList.add(coins_bronze);
        skuList.add(coins_silver);
        skuList.add(coins_gold);
        skuList.add(coins_jumbo);
        skuList.add(coins_deluxe);




        // Bound here for the click listeners set after billing setup. The price callback looks the
        // same buttons up again on its own.
        Button buy_coins_bronze;
        buy_coins_bronze = findViewById(R.id.buy_coins_bronze);
        Button buy_coins_silver;
        buy_coins_silver = findViewById(R.id.buy_coins_silver);
        Button buy_coins_gold;
        buy_coins_gold = findViewById(R.id.buy_coins_gold);
        Button buy_coins_deluxe;
        buy_coins_deluxe = findViewById(R.id.buy_coins_deluxe);
        Button buy_coins_elite;
        buy_coins_elite = findViewById(R.id.buy_coins_elite);




        // Registers this activity as the PurchasesUpdatedListener. startConnection is
        // asynchronous, so the price labels are filled only after setup succeeds. Until then they
        // keep whatever text the layout gives them.
        billingClient = BillingClient.newBuilder(this).setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Any setup result other than OK skips the price query, and the layout's labels
                // stay in place.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    // The billing client is ready. You can query purchases here.

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // The coin products are queried as one-time INAPP items.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // Process the result.




                                    if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {

                                        // Each returned product is matched against the five ids,
                                        // and its localized, currency-formatted price from
                                        // getPrice is written onto the matching button. Ids the
                                        // store did not return keep their layout text.
                                        for (SkuDetails skuDetails : skuDetailsList) {

                                            String sku = skuDetails.getSku();
                                            String price = skuDetails.getPrice();

                                            Button buy_coins_bronze;
                                            buy_coins_bronze = (Button) findViewById(R.id.buy_coins_bronze);
                                            Button buy_coins_silver;
                                            buy_coins_silver = (Button) findViewById(R.id.buy_coins_silver);
                                            Button buy_coins_gold;
                                            buy_coins_gold = (Button) findViewById(R.id.buy_coins_gold);
                                            Button buy_coins_deluxe;
                                            buy_coins_deluxe = (Button) findViewById(R.id.buy_coins_deluxe);
                                            Button buy_coins_elite;
                                            buy_coins_elite = (Button) findViewById(R.id.buy_coins_elite);

                                            // Button names and product ids do not match one to
                                            // one: buy_coins_deluxe shows coins_jumbo and
                                            // buy_coins_elite shows coins_deluxe. This is the same
                                            // pairing their click listeners send to PurchaseAct.
                                            if (coins_silver.equals(sku)) {
                                                buy_coins_silver.setText(price);
                                            }
                                            if (coins_bronze.equals(sku)) {
                                                buy_coins_bronze.setText(price);
                                            }
                                            if (coins_gold.equals(sku)) {
                                                buy_coins_gold.setText(price);
                                            }
                                            if (coins_jumbo.equals(sku)) {
                                                buy_coins_deluxe.setText(price);
                                            }
                                            if (coins_deluxe.equals(sku)) {
                                                buy_coins_elite.setText(price);
                                            }
                                        }


                                    }
                                }
                            });
            }
        }
            // No reconnect is attempted here. Prices already written stay on the buttons.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Each coin button starts PurchaseAct with the product id under the "purchase" extra.
        // Bronze, silver and gold send their own names, the deluxe button sends coins_jumbo and
        // the elite button sends coins_deluxe.
        buy_coins_bronze.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_bronze");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });
        buy_coins_silver.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_silver");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        buy_coins_gold.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_gold");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });
        buy_coins_deluxe.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_jumbo");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });

        buy_coins_elite.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_deluxe");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });
        //region pack setup
        // Create the adapter that will return a fragment for each of the sections
        // of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());



        // Set up the ViewPager with the sections adapter.
        FragmentManager.enableDebugLogging(true);
        // The adapter supplies five pages. setupWithViewPager below takes the tab labels from its
        // getPageTitle.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);



        TabLayout tabLayout = findViewById(R.id.tabs);
        // Creates one tab per adapter page and keeps tab taps and page swipes in step.
        tabLayout.setupWithViewPager(mViewPager);

        myCoins = findViewById(R.id.coins);
        // The number is formatted before the unlimited check but is shown only when unlimited mode
        // is off.
        String coins = String.valueOf(tinyDB.getInt("myCoins"));
        if (tinyDB.getBoolean("coinsUnlimmited")== false) {
            myCoins.setText(coins);
        }
        // In unlimited mode the stored balance is reset to 1000000000 each time this screen is
        // created, and the label shows UNLIMITED instead of a number. Coins spent in between are
        // restored by this reset.
        if (tinyDB.getBoolean("coinsUnlimmited")){
            tinyDB.putInt("myCoins", 1000000000);
            myCoins.setText("UNLIMITED");
        }
        LinearLayout newgamelayout = findViewById(R.id.promotionlayoutone);
        Random r = new Random();
        // nextInt(3 - 1) is nextInt(2), which returns 0 or 1. Adding 1 gives 1 or 2, so x is 2
        // with even odds.
        int x = r.nextInt(3 - 1) + 1;

        // show the promotion on roughly half of the visits until it was used
        if (x == 2){
            // This checks whether the key is present in the preferences, not what it holds. Once
            // the download button has stored new_app1, the panel is never shown again.
            if (!tinyDB.preferences.contains("new_app1")) {
                LinearLayout openpacklayout = findViewById(R.id.pack_open_layout);
                openpacklayout.setVisibility(View.VISIBLE);
                // bringToFront raises the panel above the pager and the coin buttons, so it
                // receives the touches while visible.
                openpacklayout.bringToFront();
                ImageButton back = findViewById(R.id.backfrom_packopen);
                // Back only hides the panel for this visit. It stores nothing, so the panel can
                // appear again on a later visit.
                back.setOnClickListener(view -> openpacklayout.setVisibility(View.INVISIBLE));
                Button downloadbutton = findViewById(R.id.download_packopener);
                downloadbutton.setOnClickListener(view -> {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.packopener");
                    Intent storePage = new Intent(Intent.ACTION_VIEW, uri);
                    // Credits 300000 coins before opening the store page, then records new_app1 so
                    // later visits skip the promotion. Example: a balance of 50000 becomes 350000.
                    tinyDB.putInt("myCoins", tinyDB.getInt("myCoins") + 300000);

                    startActivity(storePage);
                    tinyDB.putBoolean("new_app1", true);
                    Toast.makeText(this, R.string.thank_you, Toast.LENGTH_LONG).show();

                });
            }
        }


        String myBadge = tinyDB.getString("myBadge");

        // getIdentifier resolves the badge name stored under myBadge to a drawable resource id in
        // this package. It returns 0 when no drawable of that name exists.
        int logo = getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/"+myBadge, null, null);
        String myClubName = tinyDB.getString("myClubName");
        ImageButton hamburgerbutton = findViewById(R.id.hamburgerbutton);
        // The menu button opens FUTSeasons19 by starting it, not by finishing this activity.
        hamburgerbutton.setOnClickListener(view -> startActivity(new Intent(this, FUTSeasons19.class)));
        //endregion



    }

    /**
     * Called by this activity's billing client with the outcome of a purchase. For OK with a
     * non-null list, the first purchase sets madePurchase and is consumed so the same product can
     * be bought again. Cancelled and already-owned results are ignored, and any other code is only
     * logged under TAG.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        //handle interaction codes and respond here
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            // only the first purchase is handled
            Iterator<Purchase> iterator = purchases.iterator();
            if (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                //mark the purchase and consume it
                String token = purchase.getPurchaseToken();
                TinyDB tinydb = new TinyDB(getApplicationContext());
                // madePurchase is written before consumeAsync is called, so it is recorded
                // whatever the consume result turns out to be.
                tinydb.putBoolean("madePurchase", true);
                // Consumes by purchase token. The callback is empty, so success or failure of the
                // consume is not acted on here.
                billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                    }
                });
            }

        } else if(responseCode == BillingClient.BillingResponse.USER_CANCELED
                || responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            //nothing to do for cancelled or already owned purchases
        }


        else {
            Log.d(TAG, "Other code" + responseCode);
        }
    }

    /**
     * Play product ids of the five coin products. The same strings are passed to PurchaseAct as
     * the "purchase" extra.
     */
    static final String coins_jumbo = "coins_jumbo";
    static final String coins_silver = "coins_silver";
    static final String coins_gold = "coins_gold";
    static final String coins_bronze = "coins_bronze";
    static final String coins_deluxe = "coins_deluxe";





    /**
     * Slides a view in from one full parent width to the left (fromX -1.0 relative to the parent)
     * to its laid-out position, over 600 ms, starting slowly and speeding up. Each call builds a
     * new Animation, so one result is never shared between views. The nested fragments declare
     * identical copies of their own.
     */
    public static Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromLeft.setDuration(600);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }



    /**
     * Reverse of inFromLeftAnimation: moves from the laid-out position to one parent width to the
     * left in 300 ms, half the entry time, with the same accelerating curve.
     */
    public static Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * Called by the shop fragments when the balance is below a pack price. It slides the
     * not-enough panel in, raises it above the other views and shows it. It then binds the five
     * coin buttons to PurchaseAct with the same product ids as onCreate. setOnClickListener
     * replaces any earlier listener, so repeated calls do not stack handlers.
     */
    public void notEnoughCoins(){
        LinearLayout notenoughcoinslayout = findViewById(R.id.not_enough_layout);
        ImageButton exitNotenough = findViewById(R.id.exit_not_enough);
        notenoughcoinslayout.startAnimation(inFromLeftAnimation());
        notenoughcoinslayout.bringToFront();
        notenoughcoinslayout.setVisibility(View.VISIBLE);
        Button buy_coins_bronze;
        buy_coins_bronze = findViewById(R.id.buy_coins_bronze);
        Button buy_coins_silver;
        buy_coins_silver = findViewById(R.id.buy_coins_silver);
        Button buy_coins_gold;
        buy_coins_gold = findViewById(R.id.buy_coins_gold);
        Button buy_coins_deluxe;
        buy_coins_deluxe = findViewById(R.id.buy_coins_deluxe);
        Button buy_coins_elite;
        buy_coins_elite = findViewById(R.id.buy_coins_elite);
        // Exit slides the panel out to the left and marks it invisible. The panel itself is kept,
        // and the next call slides it back in.
        exitNotenough.setOnClickListener(view -> {
           notenoughcoinslayout.startAnimation(outToLeftAnimation());
           notenoughcoinslayout.setVisibility(View.INVISIBLE);
        });
        buy_coins_bronze.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_bronze");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        buy_coins_silver.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_silver");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        buy_coins_gold.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_gold");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });
        buy_coins_deluxe.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_jumbo");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });

        buy_coins_elite.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", "coins_deluxe");
            Intent intent = new Intent(this,PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);

        });
    }


    public void onResume() {
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        if ((tinyDB.getInt("AppGold") !=1) && tinyDB.getInt("AppPremium") !=1) {
        }
        super.onResume();

    }


    /**
     * Back does not call super, so the default finish does not happen. FUTSeasons19 is started
     * instead.
     */
    public void onBackPressed( ) {

        startActivity(new Intent(this, FUTSeasons19.class));


    }




    /**
     * Inflates menu_packtypes into the action bar. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_packtypes, menu);
        return true;
    }

    /**
     * action_settings is consumed with no action. Every other item goes to the default handling,
     * which covers the Home/Up button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Hands the fragment manager to FragmentPagerAdapter. That adapter keeps each page
         * fragment once created and reuses it instead of calling getItem again for that position.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps positions 0 to 4 to the gold, seasons, TOTW, icon and inventory fragments.
         * Positions outside that range fall through to null. getCount and getPageTitle use the
         * same numbering, so adding a page means changing all three.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch(position) {
                case 0:
                    return new GoldPacksFragment();
                case 1:
                    return new SeasonsPacksFragment();
                case 2:
                    return new TOTWPacksFragment();
                case 3:
                    return new IconPacks();

                case 4:
                    return new PackInventoryFragment();


            }
            return null;
        }

        @Override
        public int getCount() {
            // Five pages, matching cases 0 to 4 in getItem and getPageTitle.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels in the same order as getItem. Position 3 labels the IconPacks page.
            switch (position) {
                case 0:
                    return "GOLD";
                case 1:
                    return "SEASONS";
                case 2:
                    return "TOTW";
                case 3:
                    return "ICON/TOTS";

                case 4:
                    return "MY PACKS";
            }
            return null;
        }
    }

    /**
     * Called by the shop fragments after a purchase to refresh the label. It rereads myCoins. In
     * unlimited mode it also resets the stored balance to 1000000000 and shows UNLIMITED, which
     * undoes the cost of the purchase just made. Example: 1000000000 minus a 40000 gold pack is
     * 999960000, and this call puts it back to 1000000000.
     */
    public void updateCoins( ) {
        TinyDB tinydb = new TinyDB(getApplicationContext());
        myCoins = findViewById(R.id.coins);
        String coins = String.valueOf(tinydb.getInt("myCoins"));
        if (tinydb.getBoolean("coinsUnlimmited")){
            tinydb.putInt("myCoins", 1000000000);
            myCoins.setText("UNLIMITED");
        }
        if (tinydb.getBoolean("coinsUnlimmited")== false) {
            myCoins.setText(coins);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    /**
     * Inventory page. It shows how many packs of each kind the player owns, read from TinyDB keys
     * named after the packs, and lets one be opened. Tapping a tile stores its key in selectedPack
     * and fades in a confirm panel. Confirming spends one pack under that key and passes the key
     * on to PackOpenActivity.
     */
    public static class PackInventoryFragment extends Fragment{
        /**
         * Argument key. newInstance stores the constant 3 under it, whatever sectionNumber is
         * passed.
         */
        private static final String ARG_SECTION_NUMBER = "3";
        ImageButton backfromconfirmpackopen;
        /**
         * TinyDB key of the tile last tapped, such as GOLD or totwPremium. The confirm button
         * reads and decrements the count under this key.
         */
        String selectedPack;
        public static PackInventoryFragment newInstance(int sectionNumber) {
            PackInventoryFragment fragment = new PackInventoryFragment();

            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, 3);
            fragment.setArguments(args);
            return fragment;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_pack_inventory, container, false);


            return rootView;
        }




        /**
         * Called by the pager as this page becomes visible or hidden. It returns early while
         * detached, because getContext would then be null. On becoming visible it refreshes the
         * counts, so packs bought on another tab show without leaving the screen. It writes to the
         * count views bound in onViewCreated.
         */
        public void setUserVisibleHint(boolean visible) {
            super.setUserVisibleHint(visible);
            if (this.getActivity() == null) {
                return;
            }
            if (visible) {
               TinyDB tinydb = new TinyDB(getContext());
                number_icon.setText(String.valueOf(tinydb.getInt("icon_pack")));
                numbergold_packs.setText(String.valueOf(tinydb.getInt("GOLD")));
                numberpremgold_packs.setText(String.valueOf(tinydb.getInt("goldPremium")));
                numberpremseasons_packs.setText(String.valueOf(tinydb.getInt("seasonsPremium")));
                numberseasons_packs.setText(String.valueOf(tinydb.getInt("seasons")));
                numbertotw_packs.setText(String.valueOf(tinydb.getInt("totw")));
                number_tots.setText(String.valueOf(tinydb.getInt("tots")));
                numbertotwpremium_packs.setText(String.valueOf(tinydb.getInt("totwPremium")));
                numbersilver_packs.setText(String.valueOf(tinydb.getInt("silver")));
                numberpremsilver_packs.setText(String.valueOf(tinydb.getInt("silverPremium")));



            }
        }
        /**
         * Confirmation panel with its open button and description text. It stays hidden until a
         * tile is tapped.
         */
        LinearLayout confirmpack_openLayout;
        Button confirmpack_open;
        TextView packopendescription_text;
        LinearLayout goldpacks, seasonspacks, silverpacks, totwpacks, premium_goldpacks, premium_silverpacks, seasonspacks_premium, totwpacks_premium, deluxe, icon_layout, tots_layout, eighty_layout, eightyfive_layout;
        /**
         * Count labels, one per TinyDB key: GOLD, goldPremium, silver, silverPremium, seasons,
         * seasonsPremium, totw, totwPremium, icon_pack, tots, 80+ and 85+.
         */
        TextView numbersilver_packs, numberpremsilver_packs, number_icon,  number_tots, number_80, number_85, numbergold_packs, numberpremgold_packs, numberpremseasons_packs, numberseasons_packs, numbertotw_packs, numbertotwpremium_packs;
        ImageView expandedpack;
        /**
         * Refreshes every count label each time this page resumes, including the 80+ and 85+
         * counts.
         */
        @Override
        public void onResume() {
            super.onResume();
            TinyDB tinydb = new TinyDB(getContext());
            numbergold_packs.setText(String.valueOf(tinydb.getInt("GOLD")));
            numberpremgold_packs.setText(String.valueOf(tinydb.getInt("goldPremium")));
            numberpremseasons_packs.setText(String.valueOf(tinydb.getInt("seasonsPremium")));
            numberseasons_packs.setText(String.valueOf(tinydb.getInt("seasons")));
            numbertotw_packs.setText(String.valueOf(tinydb.getInt("totw")));
            numbertotwpremium_packs.setText(String.valueOf(tinydb.getInt("totwPremium")));
            number_icon.setText(String.valueOf(tinydb.getInt("icon_pack")));
            number_tots.setText(String.valueOf(tinydb.getInt("tots")));
            number_85.setText(String.valueOf(tinydb.getInt("85+")));
            number_80.setText(String.valueOf(tinydb.getInt("80+")));
            numbersilver_packs.setText(String.valueOf(tinydb.getInt("silver")));
            numberpremsilver_packs.setText(String.valueOf(tinydb.getInt("silverPremium")));


        }
        /**
         * Binds every tile, count label and the confirm panel, then gives each tile a click
         * listener. Each tile listener sets selectedPack to its TinyDB key, fades the panel in,
         * and sets the panel's text and image. The tiles differ only in these values.
         */
        public void onViewCreated(View rootView, Bundle savedInstanceState) {
            super.onViewCreated(rootView, savedInstanceState);
            confirmpack_openLayout = rootView.findViewById(R.id.confirmpackopen_layout);
            icon_layout = rootView.findViewById(R.id.icon_packs);
            tots_layout = rootView.findViewById(R.id.tots_packs);
            eighty_layout = rootView.findViewById(R.id.eighty_plus);
            eightyfive_layout = rootView.findViewById(R.id.eightyfive_plus);
            expandedpack = rootView.findViewById(R.id.expandedpack);
            goldpacks = rootView.findViewById(R.id.gold_pack);
            premium_goldpacks = rootView.findViewById(R.id.premgold_pack);
            silverpacks = rootView.findViewById(R.id.silver_pack);
            premium_silverpacks = rootView.findViewById(R.id.premsilver_pack);
            seasonspacks_premium = rootView.findViewById(R.id.premseasons_pack);
            seasonspacks = rootView.findViewById(R.id.seasons_pack);
            totwpacks = rootView.findViewById(R.id.totw_pack);
            totwpacks_premium = rootView.findViewById(R.id.totw_pack_premium);
            number_icon = rootView.findViewById(R.id.icon_pack_number);

            number_tots = rootView.findViewById(R.id.tots_number);
            number_80 = rootView.findViewById(R.id.eighty_plus_number);
            number_85 = rootView.findViewById(R.id.eightyfive_pack_number);

            numbergold_packs = rootView.findViewById(R.id.number_gold);
            numberpremgold_packs = rootView.findViewById(R.id.number_premgold);
            numbersilver_packs = rootView.findViewById(R.id.number_silver);
            numberpremsilver_packs = rootView.findViewById(R.id.number_premsilver);
            numberpremseasons_packs = rootView.findViewById(R.id.number_premseasons);
            numberseasons_packs = rootView.findViewById(R.id.number_seasons);
            numbertotw_packs = rootView.findViewById(R.id.number_totw);
            numbertotwpremium_packs = rootView.findViewById(R.id.number_totwPremium);
            confirmpack_open = rootView.findViewById(R.id.confirmpack_open);
            // Both animations are loaded once and shared by all the tile listeners and the back
            // button.
            Animation fadein = AnimationUtils.loadAnimation(getContext(), R.anim.fadeinfast_anim);
            Animation fadeout = AnimationUtils.loadAnimation(getContext(), R.anim.fadeoutfast);
            backfromconfirmpackopen = rootView.findViewById(R.id.backfromconfirmpackopen);
            packopendescription_text = rootView.findViewById(R.id.packopendescription_text);
            // Starts empty and is set only by a tile tap. The confirm button sits in the panel
            // that only a tile tap makes visible.
            selectedPack = "";
            // requireNonNull throws at once if the fragment is no longer attached to an activity.
            TinyDB tinydb = new TinyDB(Objects.requireNonNull(getActivity()).getBaseContext());
            icon_layout.setOnClickListener(view -> {
                selectedPack = "icon_pack";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText("OPEN ICON PACK");
                expandedpack.setImageResource(R.drawable.icon_pack);

            });
            eighty_layout.setOnClickListener(view -> {
                selectedPack = "80+";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText("OPEN 80+ PACK");
                expandedpack.setImageResource(R.drawable.eighty_plus);

            });
            eightyfive_layout.setOnClickListener(view -> {
                selectedPack = "85+";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText("OPEN 85+ PACK");
                expandedpack.setImageResource(R.drawable.eighty_five_plus);

            });
            tots_layout.setOnClickListener(view -> {
                selectedPack = "tots";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText("OPEN TOTS 19 PACK");
                expandedpack.setImageResource(R.drawable.tots_pack);

            });
            goldpacks.setOnClickListener(view -> {
                selectedPack = "GOLD";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText(R.string.opengold);
                expandedpack.setImageResource(R.drawable.goldpacknormalimage);

            });
            premium_goldpacks.setOnClickListener(view -> {
                selectedPack = "goldPremium";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText(R.string.openpremgold);
                expandedpack.setImageResource(R.drawable.goldpackpremiumimage);

            });
            silverpacks.setOnClickListener(view -> {
                selectedPack = "silver";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText("OPEN SILVER PACK");
                expandedpack.setImageResource(R.drawable.silver);

            });
            premium_silverpacks.setOnClickListener(view -> {
                selectedPack = "silverPremium";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText("OPEN PREMIUM SILVER PACK");
                expandedpack.setImageResource(R.drawable.rare_silver);

            });
            seasonspacks.setOnClickListener(view -> {
                selectedPack = "seasons";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText(R.string.openseasons);
                expandedpack.setImageResource(R.drawable.nicopacknormal);

            });
            seasonspacks_premium.setOnClickListener(view -> {
                selectedPack = "seasonsPremium";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText(R.string.openpremseasons);
                expandedpack.setImageResource(R.drawable.nicopacknormalpremium);

            });
            totwpacks.setOnClickListener(view -> {
                selectedPack = "totw";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText(R.string.open_totw);
                expandedpack.setImageResource(R.drawable.totw_pack);
            });
            totwpacks_premium.setOnClickListener(view -> {
                selectedPack = "totwPremium";
                confirmpack_openLayout.startAnimation(fadein);
                confirmpack_openLayout.setVisibility(View.VISIBLE);
                packopendescription_text.setText(R.string.openpremtotw);
                expandedpack.setImageResource(R.drawable.totw_pack_premium);

            });
            // Back fades the panel out and hides it. selectedPack keeps its value until the next
            // tile tap.
            backfromconfirmpackopen.setOnClickListener(view -> {
                confirmpack_openLayout.startAnimation(fadeout);
                confirmpack_openLayout.setVisibility(View.INVISIBLE);
            });

            confirmpack_open.setOnClickListener(view -> {


                // A pack opens only when at least one is stored under selectedPack. The count is
                // decremented before openPack runs, because openPack finishes the host activity.
                // Example: GOLD 2 becomes 1, myXP 100 becomes 150, and PackOpenActivity receives
                // GOLD.
                if (tinydb.getInt(selectedPack)>0){
                    tinydb.putInt("myXP", tinydb.getInt("myXP")+50);
                    Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "XP +50", Toast.LENGTH_LONG).show();
                    confirmpack_openLayout.setVisibility(View.INVISIBLE);
                    tinydb.putInt(selectedPack, (tinydb.getInt(selectedPack))-1);
                    openPack(selectedPack);
                }

                else{
                    // With no pack of that kind stored, only a short toast is shown and nothing is
                    // written.
                    Toast.makeText(getActivity().getBaseContext(), R.string.buy_packtoopen, Toast.LENGTH_SHORT).show();
                }

            });




        }
        /**
         * Starts PackOpenActivity with the pack key under the packType extra, then finishes the
         * hosting activity. System.gc only asks the runtime to collect and may do nothing.
         */
        void openPack(String pack){
            Intent intent = new Intent(Objects.requireNonNull(getActivity()).getBaseContext(),
                    PackOpenActivity.class);
            Bundle packtype = new Bundle();
            packtype.putString("packType", pack);

            intent.putExtras(packtype);
            startActivity(intent);
            getActivity().finish();
            System.gc( );

        }


    }


    /**
     * Gold shop page with a normal and a premium pack. Tapping a pack row selects it and reveals
     * its buy button. Buying spends GOLD_PRICE or GOLD_PREMIUM_PRICE, adds one pack to its TinyDB
     * count plus 25 XP, and asks the activity to refresh the balance. It also runs its own billing
     * client, used on this page only to show the price of coins_onehundredmill.
     */
    public static class GoldPacksFragment extends Fragment implements PurchasesUpdatedListener {

        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "1";
        /**
         * Play product ids. All are requested, but only coins_onehundredmill is matched in the
         * price response.
         */
        static final String HUNDO_TOKENS = "100gametokens", THREE_GOLD_PACKS = "3_prem_gold_packs", THREE_SEASONS_PACKS = "3_premium_seasons_packs", THREE_TOTW_PACKS = "3_premium_totw_packs", DELUXE_SEASONS = "deluxe_seasons", DELUXE_SALE = "deluxe_half_off", BUY_PLAYER = "add_player", SEASONS_PREMIUM = "seasons_premium", CUSTOM_PLAYER = "add_custom_player",sale_5_mill = "5_mill_sale_price", coins_onehundredmill = "coins_onehundredmill", scouting_gold= "scout_gold", SEASONSGOLD_SALE = "futseasonsgold_halfoff";
        Context context;

        int i;
        /**
         * Index of the selected row, -1 until the first tap. It indexes goldlayouts, goldtexts and
         * BuyPacksbuttons together.
         */
        int arrayindex = -1;
        ImageView goldpackpicture, goldpackprempicture;

        Typeface fifafont;
        /**
         * Parallel arrays filled in onViewCreated: index 0 is the normal pack, 1 the premium pack.
         */
        LinearLayout[] goldlayouts;
        TextView[] goldtexts;
        Button[] BuyPacksbuttons;
        Button goldpacknormalatt1, goldpackprematt1, goldpackprematt2, goldpackprematt3, goldpackprematt4, goldpacknormalatt2, goldpacknormalatt3, goldpacknormalatt4;
        private BillingClient billingClient;

        public GoldPacksFragment() {
        }


        /**
         * Returns a new instance of this fragment.
         */
        public static GoldPacksFragment newInstance( int sectionNumber) {
            // Stores the constant 1 under ARG_SECTION_NUMBER, whatever sectionNumber is passed.
            // The pager adapter builds this fragment with the plain constructor.
            GoldPacksFragment fragment = new GoldPacksFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, 1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_gold, container, false);


            return rootView;
        }





        @Override
        public void onViewCreated(final View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            TinyDB tinyDB = new TinyDB(getContext());

            // AppPremium, freepacks or AppGold set to 1 each relabel both buy buttons FREE. This
            // changes only the text; the amount charged comes from the static prices.
            if (tinyDB.getInt("AppPremium")==1){
                Button premgoldpacks = view.findViewById(R.id.buygoldpacknormal);
                premgoldpacks.setText("FREE");
                Button premgoldpack = view.findViewById(R.id.buygoldpackpremium);
                premgoldpack.setText("FREE");
            }
            if (tinyDB.getInt("freepacks")==1){
                Button premgoldpacks = view.findViewById(R.id.buygoldpacknormal);
                premgoldpacks.setText("FREE");
                Button premgoldpack = view.findViewById(R.id.buygoldpackpremium);
                premgoldpack.setText("FREE");
            }
            if (tinyDB.getInt("AppGold")==1){
                Button premgoldpacks = view.findViewById(R.id.buygoldpacknormal);
                premgoldpacks.setText("FREE");
                Button premgoldpack = view.findViewById(R.id.buygoldpackpremium);
                premgoldpack.setText("FREE");
            }
            // Thirteen product ids are requested. Results are matched by id, so the order has no
            // effect.
            List<String> skuList = new ArrayList<>();
            skuList.add(coins_onehundredmill);
            skuList.add(SEASONS_PREMIUM);
            skuList.add(THREE_GOLD_PACKS);
            skuList.add(THREE_SEASONS_PACKS);
            skuList.add(DELUXE_SEASONS);
            skuList.add(THREE_TOTW_PACKS);
            skuList.add(DELUXE_SALE);
            skuList.add(HUNDO_TOKENS);
            skuList.add(SEASONSGOLD_SALE);
            skuList.add(BUY_PLAYER);
            skuList.add(CUSTOM_PLAYER);
            skuList.add(scouting_gold);
            skuList.add(sale_5_mill);

            // Built with the host activity as context and this fragment as purchase listener, so
            // purchases made through this client arrive in this fragment's onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(getActivity()).setListener(this).build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int responseCode) {
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        // The billing client is ready. You can query purchases here.

                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        billingClient.querySkuDetailsAsync(params.build(),
                                new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(int responseCode,
                                                                     List<SkuDetails> skuDetailsList) {
                                        // Process the result.




                                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {

                                            for (SkuDetails skuDetails : skuDetailsList) {

                                                String sku = skuDetails.getSku();
                                                String price = skuDetails.getPrice();

                                                Button buy_gold_home;
                                                // buy_gold_home is looked up in this page's own view
                                                // on each loop pass. Its text is set only when the
                                                // returned product is coins_onehundredmill.
                                                buy_gold_home = (Button) view.findViewById(R.id.buy_gold_home);
                                                if (coins_onehundredmill.equals(sku)) {
                                                    buy_gold_home.setText(price);
                                                }


                                            }


                                        }
                                    }
                                });
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                }
            });

            goldpackpicture = view.findViewById(R.id.goldpackpicture);
            goldtexts = new TextView[2];
            goldtexts[0] = view.findViewById(R.id.goldpacktitle);
            goldtexts[1] = view.findViewById(R.id.premiumgoldpacktitle);
            goldpacknormalatt1 = view.findViewById(R.id.goldpacknormalatt1);
            goldpacknormalatt2 = view.findViewById(R.id.goldpacknormalatt2);
            goldpacknormalatt3 = view.findViewById(R.id.goldpacknormalatt3);
            goldpacknormalatt4 = view.findViewById(R.id.goldpacknormalatt4);
            goldpackprempicture = view.findViewById(R.id.premiumpackgoldpic);
            goldpackprematt1 = view.findViewById(R.id.premgoldattr1);
            goldpackprematt2 = view.findViewById(R.id.premgoldattr2);
            goldpackprematt3 = view.findViewById(R.id.premgoldattr3);
            goldpackprematt4 = view.findViewById(R.id.premgoldattr4);
            goldlayouts = new LinearLayout[2];
            goldlayouts[1] = view.findViewById(R.id.goldpremlayout);
            goldlayouts[0] = view.findViewById(R.id.layoutgoldpacks);
            BuyPacksbuttons = new Button[2];
            BuyPacksbuttons[0] = view.findViewById(R.id.buygoldpacknormal);
            BuyPacksbuttons[1] = view.findViewById(R.id.buygoldpackpremium);






            context = view.getContext();


            // touching a pack selects it and shows only its buy button
            for (int i = 0; i < 2; i++) {
                // Copied into a final local so each listener keeps its own row number; the
                // changing loop variable cannot be captured by the lambda.
                final int index = i;
                // Acts only on ACTION_UP and returns true for every event, so the row consumes the
                // whole touch and its look depends on the setPressed calls here. Example: with
                // arrayindex at -1, lifting on row 1 shows button 1 and sets arrayindex to 1.
                // Lifting next on row 0 hides button 1, unpresses row 1 and shows button 0.
                // Lifting on the row already selected changes nothing.
                goldlayouts[i].setOnTouchListener((row, motionEvent) -> {
                    if (motionEvent.getAction( ) == MotionEvent.ACTION_UP) {
                        if (arrayindex != index) {
                            if (arrayindex != -1) {
                                BuyPacksbuttons[arrayindex].setVisibility(View.INVISIBLE);
                                goldlayouts[arrayindex].setPressed(false);
                                goldtexts[arrayindex].setPressed(false);
                                BuyPacksbuttons[index].setVisibility(View.VISIBLE);
                                goldlayouts[index].setPressed(true);
                                goldtexts[index].setPressed(true);
                            }
                            BuyPacksbuttons[index].setVisibility(View.VISIBLE);

                            goldlayouts[index].setPressed(true);
                            goldtexts[index].setPressed(true);
                            arrayindex = index;
                        }
                    }
                    return true;
                });

            }





            // Refuses when the balance is below GOLD_PRICE, showing a toast and the activity's
            // not-enough panel. Otherwise it adds one GOLD pack, subtracts the price and adds 25
            // XP, each as a separate TinyDB write. Example: 52000 coins buys a 40000 pack and
            // leaves 12000, while 39999 is refused. With the price zeroed, any balance of zero or
            // more passes.
            BuyPacksbuttons[0].setOnClickListener(button -> {
                if (tinyDB.getInt("myCoins")<GOLD_PRICE) {
                    Toast.makeText(Objects.requireNonNull(getActivity( )).getBaseContext(),  "NOT ENOUGH COINS IN ACCOUNT", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    // The not-enough panel and the balance refresh are reached only when the host
                    // is a BuyPacksActivity.
                    if (activity instanceof BuyPacksActivity){
                        BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                        myactivity.notEnoughCoins();
                    }
                    return;
                }

                tinyDB.putInt("GOLD", (tinyDB.getInt("GOLD"))+1);
                tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-GOLD_PRICE);
                tinyDB.putInt("myXP", tinyDB.getInt("myXP")+25);

                Toast.makeText(Objects.requireNonNull(getActivity( )).getBaseContext( ), "GOLD PACK ADDED TO INVENTORY\nXP +25", Toast.LENGTH_SHORT).show();
                // updateCoins rereads the stored balance, so the label shows the value just
                // written.
                FragmentActivity activity = getActivity();
                if (activity instanceof BuyPacksActivity){
                    BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                    myactivity.updateCoins();
                }
            });

            // Same flow for the premium pack, using GOLD_PREMIUM_PRICE and the goldPremium count.
            // Example: 60000 coins leaves 5000 after a 55000 pack, and 54999 is refused.
            BuyPacksbuttons[1].setOnClickListener(button -> {
                if (tinyDB.getInt("myCoins")< GOLD_PREMIUM_PRICE) {
                    Toast.makeText(Objects.requireNonNull(getActivity( )).getBaseContext( ), "NOT ENOUGH COINS IN ACCOUNT", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BuyPacksActivity){
                        BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                        myactivity.notEnoughCoins();
                    }
                    return;
                }
                tinyDB.putInt("goldPremium", (tinyDB.getInt("goldPremium"))+1);
                tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-GOLD_PREMIUM_PRICE);
                tinyDB.putInt("myXP", tinyDB.getInt("myXP")+25);

                Toast.makeText(Objects.requireNonNull(getActivity( )).getBaseContext( ), "PREMIUM GOLD PACK ADDED TO INVENTORY\nXP +25", Toast.LENGTH_SHORT).show();
                FragmentActivity activity = getActivity();
                if (activity instanceof BuyPacksActivity){
                    BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                    myactivity.updateCoins();
                }
            });


        }
        /**
         * Same handling as the activity's listener. The first purchase of an OK result sets
         * madePurchase and is consumed through this fragment's own client, and the consume result
         * is not checked.
         */
        @Override
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
            //handle interaction codes and respond here
            if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                // only the first purchase is handled
                Iterator<Purchase> iterator = purchases.iterator();
                if (iterator.hasNext()) {
                    Purchase purchase = iterator.next();
                    //mark the purchase and consume it
                    String token = purchase.getPurchaseToken();
                    TinyDB tinydb = new TinyDB(getContext());
                    tinydb.putBoolean("madePurchase", true);

                    billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                        }
                    });

                }

            } else if(responseCode == BillingClient.BillingResponse.USER_CANCELED
                    || responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                //nothing to do for cancelled or already owned purchases
            }
            else {
                Log.d(TAG, "Other code" + responseCode);
            }
        }



        /**
         * Same 600 ms slide-in from one parent width to the left as the activity's
         * inFromLeftAnimation.
         */
        public static Animation inFromLeftAnimation() {
            Animation inFromLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            inFromLeft.setDuration(600);
            inFromLeft.setInterpolator(new AccelerateInterpolator());
            return inFromLeft;
        }



        /**
         * Same 300 ms slide-out to one parent width left as the activity's outToLeftAnimation.
         */
        public static Animation outToLeftAnimation() {
            Animation outtoLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            outtoLeft.setDuration(300);
            outtoLeft.setInterpolator(new AccelerateInterpolator());
            return outtoLeft;
        }



    }


    /**
     * Seasons shop page, built like the gold page. Row selection reveals a buy button, and buying
     * spends SEASONS_PRICE or SEASONS_PREMIUM_PRICE into the seasons or seasonsPremium count, plus
     * 25 XP.
     */
    public static class SeasonsPacksFragment extends Fragment implements PurchasesUpdatedListener {

        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "2";
        static final String HUNDO_TOKENS = "100gametokens", THREE_GOLD_PACKS = "3_prem_gold_packs", THREE_SEASONS_PACKS = "3_premium_seasons_packs", THREE_TOTW_PACKS = "3_premium_totw_packs", DELUXE_SEASONS = "deluxe_seasons", DELUXE_SALE = "deluxe_half_off", BUY_PLAYER = "add_player", SEASONS_PREMIUM = "seasons_premium", CUSTOM_PLAYER = "add_custom_player",sale_5_mill = "5_mill_sale_price", coins_onehundredmill = "coins_onehundredmill", scouting_gold= "scout_gold", SEASONSGOLD_SALE = "futseasonsgold_halfoff";

        int i;
        /**
         * Selected row, -1 until the first tap. It indexes seasonslayouts, seasonstexts and
         * BuyPacksbuttons together.
         */
        int arrayindex = -1;
        ImageView seasonspackpicture;
        LinearLayout[] seasonslayouts;
        TextView[] seasonstexts;
        Button[] BuyPacksbuttons;
        Context context;
        private BillingClient billingClient;

        public SeasonsPacksFragment() {
        }


        /**
         * Returns a new instance of this fragment.
         */
        public static SeasonsPacksFragment newInstance( int sectionNumber) {
            SeasonsPacksFragment fragment = new SeasonsPacksFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, 2);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_seasonspacks, container, false);



            return rootView;
        }



        @Override
        public void onViewCreated(final View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RelativeLayout bigbase = view.findViewById(R.id.seasons_packbase);
            TinyDB tinyDB = new TinyDB(getContext());

            // Any of the three flags at 1 labels both buttons FREE. The charge itself still comes
            // from the static prices.
            if (tinyDB.getInt("AppPremium")==1){
                Button premgoldpacks = view.findViewById(R.id.buyseasonspacknormal);
                premgoldpacks.setText("FREE");
                Button premgoldpack = view.findViewById(R.id.buyseasonspackpremium);
                premgoldpack.setText("FREE");
            }
            if (tinyDB.getInt("freepacks")==1){
                Button premgoldpacks = view.findViewById(R.id.buyseasonspacknormal);
                premgoldpacks.setText("FREE");
                Button premgoldpack = view.findViewById(R.id.buyseasonspackpremium);
                premgoldpack.setText("FREE");
            }
            if (tinyDB.getInt("AppGold")==1){
                Button premgoldpacks = view.findViewById(R.id.buyseasonspacknormal);
                premgoldpacks.setText("FREE");
                Button premgoldpack = view.findViewById(R.id.buyseasonspackpremium);
                premgoldpack.setText("FREE");
            }
            List<String> skuList = new ArrayList<> ();
            skuList.add(coins_onehundredmill);
            skuList.add(SEASONS_PREMIUM);
            skuList.add(THREE_GOLD_PACKS);
            skuList.add(THREE_SEASONS_PACKS);
            skuList.add(DELUXE_SEASONS);
            skuList.add(THREE_TOTW_PACKS);
            skuList.add(DELUXE_SALE);
            skuList.add(HUNDO_TOKENS);
            skuList.add(SEASONSGOLD_SALE);
            skuList.add(BUY_PLAYER);
            skuList.add(CUSTOM_PLAYER);
            skuList.add(sale_5_mill);
            skuList.add(scouting_gold);

            // This page's own billing client, with this fragment as listener. Only the price of
            // coins_onehundredmill is applied, to buy_gold_home in this page's view.
            billingClient = BillingClient.newBuilder(getActivity()).setListener(this).build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int responseCode) {
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        // The billing client is ready. You can query purchases here.

                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        billingClient.querySkuDetailsAsync(params.build(),
                                new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(int responseCode,
                                                                     List<SkuDetails> skuDetailsList) {
                                        // Process the result.




                                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {

                                            for (SkuDetails skuDetails : skuDetailsList) {

                                                String sku = skuDetails.getSku();
                                                String price = skuDetails.getPrice();

                                                Button buy_gold_home;
                                                buy_gold_home = (Button) view.findViewById(R.id.buy_gold_home);
                                                if (coins_onehundredmill.equals(sku)) {
                                                    buy_gold_home.setText(price);
                                                }


                                            }
                                        }
                                    }
                                });
                    }}
                @Override
                public void onBillingServiceDisconnected() {
                }
            });


            seasonspackpicture = view.findViewById(R.id.seasonspackpicture);

            seasonstexts = new TextView[2];
            seasonstexts[0] = view.findViewById(R.id.seasonspacktitle);
            seasonstexts[1] = view.findViewById(R.id.premiumseasonspacktitle);
            seasonslayouts = new LinearLayout[2];
            seasonslayouts[1] = view.findViewById(R.id.seasonspremlayout);
            seasonslayouts[0] = view.findViewById(R.id.layoutseasonspacks);
            BuyPacksbuttons = new Button[2];
            BuyPacksbuttons[0] = view.findViewById(R.id.buyseasonspacknormal);
            BuyPacksbuttons[1] = view.findViewById(R.id.buyseasonspackpremium);



            context = view.getContext();
            for (int i = 0; i < 2; i++) {
                // Final copy of the row number for the lambda, as on the gold page.
                final int index = i;



                // ACTION_UP on a newly chosen row moves the visible buy button and pressed state
                // from the old row to the new one. Returning true consumes every touch event on
                // the row.
                seasonslayouts[i].setOnTouchListener((row, motionEvent) -> {
                    if (motionEvent.getAction( ) == MotionEvent.ACTION_UP) {
                        if (arrayindex != index) {
                            if (arrayindex != -1) {
                                BuyPacksbuttons[arrayindex].setVisibility(View.INVISIBLE);
                                seasonslayouts[arrayindex].setPressed(false);
                                seasonstexts[arrayindex].setPressed(false);
                                BuyPacksbuttons[index].setVisibility(View.VISIBLE);
                                seasonslayouts[index].setPressed(true);
                                seasonstexts[index].setPressed(true);
                            }
                            BuyPacksbuttons[index].setVisibility(View.VISIBLE);

                            seasonslayouts[index].setPressed(true);
                            seasonstexts[index].setPressed(true);
                            arrayindex = index;
                        }
                    }
                    return true;
                });
            }

            // The check is strictly less-than, so exactly 45000 coins buys a seasons pack and
            // leaves 0, while 44999 is refused and the not-enough panel slides in.
            BuyPacksbuttons[0].setOnClickListener(button -> {
                if (tinyDB.getInt("myCoins")<SEASONS_PRICE) {
                    Toast.makeText(Objects.requireNonNull(getActivity( )).getBaseContext( ), "NOT ENOUGH COINS IN ACCOUNT", Toast.LENGTH_LONG).show();
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BuyPacksActivity){
                        BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                        myactivity.notEnoughCoins();
                    }
                    return;
                }
                tinyDB.putInt("seasons", (tinyDB.getInt("seasons"))+1);
                tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-SEASONS_PRICE);
                tinyDB.putInt("myXP", tinyDB.getInt("myXP")+25);

                Toast.makeText(Objects.requireNonNull(getActivity( )).getBaseContext( ), "SEASONS PACK ADDED TO INVENTORY\nXP +25", Toast.LENGTH_SHORT).show();
                FragmentActivity activity = getActivity();
                if (activity instanceof BuyPacksActivity){
                    BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                    myactivity.updateCoins();
                }
            });

            // Example: 70000 coins leaves 10000 after a 60000 premium seasons pack, and
            // seasonsPremium goes up by one.
            BuyPacksbuttons[1].setOnClickListener(button -> {
                if (tinyDB.getInt("myCoins")< SEASONS_PREMIUM_PRICE) {
                    Toast.makeText(getActivity().getBaseContext(), "NOT ENOUGH COINS IN ACCOUNT", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BuyPacksActivity){
                        BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                        myactivity.notEnoughCoins();
                    }
                    return;
                }
                tinyDB.putInt("seasonsPremium", (tinyDB.getInt("seasonsPremium"))+1);
                tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-SEASONS_PREMIUM_PRICE);
                tinyDB.putInt("myXP", tinyDB.getInt("myXP")+25);

                Toast.makeText(Objects.requireNonNull(getActivity( )).getBaseContext( ), "PREMIUM SEASONS PACK ADDED TO INVENTORY\nXP +25", Toast.LENGTH_SHORT).show();
                FragmentActivity activity = getActivity();
                if (activity instanceof BuyPacksActivity){
                    BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                    myactivity.updateCoins();
                }
            });
        }

        /**
         * Consumes the first purchase of an OK result through this fragment's client and sets
         * madePurchase, as on the other pages.
         */
        @Override
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
            //handle interaction codes and respond here
            if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                // only the first purchase is handled
                Iterator<Purchase> iterator = purchases.iterator();
                if (iterator.hasNext()) {
                    Purchase purchase = iterator.next();
                    //mark the purchase and consume it
                    String token = purchase.getPurchaseToken();
                    TinyDB tinydb = new TinyDB(getContext());
                    tinydb.putBoolean("madePurchase", true);

                    billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                        }
                    });

                }

            } else if(responseCode == BillingClient.BillingResponse.USER_CANCELED
                    || responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                //nothing to do for cancelled or already owned purchases
            }
            else {
                Log.d(TAG, "Other code" + responseCode);
            }
        }



        /**
         * Same 600 ms slide-in as the activity's version.
         */
        public static Animation inFromLeftAnimation() {
            Animation inFromLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            inFromLeft.setDuration(600);
            inFromLeft.setInterpolator(new AccelerateInterpolator());
            return inFromLeft;
        }



        /**
         * Same 300 ms slide-out as the activity's version.
         */
        public static Animation outToLeftAnimation() {
            Animation outtoLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            outtoLeft.setDuration(300);
            outtoLeft.setInterpolator(new AccelerateInterpolator());
            return outtoLeft;
        }



    }



    /**
     * TOTW shop page, built like the gold page. It sells at TOTW_PRICE and TOTW_PREMIUM_PRICE into
     * the totw and totwPremium counts, each purchase adding 25 XP.
     */
    public static class TOTWPacksFragment extends Fragment implements PurchasesUpdatedListener   {

        int i;
        private static final String ARG_SECTION_NUMBER = "1";
        /**
         * Selected row, -1 until the first tap. It indexes totwlayouts, totw_texts and
         * BuyPacksbuttons together.
         */
        int arrayindex = -1;
        Context context;
        LinearLayout[] totwlayouts;

        TextView[] totw_texts;
        Button[] BuyPacksbuttons;
        private BillingClient billingClient;
        static final String HUNDO_TOKENS = "100gametokens", THREE_GOLD_PACKS = "3_prem_gold_packs", THREE_SEASONS_PACKS = "3_premium_seasons_packs", THREE_TOTW_PACKS = "3_premium_totw_packs", DELUXE_SEASONS = "deluxe_seasons", DELUXE_SALE = "deluxe_half_off", BUY_PLAYER = "add_player", SEASONS_PREMIUM = "seasons_premium", CUSTOM_PLAYER = "add_custom_player",sale_5_mill = "5_mill_sale_price", coins_onehundredmill = "coins_onehundredmill", scouting_gold= "scout_gold", SEASONSGOLD_SALE = "futseasonsgold_halfoff";

        public TOTWPacksFragment() {
        }



        /**
         * Returns a new GoldPacksFragment instance.
         */
        public static GoldPacksFragment newInstance( int sectionNumber) {
            GoldPacksFragment fragment = new GoldPacksFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, 1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_totw_packs, container, false);



            return rootView;
        }



        @Override
        public void onViewCreated(final View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            TinyDB tinyDB = new TinyDB(getContext());

            // Any of the three flags at 1 labels both TOTW buttons FREE. The amount charged still
            // comes from the static prices.
            if (tinyDB.getInt("AppPremium")==1){
                Button premgoldpacks = view.findViewById(R.id.buytotwpacknormal);
                premgoldpacks.setText("FREE");
                Button premgoldpack = view.findViewById(R.id.buytotwpackpremium);
                premgoldpack.setText("FREE");
            }
            if (tinyDB.getInt("freepacks")==1){
                Button premgoldpacks = view.findViewById(R.id.buytotwpacknormal);
                premgoldpacks.setText("FREE");
                Button premgoldpack = view.findViewById(R.id.buytotwpackpremium);
                premgoldpack.setText("FREE");
            }
            if (tinyDB.getInt("AppGold")==1){
                Button premgoldpacks = view.findViewById(R.id.buytotwpacknormal);
                premgoldpacks.setText("FREE");
                Button premgoldpack = view.findViewById(R.id.buytotwpackpremium);
                premgoldpack.setText("FREE");
            }
            List<String> skuList = new ArrayList<> ();
            skuList.add(coins_onehundredmill);
            skuList.add(SEASONS_PREMIUM);
            skuList.add(THREE_GOLD_PACKS);
            skuList.add(THREE_SEASONS_PACKS);
            skuList.add(DELUXE_SEASONS);
            skuList.add(THREE_TOTW_PACKS);
            skuList.add(DELUXE_SALE);
            skuList.add(HUNDO_TOKENS);
            skuList.add(SEASONSGOLD_SALE);
            skuList.add(BUY_PLAYER);
            skuList.add(CUSTOM_PLAYER);
            skuList.add(scouting_gold);
            skuList.add(sale_5_mill);

            // This page's own billing client. Only the price of coins_onehundredmill is applied,
            // to buy_gold_home in this page's view.
            billingClient = BillingClient.newBuilder(getActivity()).setListener(this).build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int responseCode) {
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        // The billing client is ready. You can query purchases here.

                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        billingClient.querySkuDetailsAsync(params.build(),
                                new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(int responseCode,
                                                                     List<SkuDetails> skuDetailsList) {
                                        // Process the result.




                                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {

                                            for (SkuDetails skuDetails : skuDetailsList) {

                                                String sku = skuDetails.getSku();
                                                String price = skuDetails.getPrice();

                                                Button buy_gold_home;
                                                buy_gold_home = (Button) view.findViewById(R.id.buy_gold_home);
                                                if (coins_onehundredmill.equals(sku)) {
                                                    buy_gold_home.setText(price);
                                                }


                                            }
                                        }
                                    }
                                });
                    }}
                @Override
                public void onBillingServiceDisconnected() {
                }
            });


            totw_texts = new TextView[2];
            totw_texts[0] = view.findViewById(R.id.totwpacktitle);
            totw_texts[1] = view.findViewById(R.id.premiumtotwpacktitle);

            totwlayouts = new LinearLayout[2];
            totwlayouts[1] = view.findViewById(R.id.totwpremlayout);
            totwlayouts[0] = view.findViewById(R.id.layouttotwpacks);
            BuyPacksbuttons = new Button[2];
            BuyPacksbuttons[0] = view.findViewById(R.id.buytotwpacknormal);
            BuyPacksbuttons[1] = view.findViewById(R.id.buytotwpackpremium);

            context = view.getContext();
            for (int i = 0; i < 2; i++) {
                final int index = i;


                // Same selection handling as the other pages. Only ACTION_UP on a different row
                // changes which buy button is visible, and every event is consumed.
                totwlayouts[i].setOnTouchListener((row, motionEvent) -> {
                    if (motionEvent.getAction( ) == MotionEvent.ACTION_UP) {
                        if (arrayindex != index) {
                            if (arrayindex != -1) {
                                BuyPacksbuttons[arrayindex].setVisibility(View.INVISIBLE);
                                totwlayouts[arrayindex].setPressed(false);
                                totw_texts[arrayindex].setPressed(false);
                                BuyPacksbuttons[index].setVisibility(View.VISIBLE);
                                totwlayouts[index].setPressed(true);
                                totw_texts[index].setPressed(true);
                            }
                            BuyPacksbuttons[index].setVisibility(View.VISIBLE);

                            totwlayouts[index].setPressed(true);
                            totw_texts[index].setPressed(true);
                            arrayindex = index;
                        }
                    }
                    return true;
                });


            }



            // Example: 65000 coins buys one TOTW pack and leaves 0, while 64999 is refused and the
            // not-enough panel slides in.
            BuyPacksbuttons[0].setOnClickListener(button -> {
                if (tinyDB.getInt("myCoins")<TOTW_PRICE) {
                    Toast.makeText(getActivity().getBaseContext(), "NOT ENOUGH COINS IN ACCOUNT", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BuyPacksActivity){
                        BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                        myactivity.notEnoughCoins();
                    }
                    return;
                }
                // The pack count is raised before the coins are taken, and each value is a
                // separate TinyDB write.
                tinyDB.putInt("totw", (tinyDB.getInt("totw"))+1);
                tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-TOTW_PRICE);
                tinyDB.putInt("myXP", tinyDB.getInt("myXP")+25);


                Toast.makeText(Objects.requireNonNull(getActivity( )).getBaseContext( ), "TOTW PACK ADDED TO INVENTORY\nXP +25", Toast.LENGTH_SHORT).show();
                FragmentActivity activity = getActivity();
                if (activity instanceof BuyPacksActivity){
                    BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                    myactivity.updateCoins();
                }
            });
            // Example: 100000 coins leaves 20000 after an 80000 premium TOTW pack, and totwPremium
            // goes up by one.
            BuyPacksbuttons[1].setOnClickListener(button -> {
                if (tinyDB.getInt("myCoins")<TOTW_PREMIUM_PRICE) {
                    Toast.makeText(getActivity().getBaseContext(), "NOT ENOUGH COINS IN ACCOUNT", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BuyPacksActivity){
                        BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                        myactivity.notEnoughCoins();
                    }

                    return;
                }
                tinyDB.putInt("totwPremium", (tinyDB.getInt("totwPremium"))+1);
                tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-TOTW_PREMIUM_PRICE);
                tinyDB.putInt("myXP", tinyDB.getInt("myXP")+25);

                Toast.makeText(Objects.requireNonNull(getActivity( )).getBaseContext( ), "PREMIUM TOTW PACK ADDED TO INVENTORY\nXP +25", Toast.LENGTH_SHORT).show();
                FragmentActivity activity = getActivity();
                if (activity instanceof BuyPacksActivity){
                    BuyPacksActivity myactivity = ((BuyPacksActivity) activity);
                    myactivity.updateCoins();
                }
            });

        }
        /**
         * Consumes the first purchase of an OK result through this page's client and sets
         * madePurchase. Other codes are ignored or only logged.
         */
        @Override
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
            //handle interaction codes and respond here
            if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                // only the first purchase is handled
                Iterator<Purchase> iterator = purchases.iterator();
                if (iterator.hasNext()) {
                    Purchase purchase = iterator.next();
                    //mark the purchase and consume it
                    String token = purchase.getPurchaseToken();
                    TinyDB tinydb = new TinyDB(getContext());
                    tinydb.putBoolean("madePurchase", true);

                    billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                        }
                    });

                }

            } else if(responseCode == BillingClient.BillingResponse.USER_CANCELED
                    || responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                //nothing to do for cancelled or already owned purchases
            }
            else {
                Log.d(TAG, "Other code" + responseCode);
            }
        }




        /**
         * Same 600 ms slide-in as the activity's version.
         */
        public static Animation inFromLeftAnimation() {
            Animation inFromLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            inFromLeft.setDuration(600);
            inFromLeft.setInterpolator(new AccelerateInterpolator());
            return inFromLeft;
        }



        /**
         * Same 300 ms slide-out as the activity's version.
         */
        public static Animation outToLeftAnimation() {
            Animation outtoLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            outtoLeft.setDuration(300);
            outtoLeft.setInterpolator(new AccelerateInterpolator());
            return outtoLeft;
        }



    }


}
