/*
 * Shows one player card passed in the "player" intent extra, prices it from its rating, and lets
 * the user buy it with coins stored in TinyDB. onCreate fills the views, starts a billing
 * connection whose SKU query writes store prices onto the coin-pack buttons, and registers
 * rewarded-video callbacks that add coins. The purchase button deducts the contract cost, stores
 * the player in the club map and grants XP; when coins fall short, notEnoughCoins slides in a
 * panel whose buttons either show a rewarded video or open PurchaseAct with a SKU id.
 * onPurchasesUpdated flags and consumes completed purchases, and onDestroy clears the ad
 * callbacks.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;
import com.gmail.developers.nico.futseasons18.util.IabHelper;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener because the billing client built in onCreate is given this
 * activity as its listener, so purchase results arrive in onPurchasesUpdated.
 */
public class BidActivity extends AppCompatActivity implements PurchasesUpdatedListener{

    private static final String TAG = "";
    int totalwages;
    TeamObjects sbcTeam;
    int index;
    private IabHelper mHelper1;
    private InterstitialAd mInterstitialAd;
    private BillingClient billingClient;
    LinearLayout notiflayout;
    TextView pending_number;
    /**
     * These SKU ids serve twice: as the product list for the price query in onCreate and as the
     * "purchase" extra handed to PurchaseAct in notEnoughCoins.
     */
    static final String coins_gold = "coins_gold";
    static final String coins_jumbo = "coins_jumbo";
    static final String coins_silver = "coins_silver";
    static final String coins_deluxe = "coins_deluxe";
    static final String coins_bronze = "coins_bronze";

    ArrayList<String> bidamounts;
    ArrayList<PlayerObjects> bidamountsPO;
    ArrayList<String> rejectedbidamounts;
    ArrayList<PlayerObjects> rejectedbidamountsPO;
    ArrayList<String> acceptedbidamounts;
    ArrayList<PlayerObjects> acceptedbidamountsPO;
    ArrayList<String> summary;
    ArrayList<PlayerObjects> summaryPO;

    private String nameFilter;
    private String leaguefilt;
    private String clubfilt;
    private String nationfilt;
    private String cardfilt;
    private String positionfilt;

