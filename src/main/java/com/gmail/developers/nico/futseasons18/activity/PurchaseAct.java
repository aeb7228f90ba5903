/*
 * Shows a purchase screen for one in-app product, chosen by the "purchase" intent extra, and then
 * opens the Google Play billing flow for that product after a short animated reveal. onCreate
 * builds a BillingClient with this activity as its purchases listener. It fills in a title, a logo
 * and up to four feature rows, slides the rows in on staggered delays posted to the root view, and
 * finally posts the launchBillingFlow call. Play returns the result through onPurchasesUpdated,
 * which hands the first purchase to handlePurchase, records that a purchase was made and consumes
 * it. handlePurchase matches the product id to grants stored through TinyDB (coin and XP balances,
 * unlock flags) and opens FUTSeasons19; the silver, gold and jumbo coin packs also reopen this
 * screen with a sale offer.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.util.IabHelper;
import com.gmail.developers.nico.futseasons18.utils.ProgressBarAnimation;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener because onCreate registers this instance with
 * setListener(this), so every billing flow launched from the posted runnables reports back through
 * onPurchasesUpdated.
 */
public class PurchaseAct extends AppCompatActivity implements PurchasesUpdatedListener {
    public IabHelper mHelper1;
    public int i;
    /**
     * The four feature rows, each with an image and a description. Multi-feature products reveal
     * two or four of them one after another. Single-item products hide rows 2 to 4 and image_1 so
     * description_1 alone carries the text.
     */
    LinearLayout layout_1;
    LinearLayout layout_2;
    LinearLayout layout_3;
    LinearLayout layout_4;
    TextView description_1;
    TextView description_2;
    TextView description_3;
    TextView description_4;
    ImageView image_1;
    ImageView image_2;
    ImageView image_3;
    ImageView image_4;
    Context mcontext;
    /**
     * Product ids passed to setSku when a flow is launched, and matched against Purchase.getSku()
     * in handlePurchase. The skuList in onCreate repeats several of these ids as string literals,
     * so renaming one of them means changing both places.
     */
    static final String SEASONS_GOLD = "season_gold";
    static final String SEASONS_PREMIUM = "seasons_premium";
    static final String DELUXE_SEASONS = "deluxe_seasons";
    static final String DELUXE_SALE = "deluxe_half_off";
    static final String CUSTOM_PLAYER = "add_custom_player";
    static final String SEASONSGOLD_SALE = "futseasonsgold_halfoff";
    static final String sbc_premium = "sbc_premium";
    static final String BUY_PLAYER = "add_player";
    static final String buy_freepacks = "free_packs";
    static final String coins_bronze = "coins_bronze";
    static final String coins_silver = "coins_silver";
    static final String coins_gold = "coins_gold";
    static final String coins_jumbo = "coins_jumbo";
    static final String coins_onehundred = "coins_onehundredmill";
    static final String coins_jumbo_half_off = "coins_jumbo_half_off";
    static final String coins_deluxe= "coins_deluxe";
    static final String tenmill= "10_million_coins";

    static final String scouting_gold = "scout_gold";

    /**
     * Static, so one array is shared by every instance. onCreate allocates a new 17-slot array
     * each time and assigns only slot 15.
     */
    static String[] ITEM_SKU;
    AdView mAdView;
    private SharedPreferences mSharedPreferences;
    private Button mBuyButton;
    private String mAdRemovalPrice;
    /**
     * Log tag used by the "Other code" message in onPurchasesUpdated.
     */
    private static final String TAG = "InAppBilling";
    /**
     * Created in onCreate before any runnable is posted. The delayed billing runnables and the
     * consume call in onPurchasesUpdated both use this same client.
     */
    private BillingClient mBillingClient;