    private Button searchPlayers;
    private EditText nameEdit;
    private GridView grid;
    private Spinner league;
    private Spinner clubspin;
    private Spinner nation;
    private Spinner position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid);
        FrameLayout draftoptions = findViewById(R.id.draftoptions);
        draftoptions.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras with a "player" string; a missing bundle
        // throws here, and the card's rating must later parse as an integer.
        PlayerObjects playerObject = new PlayerObjects(bundle.getString("player"));
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        if (tinyDB.getInt("AppGold") != 1 && tinyDB.getInt("AppPremium") != 1) {
            tinyDB.getInt("AppGold_pack");
        }
        ImageButton back = findViewById(R.id.backtomyplayers);
        Button purchase = findViewById(R.id.purchase);
        ImageView img = findViewById(R.id.expandedplayercard);
        TextView nation = findViewById(R.id.player_nation);
        TextView league = findViewById(R.id.player_league);
        TextView club = findViewById(R.id.player_team);
        TextView name = findViewById(R.id.player_name);
        TextView pos = findViewById(R.id.player_position);
        TextView value = findViewById(R.id.player_value);
        TextView quantity = findViewById(R.id.coins);

        List<String> skuList = new ArrayList<>();
        skuList.add(coins_jumbo);
        skuList.add(coins_gold);
        skuList.add(coins_silver);
        skuList.add(coins_deluxe);
        skuList.add(coins_bronze);

        // Setting this activity as listener routes every purchase outcome from this client to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        // Connection is asynchronous; prices are queried only after setup reports OK, so with a
        // failed setup the coin buttons keep whatever text they already had.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode,
                                                                 List<SkuDetails> skuDetailsList) {

                                    if (responseCode == BillingClient.BillingResponse.OK
                                            && skuDetailsList != null) {
                                        // All five SKUs are queried, but only three map to
                                        // buttons; bronze and silver details arrive and are
                                        // ignored.
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getSku();
                                            String price = skuDetails.getPrice();
                                            Button buy_coins_gold = findViewById(R.id.buy_coins_gold);
                                            Button buy_coins_deluxe = findViewById(R.id.buy_coins_deluxe);
                                            Button buy_coins_elite = findViewById(R.id.buy_coins_elite);

                                            // Buttons are matched by SKU rather than by their id
                                            // names: coins_gold labels buy_coins_gold, coins_jumbo
                                            // labels buy_coins_deluxe, and coins_deluxe labels
                                            // buy_coins_elite, the same pairing notEnoughCoins
                                            // uses when launching PurchaseAct.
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
            @Override
            public void onBillingServiceDisconnected() {

            }

        });


        nation.setText(playerObject.nation.toUpperCase());

        // Groups digits in threes with the default locale's separator, e.g. 403900 becomes
        // "403,900".
        DecimalFormat df = new DecimalFormat("#,###,###,###"); //text formatting

        String priceString;
        int rating = Integer.parseInt(playerObject.rating);
        int priceMultiplier;
        if (playerObject.cardType.equals("legend")) {
            priceMultiplier = 5;
        } else {
            priceMultiplier = 1;
        }
        // Price grows linearly with rating and legend cards cost five times more: rating 80 gives
        // 80*7500-196100 = 403900, or 2019500 for a legend. Ratings of 26 or lower give a value
        // under 2000 (26 gives -1100) and are raised to the 2000 floor; 27 gives 6400.
        int price = (rating * 7500 - 196100) * priceMultiplier;
        if (price < 2000) {
            price = 2000;
        } else {
            price = (rating * 7500 - 196100) * priceMultiplier;
        }
        // Copied into a separate local that is never reassigned, so the purchase lambda below can
        // capture it.
        int contractCost = price;
        priceString = String.valueOf((price));

        // The price is turned into a string and back into a double only to feed the formatter.
        String formattedPrice = df.format(Double.parseDouble(priceString));
        value.setText(formattedPrice);

        league.setText(playerObject.league.toUpperCase());
        club.setText(playerObject.club.toUpperCase());

        img.setImageBitmap(playerObject.drawPlayerObjects());
        String fullName = playerObject.firstName + " " + playerObject.lastName;
        fullName = fullName.toUpperCase();
        // Names longer than 40 characters drop to 9sp so they fit the card's name field.
        if (fullName.length() > 40) {
            name.setTextSize(9);
       }
        name.setText(fullName);

        // Ad callbacks are registered globally on the SDK, which is why onDestroy sets them back
        // to null. A finished rewarded video adds 30000 to the stored coins and refreshes the
        // label, e.g. 12000 becomes 42000, using the tinyDB and quantity views captured from this
        // method.
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {


            @Override
            public void onRewardedVideoLoaded(boolean b) {

            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                Toast.makeText(BidActivity.this, "REWARDED VIDEO FAILED TO LOAD, PLEASE TRY AGAIN LATER!", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onRewardedVideoShown() {


            }

            @Override
            public void onRewardedVideoFinished(double v, String s) {
                Toast.makeText(BidActivity.this, "REWARD 30, 000 COINS!!", Toast.LENGTH_LONG).show();
                int coins = tinyDB.getInt("myCoins");
                coins = coins + 30000;
                tinyDB.putInt("myCoins", coins);
                quantity.setText(String.valueOf(coins));

            }

            @Override
            public void onRewardedVideoClosed(boolean b) {
            }

            @Override
            public void onRewardedVideoExpired() {

            }

            @Override
            public void onRewardedVideoClicked() {

            }

        });

        pos.setText(playerObject.position);

        back.setOnClickListener(v -> finish());

        // Shows the stored balance on entry; it is refreshed again only by the rewarded-video
        // callback.
        quantity.setText(String.valueOf(tinyDB.getInt("myCoins")));

        purchase.setOnClickListener(v -> {

            // A balance equal to the cost is enough and leaves zero, e.g. 2000 coins buying a 2000
            // card. The else branch re-reads the balance and is simply the complement of this
            // check.
            if (tinyDB.getInt("myCoins") >= contractCost) {
                int coins = tinyDB.getInt("myCoins");
                coins = coins - contractCost;
                tinyDB.putInt("myCoins", coins);
                // The club is a map keyed by the player's string form; buying a card already owned
                // still charges coins but only overwrites the existing entry with true.
                HashMap<String, Boolean> playersInClub = tinyDB.getMyClubPlayers("myClubPlayers");
                playersInClub.put(playerObject.toString(), true);
                tinyDB.putHashMap("myClubPlayers", playersInClub);
                // Each successful purchase adds a flat 300 XP regardless of price, then the
                // activity closes.
                int xp = tinyDB.getInt("myXP");
                xp = xp + 300;
                tinyDB.putInt("myXP", xp);
                Toast.makeText(this, playerObject.lastName.toUpperCase() + " ADDED TO CLUB\n+300 XP", Toast.LENGTH_SHORT).show();
                finish();
            } else if (tinyDB.getInt("myCoins") < (contractCost)) {
                Toast.makeText(this, "NOT ENOUGH COINS IN ACCOUNT!", Toast.LENGTH_LONG).show();
                notEnoughCoins();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad SDK holds its callbacks statically; no other screen sets or shows rewarded video.
        Appodeal.setRewardedVideoCallbacks(null);
    }

    /**
     * Slides the out-of-coins panel in and wires its buttons. It is called on each failed
     * purchase, and each call replaces the listeners set by the previous one rather than adding to
     * them.
     */
    public void notEnoughCoins() {
        final LinearLayout layout = findViewById(R.id.not_enough_layout);
        ImageButton close = findViewById(R.id.exit_not_enough);
        layout.startAnimation(inFromLeftAnimation());
        layout.bringToFront();
        layout.setVisibility(View.VISIBLE);

        ImageButton buy_coins_bronze = findViewById(R.id.buy_coins_bronze);
        Button buy_coins_low = findViewById(R.id.buy_coins_gold);
        Button buy_coins_high = findViewById(R.id.buy_coins_deluxe);
        Button buy_coins_elite = findViewById(R.id.buy_coins_elite);

        // Visibility is set right after starting the slide-out, so the panel is hidden as soon as
        // the 300 ms animation ends.
        close.setOnClickListener(v -> {
            layout.startAnimation(outToLeftAnimation());
            layout.setVisibility(View.INVISIBLE);
        });

        // Only starts the ad; the 30000 coin reward is credited by the rewarded-video callbacks
        // registered in onCreate, not here.
        buy_coins_bronze.setOnClickListener(v -> {
            Appodeal.show(this, Appodeal.REWARDED_VIDEO);
            Toast.makeText(this, "WATCH FULL VIEO FOR 30, 000 COINS!!", Toast.LENGTH_LONG).show();
        });

        // Each coin button launches PurchaseAct with its SKU under the "purchase" key, using the
        // same button-to-SKU pairing as the price labels.
        buy_coins_low.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", coins_gold);
            Intent newintent = new Intent(this, PurchaseAct.class);
            newintent.putExtras(bundle);
            startActivity(newintent);
        });

        buy_coins_high.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", coins_jumbo);
            Intent newintent = new Intent(this, PurchaseAct.class);
            newintent.putExtras(bundle);
            startActivity(newintent);

        });

        buy_coins_elite.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", coins_deluxe);
            Intent newintent = new Intent(this, PurchaseAct.class);
            newintent.putExtras(bundle);
            startActivity(newintent);

        });


    }

    /**
     * Starts the view one full parent width to the left and moves it to its laid-out position over
     * 600 ms, speeding up as it goes; vertical position is unchanged.
     */
    public static Animation inFromLeftAnimation() {

        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromLeft.setDuration(600);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Mirror of inFromLeftAnimation, moving from the laid-out position to one parent width left in
     * half the time.
     */
    public static Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * On an OK result with a non-null list, records that a purchase happened and consumes the
     * token so the same in-app SKU can be bought again; an empty list changes nothing. User
     * cancellation and already-owned results are passed over silently, and any other code is
     * logged.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                String purchaseToken = purchase.getPurchaseToken();

                // The flag is stored through a fresh TinyDB on the application context, so it is
                // visible to any screen reading "madePurchase".
                TinyDB small = new TinyDB(getApplicationContext());
                small.putBoolean("madePurchase", true);

                // The consume result is not inspected; the flag above is set whether or not
                // consumption succeeds.
                billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {

                    }
                });
                // only the first purchase is handled
                break;
            }
        } else if (responseCode != BillingClient.BillingResponse.USER_CANCELED
                && responseCode != BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            // log any other error codes
            Log.d(TAG, "Other code" + responseCode);
        }
    }

    /**
     * Extends the password transformation but returns the text as typed, so a field using it shows
     * characters instead of masking dots.
     */
    private class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source;
        }
    }
}