    /**
     * Builds a new animation on every call so each row gets its own instance rather than sharing
     * timing state. The translation runs from -1.0 to 0.0 of the parent width on the x axis, with
     * no y movement. On a 1080 px wide parent the row starts at x offset -1080 and slides to 0.
     */
    public static Animation inFromLeftAnimation() {

        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        // Each slide lasts 600 ms. The staggered delays in onCreate are spaced around this value,
        // for example 50, 650, 1300 and 1900 ms, so each row starts close to the moment the
        // previous one finishes.
        inFromLeft.setDuration(600);
        // AccelerateInterpolator starts slowly and speeds up, so each row moves fastest just
        // before it reaches its resting place.
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated here, before any findViewById call below; otherwise those
        // lookups would have no views to find.
        setContentView(R.layout.activity_purchase);

        // The root view serves only as a handler for postDelayed. Runnables posted to it run on
        // the UI thread, each delay counted from the moment of posting, so all reveal and billing
        // timings below are measured from this point in onCreate.
        View layout = findViewById(R.id.main_content);
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        // "AppGold" and "AppPremium" are the flags that handlePurchase sets for the deluxe and
        // premium purchases respectively.
        if (tinyDB.getInt("AppGold") != 1 && tinyDB.getInt("AppPremium") != 1) {
            tinyDB.getInt("AppGold_pack");
        }
        // Seventeen slots are allocated, and only index 15 is filled, with the BUY_PLAYER id.
        ITEM_SKU = new String[17];
        ITEM_SKU[15] = BUY_PLAYER;
        // Fifteen product ids for the details query below. scout_gold, add_player and
        // add_custom_player are launched later in this method but are not part of this list.
        List<String> skuList = new ArrayList<> ();
        skuList.add("season_gold");
        skuList.add("seasons_premium");
        skuList.add("10_million_coins");
        skuList.add("deluxe_seasons");
        skuList.add("sbc_premium");
        skuList.add("deluxe_half_off");
        skuList.add("futseasonsgold_halfoff");
        skuList.add("free_packs");
        skuList.add("coins_bronze");
        skuList.add("coins_silver");
        skuList.add("coins_gold");
        skuList.add("coins_jumbo");
        skuList.add("coins_onehundredmill");
        skuList.add("coins_jumbo_half_off");
        skuList.add("coins_deluxe");
        // setListener(this) is what routes purchase results to onPurchasesUpdated. The builder is
        // given the activity itself as its context.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();

        // The connection is set up asynchronously and returns at once. Both callbacks in this
        // listener take no action.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {


            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // SkuType.INAPP selects one-time products rather than subscriptions. Every
        // launchBillingFlow call in this class uses the same type.
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);



        // The details query is asynchronous, so its result arrives later in onSkuDetailsResponse.
        // Each item's id and formatted price are read only into locals of the loop.
        mBillingClient.querySkuDetailsAsync(builder.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@BillingClient.BillingResponse int responseCode,



                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                String sku = skuDetails.getSku();
                                String price = skuDetails.getPrice();

                            }
                        }
                    }
                });


        // Close button for the purchase screen.
        ImageButton goAway = findViewById(R.id.hohohohohhooh);
        // Starts FUTSeasons19 and then calls finish, so pressing back from there does not return
        // to this purchase screen.
        goAway.setOnClickListener((view) -> {
            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            finish();
        });


        // The bar is set to a 0 to 100 range and animated from 0 to 100 over 500 ms. Most
        // single-item branches below launch billing at the same 500 ms mark.
        ProgressBar simpleProgressBar = findViewById(R.id.determinateBar);
        simpleProgressBar.setMax(100);
        ProgressBarAnimation anim = new ProgressBarAnimation(simpleProgressBar, 0, 100);
        anim.setDuration(500);
        simpleProgressBar.startAnimation(anim);


        // The "purchase" extra chooses the branch below. The buy_player and custom_player branches
        // also read a "player" extra from the same intent.
        Bundle extras = getIntent().getExtras();
        // All four rows and their image and description views are bound here, before any branch
        // below changes their content or visibility.
        layout_1 = findViewById(R.id.layout_1);
        layout_2 = findViewById(R.id.layout_2);
        layout_3 = findViewById(R.id.layout_3);
        layout_4 = findViewById(R.id.layout_4);
        description_1 = findViewById(R.id.description_1);
        description_2 = findViewById(R.id.description_2);
        description_3 = findViewById(R.id.description_3);
        description_4 = findViewById(R.id.description_4);
        image_1 = findViewById(R.id.image_1);
        image_2 = findViewById(R.id.image_2);
        image_3 = findViewById(R.id.image_3);
        image_4 = findViewById(R.id.image_4);


            // The branches that follow are separate if statements rather than an else-if chain.
            // Every compared value is distinct, so at most one branch runs. With no matching
            // value, no branch runs and no billing flow starts. Some extra values differ from the
            // product id they launch: "seasons_gold" launches "season_gold", and "buy_10_mill"
            // launches "10_million_coins".
            if (extras.containsKey("purchase")) {
                String purchase = extras.getString("purchase");
                // Deluxe at sale price shows sale_text and all four rows. The rows are revealed at
                // 50, 650, 1300 and 1900 ms, and billing follows at 2300 ms.
                if (purchase.equals(DELUXE_SALE)) {
                    TextView textpurch = findViewById(R.id.sale_text);
                    textpurch.setVisibility(View.VISIBLE);
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("FUT SEASONS DELUXE SALE PRICE");
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.seasons_elite);

                    image_1.setImageResource(R.drawable.coins);
                    description_1.setText("300 MILLION!!!");
                    image_2.setImageResource(R.drawable.adless);
                    description_2.setText("NO ADVERTISEMENTS!");
                    image_3.setImageResource(R.drawable.totw_pack_premium);
                    description_3.setText("ENDLESS FREE PACKS");
                    image_4.setImageResource(R.drawable.sbc1_small);
                    description_4.setText("ALL PLAYERS FOR SBCs");
                    // Each row is made visible inside the same runnable that starts its slide, so
                    // it first appears already moving in from the left.
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_1.startAnimation(inFromLeftAnimation());
                            layout_1.setVisibility(View.VISIBLE);
                        }
                    }, 50);

                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_2.startAnimation(inFromLeftAnimation());
                            layout_2.setVisibility(View.VISIBLE);
                        }
                    }, 650);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_3.startAnimation(inFromLeftAnimation());
                            layout_3.setVisibility(View.VISIBLE);
                        }
                    }, 1300);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_4.startAnimation(inFromLeftAnimation());
                            layout_4.setVisibility(View.VISIBLE);
                        }
                    }, 1900);

                    // Posted at 2300 ms, which is 400 ms into the fourth row's 600 ms slide, so
                    // the billing sheet opens while that last row is still moving.
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(DELUXE_SALE)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            // launchBillingFlow returns at once. The outcome comes later through
                            // onPurchasesUpdated on this activity.
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 2300);
                }
                // Single-item layout: rows 2 to 4 and image_1 are hidden, so description_1 shows
                // the amount at text size 35. Row 1 slides in immediately, with no delay, and
                // billing opens at 500 ms, the same moment the progress bar finishes filling.
                if (purchase.equals(coins_bronze)) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("COINS BRONZE");
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setText("200,000\nCOINS");
                    description_1.setTextSize(35);
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);

                    ImageView LogoOfApp = findViewById(R.id.purchase_image);

                    LogoOfApp.setImageResource(R.drawable.futcoinsone);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(coins_bronze)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);

                        }
                    }, 500);
                }

                // Same single-row pattern, but the text size is 20 because this description is
                // longer than the coin amounts.
                if (purchase.equals(sbc_premium)) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("SBC PREMIUM");
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setText("ALL FUT CARDS AVAILABLE FOR SBCs");
                    description_1.setTextSize(20);
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);

                    ImageView LogoOfApp = findViewById(R.id.purchase_image);

                    LogoOfApp.setImageResource(R.drawable.sbc0_small);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(sbc_premium)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);

                        }
                    }, 500);
                }
                         // Silver coin pack: single row, 500,000 coins shown, billing at 500 ms.
                         if (purchase.equals(coins_silver)) {
                             TextView textpurche = findViewById(R.id.name_of_purchase);

                             textpurche.setText("COINS SILVER");
                             layout_2.setVisibility(View.GONE);
                             layout_3.setVisibility(View.GONE);
                             layout_4.setVisibility(View.GONE);
                             image_1.setVisibility(View.GONE);
                             description_1.setText("500,000\nCOINS");
                             description_1.setTextSize(35);
                             layout_1.startAnimation(inFromLeftAnimation());
                             layout_1.setVisibility(View.VISIBLE);
                             ImageView LogoOfApp = findViewById(R.id.purchase_image);

                             LogoOfApp.setImageResource(R.drawable.futcoinsone);
                             layout.postDelayed(new Runnable() {
                                 public void run() {
                                     BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                             .setSku(coins_silver)
                                             .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                             .build();
                                     mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                                  }
                             }, 500);
                         }

                // Endless free packs: single row, with the premium pack image used as the logo.
                if (purchase.equals(buy_freepacks)) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("ENDLESS FREE PACKS!");
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setText("ENDLESS FREE PACKS!");
                    description_1.setTextSize(35);
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);

                    ImageView LogoOfApp = findViewById(R.id.purchase_image);

                    LogoOfApp.setImageResource(R.drawable.totw_pack_premium);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(buy_freepacks)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 500);
                }
                // Gold coin pack. The text size is set before the text here, which makes no
                // difference to the result.
                if (purchase.equals(coins_gold)) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("COINS GOLD");
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setTextSize(35);
                    description_1.setText("1,000,000\nCOINS");
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.futcoinsone);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(coins_gold)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 500);
                }

                // Jumbo coin pack: single row, 3,000,000 coins shown.
                if (purchase.equals(coins_jumbo)) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("COINS JUMBO");
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setTextSize(35);
                    description_1.setText("3,000,000\nCOINS");
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.futcoinsone);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(coins_jumbo)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 500);
                }
                // Deluxe coin pack: single row, 7,000,000 coins shown.
                if (purchase.equals(coins_deluxe)) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("COINS DELUXE");
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setTextSize(35);
                    description_1.setText("7,000,000\nCOINS");
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.futcoinsone);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(coins_deluxe)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 500);
                }
                // This is the extra value that handlePurchase sends after a silver, gold or jumbo
                // coin purchase, so this branch is the follow-up sale offer. It shows sale_text,
                // and billing waits 3000 ms, longer than any other branch.
                if (purchase.equals(coins_jumbo_half_off)) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);
                    textpurche.setText("COINS HUGE SALE");
                    TextView textpurch = findViewById(R.id.sale_text);
                    textpurch.setVisibility(View.VISIBLE);
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setTextSize(35);
                    description_1.setText("100, 000, 000 COINS");
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.futcoinsone);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(coins_jumbo_half_off)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 3000);
                }
                // The extra value "COINS_MEGA" launches the coins_onehundred product
                // ("coins_onehundredmill"), not a product with that name. Unlike the half-off
                // branch, sale_text stays as the layout leaves it.
                if (purchase.equals("COINS_MEGA")) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("COINS MEGA SALE!");
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setTextSize(35);
                    description_1.setText("100, 000, 000 COINS");
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);

                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.futcoinsone);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(coins_onehundred)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 500);
                }
                // The extra value "seasonspremium" launches the SEASONS_PREMIUM id
                // "seasons_premium". Rows 3 and 4 are hidden, rows 1 and 2 slide in at 50 and 650
                // ms, and billing opens at 700 ms, 50 ms after the second slide starts.
                if (purchase.equals("seasonspremium")) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("SEASONS PREMIUM");
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    image_1.setImageResource(R.drawable.coins);
                    description_1.setText("7 MILLION");
                    image_2.setImageResource(R.drawable.adless);
                    description_2.setText("NO ADVERTISEMENTS!");
                    layout_4.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);

                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_1.startAnimation(inFromLeftAnimation());
                            layout_1.setVisibility(View.VISIBLE);
                        }
                    }, 50);

                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_2.startAnimation(inFromLeftAnimation());
                            layout_2.setVisibility(View.VISIBLE);
                        }
                    }, 650);

                    // Setting the logo after the runnables are posted still takes effect before
                    // any of them run, because posted runnables only run once onCreate has
                    // returned.
                    LogoOfApp.setImageResource(R.drawable.bestlogofut19_transparent);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(SEASONS_PREMIUM)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 700);
                }
                // The extra value "seasons_gold" launches the SEASONS_GOLD id "season_gold". It
                // uses the same two-row reveal as premium, but billing opens at 1000 ms, after the
                // second row's slide has ended at about 1250 ms minus 250.
                if (purchase.equals("seasons_gold")) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);

                    textpurche.setText("SEASONS GOLD");

                    image_1.setImageResource(R.drawable.coins);
                    description_1.setText("30 MILLION");
                    image_2.setImageResource(R.drawable.adless);
                    description_2.setText("NO ADVERTISEMENTS!");
                    layout_4.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_1.startAnimation(inFromLeftAnimation());
                            layout_1.setVisibility(View.VISIBLE);
                        }
                    }, 50);

                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_2.startAnimation(inFromLeftAnimation());
                            layout_2.setVisibility(View.VISIBLE);
                        }
                    }, 650);
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.seasons_gold);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(SEASONS_GOLD)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 1000);
                }

                // Same four-row timeline as the deluxe sale branch (50, 650, 1300, 1900, then
                // billing at 2300 ms), but without sale_text, and it launches the DELUXE_SEASONS
                // id.
                if (purchase.equals("deluxe_seasons")) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);
                    textpurche.setText("SEASONS DELUXE");
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.seasons_elite);

                    image_1.setImageResource(R.drawable.coins);
                    description_1.setText("300 MILLION!!!!");
                    image_2.setImageResource(R.drawable.adless);
                    description_2.setText("NO ADVERTISEMENTS!");
                    image_3.setImageResource(R.drawable.totw_pack_premium);
                    description_3.setText("ENDLESS FREE PACKS");
                    image_4.setImageResource(R.drawable.sbc1_small);
                    description_4.setText("ALL PLAYERS FOR SBCs");
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_1.startAnimation(inFromLeftAnimation());
                            layout_1.setVisibility(View.VISIBLE);
                        }
                    }, 50);

                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_2.startAnimation(inFromLeftAnimation());
                            layout_2.setVisibility(View.VISIBLE);
                        }
                    }, 650);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_3.startAnimation(inFromLeftAnimation());
                            layout_3.setVisibility(View.VISIBLE);
                        }
                    }, 1300);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            layout_4.startAnimation(inFromLeftAnimation());
                            layout_4.setVisibility(View.VISIBLE);
                        }
                    }, 1900);

                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(DELUXE_SEASONS)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 2300);
                }
                // The extra value "buy_10_mill" launches the tenmill id "10_million_coins".
                if (purchase.equals("buy_10_mill")) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);
                    textpurche.setText("10 MILLION COINS");

                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setText("BUY 10 MILLION COINS");
                    description_1.setTextSize(35);
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.futcoinsone);

                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(tenmill)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 500);
                }

                // Same single-row pattern, but with no setTextSize call, so description_1 keeps
                // its layout text size.
                if (purchase.equals("scout_gold")) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);
                    textpurche.setText("SCOUTING GOLD");
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setText("UPGRADES YOUR SCOUTING TO GOLD");
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageResource(R.drawable.goldifficulty);
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(scouting_gold)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 500);
                }

                // Buying a specific player needs a "player" string in the same intent. A
                // PlayerObjects is built from that string. Its lastName, upper-cased, fills both
                // the title and row 1, and drawPlayerObjects() supplies the bitmap shown as the
                // logo.
                if (purchase.equals("buy_player")) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);
                    // getIntent().getExtras() here reads the same intent as the extras read
                    // earlier in onCreate.
                    Bundle extras1 = getIntent().getExtras();
                    String splayer = extras1.getString("player");
                    PlayerObjects firstMatchPlayer = new PlayerObjects(splayer);
                    textpurche.setText("BUY " + firstMatchPlayer.lastName.toUpperCase());
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setText("ADDS " + firstMatchPlayer.lastName.toUpperCase() + " TO YOUR CLUB");
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);
                    LogoOfApp.setImageBitmap(firstMatchPlayer.drawPlayerObjects());
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(BUY_PLAYER)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 500);
                }

                // Same as the buy_player branch except for the product launched, which is
                // CUSTOM_PLAYER ("add_custom_player").
                if (purchase.equals("custom_player")) {
                    TextView textpurche = findViewById(R.id.name_of_purchase);
                    Bundle extras1 = getIntent().getExtras();
                    String splayer = extras1.getString("player");
                    PlayerObjects firstMatchPlayer = new PlayerObjects(splayer);
                    textpurche.setText("BUY " + firstMatchPlayer.lastName.toUpperCase());
                    layout_2.setVisibility(View.GONE);
                    layout_3.setVisibility(View.GONE);
                    layout_4.setVisibility(View.GONE);
                    image_1.setVisibility(View.GONE);
                    description_1.setText("ADDS " + firstMatchPlayer.lastName.toUpperCase() + " TO YOUR CLUB");
                    layout_1.startAnimation(inFromLeftAnimation());
                    layout_1.setVisibility(View.VISIBLE);
                    ImageView LogoOfApp = findViewById(R.id.purchase_image);

                    LogoOfApp.setImageBitmap(firstMatchPlayer.drawPlayerObjects());
                    layout.postDelayed(new Runnable() {
                        public void run() {
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSku(CUSTOM_PLAYER)
                                    .setType(BillingClient.SkuType.INAPP) // SkuType.SUB for subscription
                                    .build();
                            mBillingClient.launchBillingFlow(PurchaseAct.this, flowParams);
                        }
                    }, 500);
                }
            }
    }

    /**
     * The BillingClient calls this once a flow launched from onCreate completes. Only an OK code
     * with a non-null list leads to any grants. A user cancel or an already-owned item takes no
     * action, and any other code is only logged.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                //if item is purchased
                handlePurchase(purchase);

                String purchaseToken = purchase.getPurchaseToken();

                TinyDB tinyDB = new TinyDB(getApplicationContext());
                // This flag is set for every purchase that reaches this point, whichever product
                // id it carries.
                tinyDB.putBoolean("madePurchase", true);

                // Consuming the purchase token lets the same one-time product be bought again,
                // which the coin packs depend on for repeat purchases. The consume result callback
                // takes no action.
                mBillingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String outToken) {


                    }
                });

                // only the first purchase in the list is handled
                break;
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED || responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            //handle cancelled state
        } else {
            // Codes other than OK, USER_CANCELED and ITEM_ALREADY_OWNED reach only this debug log.
            Log.d(TAG, "Other code" + responseCode);
            // Handle any other error codes.
        }
    }

    /**
     * Compares the product id against each constant in turn using separate if statements. The ids
     * are distinct, so at most one grant runs per purchase. Each grant reads a TinyDB int, adds to
     * it and writes it back, then starts FUTSeasons19 and shows a long toast. This activity is not
     * finished here.
     */
    private void handlePurchase(Purchase purchase) {

        if (purchase.getSku().equals(SEASONS_GOLD)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            // Sets the gold pack flag, then adds 30,000,000 coins: a balance of 1,000,000 becomes
            // 31,000,000.
            tinyDB.putInt("AppGold_pack", 1);
            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 30000000;
            tinyDB.putInt("myCoins", ReadTimes);
            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "SEASONS GOLD PURCHASED!", Toast.LENGTH_LONG);
            toast.show();

        }
        // Sets the premium flag read at the top of onCreate and adds 7,000,000 coins.
        if (purchase.getSku().equals(SEASONS_PREMIUM)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            tinyDB.putInt("AppPremium", 1);
            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 7000000;
            tinyDB.putInt("myCoins", ReadTimes);
            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "SEASONS PREMIUM PURCHASED!", Toast.LENGTH_LONG);
            toast.show();

        }
        // The full deluxe purchase sets AppGold, adds 300,000,000 coins and 5,000 XP, and sets
        // draft_gold.
        if (purchase.getSku().equals(DELUXE_SEASONS)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            tinyDB.putInt("AppGold", 1);

            int ReadTimes = tinyDB.getInt("myCoins");
            // The sum uses plain int arithmetic. A stored balance above 1,847,483,647 pushes the
            // result past Integer.MAX_VALUE (2,147,483,647), and it wraps to a negative value.
            ReadTimes = ReadTimes + 300000000;
            tinyDB.putInt("myCoins", ReadTimes);

            int ReadTimes9 = tinyDB.getInt("myXP");
            ReadTimes9 = ReadTimes9 + 5000;
            tinyDB.putInt("myXP", ReadTimes9);

            tinyDB.putInt("draft_gold", 1);
            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "SEASONS DELUXE PURCHASED!", Toast.LENGTH_LONG);
            toast.show();

        }

        // The sale-price deluxe purchase grants the same AppGold flag, the same 300,000,000 coins
        // and draft_gold as the full version. It also sets the scoutingGold boolean but adds no
        // XP.
        if (purchase.getSku().equals(DELUXE_SALE)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            tinyDB.putBoolean("scoutingGold", true);

            tinyDB.putInt("AppGold", 1);

            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 300000000;
            tinyDB.putInt("myCoins", ReadTimes);
            tinyDB.putInt("draft_gold", 1);
            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "SEASONS DELUXE, SALE PRICE, PURCHASED!", Toast.LENGTH_LONG);
            toast.show();

        }

        // Adds 200,000 coins and 1,000 XP. The XP write comes after startActivity and the toast,
        // but still completes within this call, because startActivity only requests the new
        // screen.
        if (purchase.getSku().equals(coins_bronze)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());

            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 200000;
            tinyDB.putInt("myCoins", ReadTimes);

            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "COINS BRONZE PURCHASED,XP +1000!", Toast.LENGTH_LONG);
            toast.show();
            int ReadTimes9 = tinyDB.getInt("myXP");
            ReadTimes9 = ReadTimes9 + 1000;
            tinyDB.putInt("myXP", ReadTimes9);

        }

        // Adds 500,000 coins and 1,000 XP. It then sets eligibleforSale and starts a new
        // PurchaseAct with purchase set to coins_jumbo_half_off. That sale screen is started after
        // FUTSeasons19, so it appears on top of it.
        if (purchase.getSku().equals(coins_silver)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 500000;
            tinyDB.putInt("myCoins", ReadTimes);

            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);

            int ReadTimes9 = tinyDB.getInt("myXP");
            ReadTimes9 = ReadTimes9 + 1000;
            tinyDB.putInt("myXP", ReadTimes9);

            Toast toast = Toast.makeText(PurchaseAct.this, "COINS SILVER PURCHASED, XP +1000", Toast.LENGTH_LONG);
            toast.show();
            Bundle bundle = new Bundle();
            String string = "coins_jumbo_half_off";
            bundle.putString("purchase", string);
            tinyDB.putBoolean("eligibleforSale", true);

            final Intent i = new Intent(PurchaseAct.this, PurchaseAct.class);
            i.putExtras(bundle);
            startActivity(i);
        }
        // Sets the freepacks flag to 1. No coins or XP are granted.
        if (purchase.getSku().equals(buy_freepacks)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            tinyDB.putInt("freepacks", 1);

            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "ENDLESS FREE PACKS PURCHASED!", Toast.LENGTH_LONG);
            toast.show();

        }
        // Sets the sbcPrem flag to 1. No coins or XP are granted.
        if (purchase.getSku().equals(sbc_premium)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            tinyDB.putInt("sbcPrem", 1);

            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "SBC PREMIUM PURCHASED!", Toast.LENGTH_LONG);
            toast.show();

        }
        // Adds 1,000,000 coins and 1,000 XP, then opens the same half-off follow-up as the silver
        // pack.
        if (purchase.getSku().equals(coins_gold)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());

            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 1000000;
            tinyDB.putInt("myCoins", ReadTimes);

            int ReadTimes9 = tinyDB.getInt("myXP");
            ReadTimes9 = ReadTimes9 + 1000;
            tinyDB.putInt("myXP", ReadTimes9);

            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "COINS GOLD PURCHASED, XP +1000!", Toast.LENGTH_LONG);
            toast.show();
            Bundle bundle = new Bundle();
            String string = "coins_jumbo_half_off";
            bundle.putString("purchase", string);
            tinyDB.putBoolean("eligibleforSale", true);

            final Intent i = new Intent(PurchaseAct.this, PurchaseAct.class);
            i.putExtras(bundle);
            startActivity(i);
        }
        // Adds 3,000,000 coins and 3,000 XP, then opens the half-off follow-up screen.
        if (purchase.getSku().equals(coins_jumbo)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());

            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 3000000;
            tinyDB.putInt("myCoins", ReadTimes);

            int ReadTimes9 = tinyDB.getInt("myXP");
            ReadTimes9 = ReadTimes9 + 3000;
            tinyDB.putInt("myXP", ReadTimes9);


            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "COINS JUMBO PURCHASED\nXP +3000!", Toast.LENGTH_LONG);
            toast.show();
            Bundle bundle = new Bundle();
            String string = "coins_jumbo_half_off";
            bundle.putString("purchase", string);
            tinyDB.putBoolean("eligibleforSale", true);

            final Intent i = new Intent(PurchaseAct.this, PurchaseAct.class);
            i.putExtras(bundle);
            startActivity(i);
        }

        // Adds 7,000,000 coins and 3,000 XP. Unlike silver, gold and jumbo, it does not open the
        // sale screen.
        if (purchase.getSku().equals(coins_deluxe)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());

            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 7000000;
            tinyDB.putInt("myCoins", ReadTimes);

            int ReadTimes9 = tinyDB.getInt("myXP");
            ReadTimes9 = ReadTimes9 + 3000;
            tinyDB.putInt("myXP", ReadTimes9);


            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "COINS DELUXE PURCHASED\nXP +3000!", Toast.LENGTH_LONG);
            toast.show();
        }
        // The sale pack adds 100,000,000 coins and no XP, and it does not set up a further sale.
        // For example, 2,500,000 becomes 102,500,000.
        if (purchase.getSku().equals(coins_jumbo_half_off)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());

            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 100000000;
            tinyDB.putInt("myCoins", ReadTimes);

            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);
            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "COINS JUMBO SALE PURCHASED!", Toast.LENGTH_LONG);
            toast.show();

        }

        // Adds 100,000,000 coins and 5,000 XP. The intent is built before the XP write but started
        // after it.
        if (purchase.getSku().equals(coins_onehundred)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());

            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 100000000;
            tinyDB.putInt("myCoins", ReadTimes);

            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);

            int ReadTimes9 = tinyDB.getInt("myXP");
            ReadTimes9 = ReadTimes9 + 5000;
            tinyDB.putInt("myXP", ReadTimes9);


            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "COINS MEGA SALE PURCHASED, XP +5000!", Toast.LENGTH_LONG);
            toast.show();

        }

        // Adds 10,000,000 coins and 5,000 XP, in the same order as the previous branch: intent
        // built, XP written, then activity started.
        if (purchase.getSku().equals(tenmill)) {
            TinyDB tinyDB = new TinyDB(getApplicationContext());

            int ReadTimes = tinyDB.getInt("myCoins");
            ReadTimes = ReadTimes + 10000000;
            tinyDB.putInt("myCoins", ReadTimes);
            Intent intent = new Intent(PurchaseAct.this, FUTSeasons19.class);

            int ReadTimes9 = tinyDB.getInt("myXP");
            ReadTimes9 = ReadTimes9 + 5000;
            tinyDB.putInt("myXP", ReadTimes9);

            startActivity(intent);
            Toast toast = Toast.makeText(PurchaseAct.this, "COINS 10 M PURCHASED, XP +5000!", Toast.LENGTH_LONG);
            toast.show();

        }
    }
}
