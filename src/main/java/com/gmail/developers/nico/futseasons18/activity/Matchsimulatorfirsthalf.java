/*
 * Runs one league fixture as a timed match screen. It loads the user's stored squad and the next
 * opponent from the current season, plays a short preview and a 3-2-1 countdown, then starts a
 * countdown timer whose every tick may produce a goal through the inner MyGame simulator. A
 * tactics slider changes how often goals happen. By pausing the clock, the user can spend one
 * stored boost per match, which MyGame applies once its animation ends. At full time the result,
 * scorers, XP and coins are written back to stored data, and a Bundle of results goes to the
 * rewards screen, sometimes after a short sale offer.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.SeasonObject;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;
import com.gmail.developers.nico.futseasons18.utils.Animations;
import com.gmail.developers.nico.futseasons18.utils.MyCountDownTimer;
import com.gmail.developers.nico.futseasons18.utils.ProgressBarAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

/**
 * Match screen activity that also listens for billing purchase updates. Almost all behaviour is
 * wired up as callbacks inside onCreate. Those callbacks share the fields below and the local
 * views and values captured there.
 */
public class Matchsimulatorfirsthalf extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * The user's side, built in onCreate from the stored squad and formation. The same object is
     * handed to MyGame, which reads its rating, chemistry and squad.
     */
    TeamObjects yourTeam;
    TeamObjects opponent;
    ImageButton exitexpandedlayout;
    TextView time;
    TextView neutral;
    SeasonObject activeSeason;
    /**
     * Match clock whose tick interval is one ninetieth of the configured length, so one tick
     * stands for one match minute. The boost buttons pause and resume it, and onDestroy pauses it.
     */
    MyCountDownTimer gameTime;
    /**
     * Live simulation state. The tactics slider and the boost handlers write into it directly, and
     * onFinish reads its scores and scorer logs.
     */
    MyGame testGame;
    public int i;
    boolean purchase;
    /**
     * League points for this result (3, 1 or 0), set in onFinish and read by calcCoins for the
     * coin payout.
     */
    public int points;
    /**
     * True only after a win. calcCoins pays the division-based bonus only when this is set.
     */
    public boolean isWin;
    /**
     * Extras for RewardsActivity, filled in onFinish. calcCoins adds the coin figures to it, so
     * calcCoins must run before the Bundle is copied into the Intent.
     */
    Bundle results;
    private BillingClient billingClient;
    /**
     * Stays 0 unless the sale's buy button is tapped. The delayed jump to the rewards screen only
     * happens while it is still 0, so a tapped offer keeps the purchase screen from being covered.
     */
    int nosale = 0;
    /**
     * Product ids placed in the SKU list and queried from the billing service once the connection
     * reports OK.
     */
    static final String coins_jumbo_half_off = "coins_jumbo_half_off";
    static final String coins_onehundredmill = "coins_onehundredmill ";
    static final String deluxe_seasons = "deluxe_seasons";
    static final String CUSTOM_PLAYER = "add_custom_player";
    static final String seasonsgold_1 = "seasonsgold_1";
    Boolean isConnected;
    Button[] Button_array;
    Button availableboosts;
    /**
     * Set when any boost is spent. While it is true, the boosts button shows a toast instead of
     * pausing the match, which limits each match to one boost.
     */
    boolean boostused;
    boolean drawn;
    /**
     * Fifteen view slots per side for scorer images and goal minutes. The slot index is that
     * side's score minus one, so slot 0 holds the first goal.
     */
    ImageView[] yourTeamScorers;
    TextView[] yourTeamGoalTimes;
    ImageView[] opponentScorers;
    TextView[] opponentGoalTimes;
    /**
     * XP for the result: 500 for a win, 250 for a draw, 100 for a loss. It is added to the stored
     * total and sent on to the rewards screen.
     */
    int yourXP;
    /**
     * Distinct leagues and nations among the user's first eleven. They are counted in onFinish and
     * used as multipliers in calcCoins.
     */
    Set<String> userLeagues;
    Set<String> userNations;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchsimulatorfirsthalf);

        // Key-value store holding the season, squad, boost inventory, XP and coins. It is final so
        // the timer and click callbacks can read and write it.
        final TinyDB dataBase = new TinyDB(getApplicationContext());

        final int crestbackgroundcolour = Color.parseColor("#D45194");
        final int deepblack = Color.parseColor("#020030");

        SeekBar slider = findViewById(R.id.seekBar);
        final TextView ultradefensive = findViewById(R.id.alloutattack);
        final TextView defensive = findViewById(R.id.parkthebus);

        final LinearLayout matchPreview = findViewById(R.id.match_preview);
        final LinearLayout rightSideOfMatchPreview = findViewById(R.id.rightsideofmatchpreview);
        final LinearLayout leftSideOfMatchPreview = findViewById(R.id.leftsideofmatchpreview);
        final RelativeLayout startMatchLayout = findViewById(R.id.start_match_layout);
        final FrameLayout matchsimlayourt = findViewById(R.id.matchsimlayout);
        final LinearLayout salelayout = findViewById(R.id.salelayout);
        FUTSeasons19.fillEmptyStarters();
        // SKU list for the details query below. The query itself runs only after the billing
        // connection reports OK, so this list must be complete before startConnection is called.
        final List skuList = new ArrayList<>();
        skuList.add(coins_jumbo_half_off);
        skuList.add(coins_onehundredmill);
        skuList.add(CUSTOM_PLAYER);
        skuList.add(deluxe_seasons);
        skuList.add(seasonsgold_1);
        // Five slots are allocated, but this screen looks up only slot 4, the sale's buy button.
        Button_array = new Button[5];

        Button_array[4] = findViewById(R.id.buyseasonsGold);

        // Passing this as the listener routes purchase updates to onPurchasesUpdated. The
        // connection result arrives asynchronously in the state listener.
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {


                    // Details are requested for in-app products only, using the SKU list built
                    // above.
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            (responseCode, skuDetailsList) -> {
                                // Process the result.

                                if (responseCode == BillingClient.BillingResponse.OK
                                        && skuDetailsList != null) {
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        skuDetails.getSku();
                                    }
                                }
                            });

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


//checks to see if the user has an active connection
        ConnectivityManager manager = (ConnectivityManager) Objects.requireNonNull(getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing NetworkInfo counts as no connection. A connection still being set up counts as
        // connected.
        isConnected = info != null && info.isConnectedOrConnecting();

        LinearLayout instaLayout = findViewById(R.id.insta_layout_bottom);
        instaLayout.setVisibility(View.VISIBLE);
        // Tapping the bottom banner opens the linked page in whatever app handles ACTION_VIEW for
        // that URI.
        instaLayout.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.instagram.com/sampleaccount/?hl=en");
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(likeIng);
        });

        final int startred = Color.parseColor("#FD351E");
        Button rewarded = findViewById(R.id.rewardedamount);
        final ProgressBar determinatesale = findViewById(R.id.determinatesale);

        // A uniform value from 1 to 14. Only the value 2 shows the sale offer at full time, about
        // one match in fourteen.
        int randomNum = (new Random()).nextInt(14) + 1;
        // Must run before the timer is built, because onTick, the slider and displayScorer use the
        // clock, label and scorer views it finds.
        setViews();

        drawn = false;
        // Season snapshot that onFinish updates and stores back under the same key. Its fixture
        // list and games-played count pick the opponent below.
        activeSeason = dataBase.getObject("currentSeason", SeasonObject.class);

        yourTeam = new TeamObjects(dataBase.getString("myClubName"), dataBase.getInt("myFormation"));

        //set your team
        String[] mySquad = dataBase.getListString("mySquad").toArray(new String[0]);
        // Slots keep their index even when empty, so squad positions stay aligned with the
        // formation. Empty strings are skipped rather than turned into players.
        for (int i = 0; i < mySquad.length; i++) {
            //checks if slot on formation is empty
            if (!mySquad[i].equals(""))
                yourTeam.addPlayer(new PlayerObjects(mySquad[i]), i);
        }


        //get opposition
        opponent = new TeamObjects(activeSeason.fixtureList.get(activeSeason.gamesPlayed), true, activeSeason.division);


        ImageView player = findViewById(R.id.playerCrest);
        String myClubID = dataBase.getString("myBadge");
        // The drawable is looked up by name at run time. getIdentifier returns 0 when no resource
        // with that name exists. The same id goes into the results Bundle.
        final int clubCrest = getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/" + myClubID, null, null);

        player.setImageResource(clubCrest);


        String myClubName = dataBase.getString("myClubName");
        TextView myClubNamePreview = findViewById(R.id.yourTeamPreview);
        ImageView myClubCrestPreview = findViewById(R.id.yourCrestPreview);

        myClubNamePreview.setText(myClubName);

        myClubCrestPreview.setImageResource(clubCrest);
        TextView myFormationText = findViewById(R.id.yourFormationPreview);

        //set formation text view
        String[] formationText = getResources().getStringArray(R.array.formations_array);
        // Formation ids index the string array offset by one, so formation 0 shows the array's
        // second entry. The opponent's label below uses the same offset.
        myFormationText.setText(formationText[dataBase.getInt("myFormation") + 1]);
        TextView opponentFormationText = findViewById(R.id.opponentFormationPreview);
        opponentFormationText.setText(formationText[opponent.formation + 1]);

        ImageView opponentImage = findViewById(R.id.opponentCrest);
        String oppLogo = PlayerObjects.getFormattedCrest(opponent.teamName);
        final int oppCrest = getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/" + oppLogo, null, null);

        opponentImage.setImageResource(oppCrest);

        TextView opponentnamePreview = findViewById(R.id.opponentPreview);
        opponentnamePreview.setText(opponent.teamName);
        ImageView opponentCrestPreview = findViewById(R.id.opponentCrestPreview);
        opponentCrestPreview.setImageResource(oppCrest);
        // MyGame computes the user's chemistry and rating in its constructor, so the squad must be
        // filled before this line.
        testGame = new MyGame(yourTeam, opponent);

        time.setText("0'");
        // Seconds of real time for the whole match. For example, 90 gives a 90000 ms timer ticking
        // every 1000 ms, one match minute per second. A value of 45 ticks every 500 ms.
        final int gameLength = dataBase.getInt("gamesecs");
        gameTime = new MyCountDownTimer(gameLength * 1000, gameLength * 1000 / 90) {
            // Read by calcCoins: the coin figures are written into the results only while this is
            // false.
            Boolean rewarder = false;

            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                Random random = new Random();

                // Converts the remaining time into a match minute by counting elapsed intervals.
                // With a 45 s match the interval is 500 ms. With 44500 ms left there are 89 whole
                // intervals remaining, so the clock shows minute 1; with 0 ms left it would show
                // 90.
                long minute = 90 - (millisUntilFinished / (gameLength * 1000 / 90));
                time.setText(String.valueOf(minute) + "'");
//root function calling to apply a goal for either side, adds goal scorer and sets the game score

                //no side scores more than 12 goals

                if (testGame.yourScore < 12 && testGame.opponentScore < 12) {
                    testGame.isGoal();

                }


                //sets a live variable that keeps track of the game time running
                testGame.time = minute;
                // Written on every tick while the clock runs. onFinish sets it back to false.
                dataBase.putBoolean("running", true);


            }

            @SuppressLint("UseValueOf")
            public void onFinish() {

                // Clears the running flag and the stored goalOpp counter before the result is
                // processed.
                dataBase.putBoolean("running", false);

                dataBase.putInt("goalOpp", 0);
                time.setTextSize(14);
                // Reset so the sale branch below starts with no purchase recorded for this match.
                nosale = 0;

                time.setTextColor(startred);
                time.setText("FULL TIME");

                //add to season record
                activeSeason.recordResult(testGame.yourScore, testGame.opponentScore);

                // add to total season

                activeSeason.setTotalRecord(getApplicationContext());

                // Twenty-four slots, filled only up to yourScore from the user's per-side scorer
                // log. Later entries stay null.
                String[] scorerNames = new String[24];
                for (int i = 0; i < testGame.yourScore; i++) {
                    scorerNames[i] = testGame.yourScorerLog[i].toString();
                }
                purchase = false;
                activeSeason.recordScorers(scorerNames, getApplicationContext());

                //updates current season
                dataBase.putObject("currentSeason", activeSeason);

                //how many points you win
                points = 0;
                isWin = false;
                int oppPoints = 0;
                // recordResult has just appended this match to form, so its last entry is this
                // result's letter.
                String latestResult = activeSeason.form.get(activeSeason.form.size() - 1);
                // Win: 500 XP and 3 points. Loss: 100 XP and 3 points to the opponent. Draw: 250
                // XP and 1 point each. Any other letter leaves points at 0 and yourXP at its
                // earlier value.
                switch (latestResult) {
                    case "W":
                        yourXP = 500;
                        isWin = true;
                        points = 3;
                        break;
                    case "L":
                        yourXP = 100;
                        //losing a game you shouldn't get any points!
                        points = 0;
                        oppPoints = 3;
                        break;
                    case "D":
                        yourXP = 250;
                        points = 1;
                        oppPoints = 1;
                        break;

                }

                //get total users and opponent leagues
                userLeagues = new HashSet<>();
                Set<String> oppLeagues = new HashSet<>();
                userNations = new HashSet<>();
                Set<String> oppNations = new HashSet<>();

                // Counts distinct nations and leagues over squad slots 0 to 10. Duplicates
                // collapse in the set, so eleven players from one league give a count of 1.
                for (int i = 0; i < 11; i++) {

                    PlayerObjects myPlayer = yourTeam.squad[i];
                    userNations.add(myPlayer.nation);
                    userLeagues.add(myPlayer.league);
                }
                for (int i = 0; i < 11; i++) {
                    PlayerObjects oppPlayer = testGame.opponent.squad[i];
                    oppLeagues.add(oppPlayer.league);
                    oppNations.add(oppPlayer.nation);
                }

                //boolean end of season is used to determine whether a season is over or not
                results = new Bundle();
                results.putInt("yourXP", yourXP);
                // The stored XP total is raised here, before the rewards screen is shown, using
                // the XP chosen by the switch above.
                dataBase.putInt("myXP", dataBase.getInt("myXP") + yourXP);
                results.putInt("yourScore", testGame.yourScore);
                results.putInt("yourPoints", points);
                results.putInt("oppScore", testGame.opponentScore);
                results.putInt("oppPoints", oppPoints);
                results.putInt("userLeagues", userLeagues.size());
                results.putInt("oppLeagues", oppLeagues.size());
                results.putInt("oppNations", oppNations.size());
                results.putInt("nationNumber", userNations.size());
                results.putInt("crest", clubCrest);
                results.putInt("oppCrest", oppCrest);
                results.putBoolean("isWin", isWin);
                results.putBoolean("end", activeSeason.checkSeason(getApplicationContext()));

                // Sale branch: the offer fades in 200 ms after full time with a bar that fills
                // over 4 s. The rewards screen opens at 7200 ms unless the buy button was tapped.
                // Without the sale, coins are paid and the rewards screen opens at once.
                if (randomNum == 2) {


                    matchsimlayourt.postDelayed(() -> {
                        salelayout.startAnimation(Animations.fadeInFast(Matchsimulatorfirsthalf.this));
                        salelayout.setVisibility(View.VISIBLE);


                        int progressTime = 4000;

                        determinatesale.setMax(100);
                        ProgressBarAnimation anim = new ProgressBarAnimation(determinatesale, 0, 100);
                        anim.setDuration(progressTime);
                        determinatesale.startAnimation(anim);
                        // Sets nosale before leaving, so the 7200 ms callback does not also open
                        // the rewards screen. purchase records that the offer was taken.
                        Button_array[4].setOnClickListener(view -> {
                            purchase = true;
                            nosale = 1;
                            Bundle metadata = new Bundle();
                            metadata.putString("purchase", "seasons_gold");

                            Intent purchaser = new Intent(Matchsimulatorfirsthalf.this, PurchaseAct.class);
                            purchaser.putExtras(metadata);
                            startActivity(purchaser);


                        });


                    }, 200);

                    matchsimlayourt.postDelayed(() -> {
                        //loads rewards screen unless a purchase was started
                        if (nosale == 0) {
                            // calcCoins runs first because it writes the coins and bonus into
                            // results before the extras are copied into the Intent.
                            calcCoins();
                            Intent intent = new Intent(Matchsimulatorfirsthalf.this, RewardsActivity.class);

                            intent.putExtras(results);
                            startActivity(intent);
                            // Ends the match screen once the rewards screen is started, so it is
                            // not returned to after full time.
                            finish();

                        }
                    }, 7200);


                } else {

                    // Same order as the sale branch: coins are paid and added to results before
                    // the Intent takes the extras.
                    calcCoins();
                    Intent intent = new Intent(Matchsimulatorfirsthalf.this, RewardsActivity.class);

                    intent.putExtras(results);
                    startActivity(intent);
                    finish();
                }

            }

            // Pays out in two steps: a base amount for every result, then a win bonus. For
            // example, a 2-1 win (3 points) with 5 nations and 3 leagues gives 1500 + 4300 + 900 +
            // 200 - 50 = 6850. In division 3 the bonus is then 6000 - 300 = 5700. A 0-3 loss pays
            // 4300 - 150 = 4150 and no bonus.
            void calcCoins() {

                int betWinAmount = (100 * points * userNations.size()) + 4300;
                betWinAmount += (100 * points * userLeagues.size());
                betWinAmount += (testGame.yourScore * 100) - (testGame.opponentScore * 50);

                // Reads, adds and writes the stored balance. The bonus step reads the balance
                // again, so both additions are kept.
                int currentCoins = dataBase.getInt("myCoins");
                int newCoins = currentCoins + betWinAmount;

                dataBase.putInt("myCoins", newCoins);

                int bonusChips = 0;
                if (isWin) {
                    bonusChips = 6000 - (activeSeason.division * 100);
                    currentCoins = dataBase.getInt("myCoins");
                    newCoins = currentCoins + bonusChips;

                    dataBase.putInt("myCoins", newCoins);
                }

                if (!rewarder) {
                    results.putInt("coins", betWinAmount);
                    results.putInt("bonus", bonusChips);
                }

            }
        };


        // Maps slider progress to MyGame's per-mille goal threshold and updates the labels. The
        // bands are below 10, 10.1-26, 26.1-42, 42.1-58, 58.1-74, 74.1-90 and 90.1-100, with
        // thresholds 18, 25, 30, 35, 40, 50 and 65. For example, progress 50 falls in the 42.1-58
        // band, shows NEUTRAL and sets 35, the starting value.
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progressChangedValue = 0;


            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChangedValue = progress;
                // Higher thresholds make every tick more likely to produce a goal for either side,
                // because isGoal compares a 0-999 roll against this value. Which side scores is
                // decided separately.
                if (progress < 10) {
                    defensive.setTextColor(crestbackgroundcolour);
                    neutral.setText("PARK THE BUS");
                    testGame.tacticsModifier = 18;
                }
                if (progressChangedValue >= 10.1 && progressChangedValue <= 26) {
                    neutral.setText("ULTRA DEFENSIVE");
                    defensive.setTextColor(deepblack);
                    neutral.setTextColor(deepblack);
                    testGame.tacticsModifier = 25;

                }
                if (progressChangedValue >= 26.1 && progressChangedValue <= 42) {

                    testGame.tacticsModifier = 30;
                    neutral.setText("DEFENSIVE");
                    neutral.setTextColor(deepblack);
                }
                if (progressChangedValue >= 42.1 && progressChangedValue <= 58) {
                    neutral.setText("NEUTRAL");
                    neutral.setTextColor(crestbackgroundcolour);
                    testGame.tacticsModifier = 35;
                }
                if (progressChangedValue >= 58.1 && progressChangedValue <= 74) {
                    neutral.setText("ATTACKING");
                    neutral.setTextColor(deepblack);
                    testGame.tacticsModifier = 40;
                }
                if (progressChangedValue >= 74.1 && progressChangedValue <= 90) {
                    neutral.setText("ULTRA ATTACKING");
                    ultradefensive.setTextColor(deepblack);
                    testGame.tacticsModifier = 50;
                }
                if (progressChangedValue >= 90.1 && progressChangedValue <= 100) {
                    ultradefensive.setTextColor(crestbackgroundcolour);
                    neutral.setText("ALL OUT ATTACK");
                    testGame.tacticsModifier = 65;
                }


            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        final FrameLayout frameLayout = findViewById(R.id.matchsimlayout);
        ImageView boostImage = findViewById(R.id.currentBoostImage);

        final Animation twotransAnimBoost = AnimationUtils.loadAnimation(Matchsimulatorfirsthalf.this, R.anim.onepointthree_toone_anim);
        Animation fader = AnimationUtils.loadAnimation(Matchsimulatorfirsthalf.this, R.anim.fadeoutfast);


        LinearLayout adLayout = findViewById(R.id.adlayout);
        ImageButton momentum = findViewById(R.id.momentumbronze);
        // Boosts with no stock are drawn at a low alpha. They stay clickable and answer with a
        // toast instead of applying anything.
        if (dataBase.getInt("momentum1") == 0) {
            momentum.setAlpha(60);
        }
        Animation bouncer = AnimationUtils.loadAnimation(Matchsimulatorfirsthalf.this, R.anim.bounce_anim);

        final LinearLayout boosts = findViewById(R.id.boostslayout);

        final TextView one = findViewById(R.id.one);
        final TextView two = findViewById(R.id.two);
        final TextView three = findViewById(R.id.three);


        // Preview timeline on the frame. The sides slide in at 600 ms and out at 2000 ms. Then 3,
        // 2 and 1 each scale for 500 ms starting at 2500, 3000 and 3500 ms, and each is hidden one
        // millisecond before the next starts.
        frameLayout.postDelayed(() -> {

            rightSideOfMatchPreview.setVisibility(View.VISIBLE);

            leftSideOfMatchPreview.setVisibility(View.VISIBLE);
            matchPreview.bringToFront();
            leftSideOfMatchPreview.startAnimation(Animations.inFromLeftAnimation());
            rightSideOfMatchPreview.startAnimation(Animations.inFromRightAnimation());

        }, 600);

        frameLayout.postDelayed(() -> {
            adLayout.setVisibility(View.INVISIBLE);

            leftSideOfMatchPreview.startAnimation(Animations.outToLeftAnimation());
            rightSideOfMatchPreview.startAnimation(Animations.outToRightAnimation());

            rightSideOfMatchPreview.setVisibility(View.INVISIBLE);
            leftSideOfMatchPreview.setVisibility(View.INVISIBLE);

        }, 2000);

        frameLayout.postDelayed(() -> three.startAnimation(twotransAnimBoost), 2500);
        frameLayout.postDelayed(() -> three.setVisibility(View.INVISIBLE), 2999);
        frameLayout.postDelayed(() -> two.startAnimation(twotransAnimBoost), 3000);
        frameLayout.postDelayed(() -> two.setVisibility(View.INVISIBLE), 3499);
        frameLayout.postDelayed(() -> one.startAnimation(twotransAnimBoost), 3500);
        frameLayout.postDelayed(() -> one.setVisibility(View.INVISIBLE), 3999);
        // The clock starts only after the 3-2-1 countdown, and never on a screen already left.
        // The formation bonus is checked here, once the opponent's formation is final for
        // kick-off.
        frameLayout.postDelayed(() -> {
            if (isDestroyed()) return;
            startMatchLayout.setVisibility(View.GONE);
            gameTime.start();
            // Reads the opponent's formation as it stands at kick-off. formationBoost is only ever
            // set to 5 and never cleared, so a later formation switch can add the bonus but not
            // remove it.
            testGame.checkFormationBoost();

        }, 4000);
        final ImageButton inGameBoostButton = findViewById(R.id.backtogamefromboostbutton);

        // Closing the boost menu without choosing anything resumes the clock that the boosts
        // button paused.
        inGameBoostButton.setOnClickListener(view -> {
            boosts.setVisibility(View.INVISIBLE);
            inGameBoostButton.setVisibility(View.INVISIBLE);

            gameTime.resume();

        });

        boostused = false;
        availableboosts = findViewById(R.id.availableboosts);
        // Opening the menu pauses the clock. Each boost handler resumes it itself only after its
        // animation, so the match does not run during the effect.
        availableboosts.setOnClickListener(view -> {
            if (boostused) {
                Toast.makeText(Matchsimulatorfirsthalf.this, R.string.boostused, Toast.LENGTH_SHORT).show();
            } else {
                gameTime.pause();

                boosts.setVisibility(View.VISIBLE);
                inGameBoostButton.setVisibility(View.VISIBLE);
            }
        });

//momentum//

        momentum.setOnClickListener(view -> {

            // Stock is read at tap time, not from when the screen was built. The stored count
            // drops by one before the effect's animation starts.
            if (dataBase.getInt("momentum1") == 0) {
                Toast.makeText(Matchsimulatorfirsthalf.this, R.string.notininventory, Toast.LENGTH_SHORT).show();
            } else {

                findViewById(R.id.stub_momentumbronze).setVisibility(View.VISIBLE);
                final RelativeLayout momentumBronzeGone = findViewById(R.id.momentumbronze_layout);
                final ImageView momentumBronze = findViewById(R.id.momentumbronze_ball);


                int momentumBronzeInventory = dataBase.getInt("momentum1");
                momentumBronzeInventory = momentumBronzeInventory - 1;

                dataBase.putInt("momentum1", momentumBronzeInventory);

                //applies boost

                testGame.currentBoostID = testGame.boosts.get("momentum1");
                testGame.currentBoost = "momentum1";

                // The map key, not the stored inventory key, selects the icon. For this boost the
                // two keys are the same.
                boostImage.setImageResource(testGame.boosts.get(testGame.currentBoost));
                boostImage.setVisibility(View.VISIBLE);
                boosts.setVisibility(View.INVISIBLE);
                // Bronze momentum marks the boost used only here, after taking stock. The other
                // handlers set it before anything else.
                boostused = true;
                Objects.requireNonNull((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);

                // Animation timeline: the layout appears at 50 ms, the ball slides in at 51 ms and
                // out at 551 ms. At 751 ms the layout hides, the clock resumes and applyBoost
                // raises the momentum floor to 1.
                momentum.postDelayed(() -> momentumBronzeGone.setVisibility(View.VISIBLE), 50);
                momentum.postDelayed(() -> {
                    momentumBronze.setVisibility(View.VISIBLE);
                    momentumBronze.startAnimation(Animations.inFromLeftAnimationfast());
                }, 51);

                momentum.postDelayed(() -> momentumBronze.startAnimation(Animations.outToRightAnimationfast()), 551);

                momentum.postDelayed(() -> {

                    //after the ball has zoomed in/across a message pops up
                    momentumBronzeGone.setVisibility(View.INVISIBLE);
                    Toast.makeText(Matchsimulatorfirsthalf.this, R.string.momentum, Toast.LENGTH_SHORT).show();
                    gameTime.resume();


                    testGame.applyBoost();

                }, 751);
            }
        });

//momentum//

//momentumgold//
        ImageButton momentumGold = findViewById(R.id.momentumgold);
        if (dataBase.getInt("momentum2") == 0) {
            momentumGold.setAlpha(60);
        }

        // Gold momentum reuses the bronze ball layout but swaps in a gold ball image. When applied
        // at 751 ms, it sets the momentum floor to 2.
        momentumGold.setOnClickListener(view -> {

            if (dataBase.getInt("momentum2") == 0) {
                Toast.makeText(Matchsimulatorfirsthalf.this, R.string.notininventory, Toast.LENGTH_SHORT).show();
            } else {
                boostused = true;
                findViewById(R.id.stub_momentumbronze).setVisibility(View.VISIBLE);
                final RelativeLayout momentumBronzeGone = findViewById(R.id.momentumbronze_layout);
                final ImageView momentumBronze = findViewById(R.id.momentumbronze_ball);


                int momentumBronzeInventory = dataBase.getInt("momentum2");
                momentumBronzeInventory = momentumBronzeInventory - 1;

                dataBase.putInt("momentum2", momentumBronzeInventory);

                //applies boost

                testGame.currentBoostID = testGame.boosts.get("momentum2");
                testGame.currentBoost = "momentum2";

                boostImage.setImageResource(testGame.boosts.get(testGame.currentBoost));
                boostImage.setVisibility(View.VISIBLE);
                boosts.setVisibility(View.INVISIBLE);
                Objects.requireNonNull((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);

                momentumGold.postDelayed(() -> momentumBronzeGone.setVisibility(View.VISIBLE), 50);
                momentumGold.postDelayed(() -> {
                    momentumBronze.setImageResource(R.drawable.soccerballmomentumgold);
                    momentumBronze.setVisibility(View.VISIBLE);
                    momentumBronze.startAnimation(Animations.inFromLeftAnimationfast());
                }, 51);

                momentumGold.postDelayed(() -> momentumBronze.startAnimation(Animations.outToRightAnimationfast()), 551);

                momentumGold.postDelayed(() -> {

                    //after the ball has zoomed in/across a message pops up
                    momentumBronzeGone.setVisibility(View.INVISIBLE);
                    Toast.makeText(Matchsimulatorfirsthalf.this, R.string.momentum2, Toast.LENGTH_SHORT).show();
                    gameTime.resume();


                    testGame.applyBoost();

                }, 751);
            }
        });

//momentumgold//

//formation switch//
        final ImageButton formationSwitch = findViewById(R.id.formationswitch);
        if (dataBase.getInt("oppformation") == 0) {
            formationSwitch.setAlpha(60);
        }
        // Timeline: the current opponent formation is shown at 10 ms and faded at 300 ms. At 1000
        // ms applyBoost changes opponent.formation and the new name is shown. At 1201 ms the
        // layout hides and the clock resumes.
        formationSwitch.setOnClickListener(view -> {
            if (dataBase.getInt("oppformation") == 0) {
                Toast.makeText(Matchsimulatorfirsthalf.this, R.string.notininventory, Toast.LENGTH_SHORT).show();
            } else {

                boostused = true;

                findViewById(R.id.stub_changeoppform).setVisibility(View.VISIBLE);
                TextView opponentFormation = findViewById(R.id.oppo_formation_boost);
                LinearLayout opponentFormationLayout = findViewById(R.id.changeoppform);
                int formSwitchInventory = dataBase.getInt("oppformation");
                formSwitchInventory = formSwitchInventory - 1;

                dataBase.putInt("oppformation", formSwitchInventory);

                //applies switch formation boost


                testGame.currentBoostID = testGame.boosts.get("oppformation");
                testGame.currentBoost = "oppformation";


                boostImage.setImageResource(testGame.boosts.get(testGame.currentBoost));

                boostImage.setVisibility(View.VISIBLE);
                boosts.setVisibility(View.INVISIBLE);
                Objects.requireNonNull((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);


                formationSwitch.postDelayed(() -> {
                    opponentFormationLayout.setVisibility(View.VISIBLE);

                    opponentFormation.setText(formationText[opponent.formation + 1]);
                }, 10);
                formationSwitch.postDelayed(() -> {
                    opponentFormation.startAnimation(fader);
                    opponentFormation.setVisibility(View.INVISIBLE);
                }, 300);


                formationSwitch.postDelayed(() -> {
                    testGame.applyBoost();

                    // Set after applyBoost, so it shows the formation that setFormationBoost
                    // picked rather than the old one.
                    opponentFormation.setText(formationText[opponent.formation + 1]);
                    opponentFormation.startAnimation(bouncer);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    // The interpolator is set after the first start call, and the animation is
                    // started again so the bounce uses it.
                    bouncer.setInterpolator(interpolator);
                    opponentFormation.startAnimation(bouncer);


                    opponentFormation.setVisibility(View.VISIBLE);
                }, 1000);

                formationSwitch.postDelayed(() -> {

                    opponentFormationLayout.startAnimation(fader);

                    //after opponent formation fader message hides!
                    opponentFormationLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(Matchsimulatorfirsthalf.this, R.string.formationswitch, Toast.LENGTH_SHORT).show();
                    gameTime.resume();


                }, 1201);

            }
        });

//formation switch//

//chemistry plus 10 //
        ImageButton chemPlus10 = findViewById(R.id.plustenchemistry);
        if (dataBase.getInt("chemistryplus10") == 0) {
            chemPlus10.setAlpha(60);
        }

        // Stored stock uses the key chemistryplus10, while MyGame's boost key is chemistry. At 701
        // ms applyBoost adds 10 to the user's chemistry in every later strength calculation.
        chemPlus10.setOnClickListener(view -> {

            if (dataBase.getInt("chemistryplus10") == 0) {
                Toast.makeText(Matchsimulatorfirsthalf.this, R.string.notininventory, Toast.LENGTH_SHORT).show();
            } else {
                boostused = true;
                findViewById(R.id.stub_chemlayout).setVisibility(View.VISIBLE);
                final RelativeLayout chemPlus = findViewById(R.id.chem_layout);


                int chem10Inventory = dataBase.getInt("chemistryplus10");
                chem10Inventory = chem10Inventory - 1;

                dataBase.putInt("chemistryplus10", chem10Inventory);

                //applies boost

                testGame.currentBoostID = testGame.boosts.get("chemistry");
                testGame.currentBoost = "chemistry";

                boostImage.setImageResource(testGame.boosts.get(testGame.currentBoost));
                boostImage.setVisibility(View.VISIBLE);
                boosts.setVisibility(View.INVISIBLE);
                Objects.requireNonNull((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);

                chemPlus10.postDelayed(() -> chemPlus.setVisibility(View.VISIBLE), 100);

                chemPlus10.postDelayed(() -> {

                    //after the chem logo gets bigger message pops up!
                    chemPlus.startAnimation(fader);
                    chemPlus.setVisibility(View.INVISIBLE);
                    Toast.makeText(Matchsimulatorfirsthalf.this, R.string.chem10, Toast.LENGTH_SHORT).show();
                    gameTime.resume();


                    testGame.applyBoost();

                }, 701);
            }
        });

//chemistry plus 10 //


//rating plus 5//

        ImageButton ratingPlus5 = findViewById(R.id.plusfiverating);
        if (dataBase.getInt("ratingplus5") == 0) {
            ratingPlus5.setAlpha(60);

        }


        // Timeline: the popout appears at 50 ms and bounces at 51 ms. A progress bar fills from 0
        // to 1000 over 400 ms starting at 1555 ms. The popout hides at 2500 ms, and at 2502 ms the
        // clock resumes and the rating bonus is applied.
        ratingPlus5.setOnClickListener(view -> {

            if (dataBase.getInt("ratingplus5") == 0) {
                Toast.makeText(Matchsimulatorfirsthalf.this, R.string.notininventory, Toast.LENGTH_SHORT).show();
            } else {
                boostused = true;
                findViewById(R.id.stub_ratingplus5).setVisibility(View.VISIBLE);
                final LinearLayout rating = findViewById(R.id.plusfive_bigpopout);
                final LinearLayout ratingBackground = findViewById(R.id.ratingplusfivelayout);

                final ProgressBar progressBar = findViewById(R.id.progressbarplusfive);
                progressBar.setMax(1000);
                int ratingplusfiveinventory = dataBase.getInt("ratingplus5");
                ratingplusfiveinventory = ratingplusfiveinventory - 1;

                dataBase.putInt("ratingplus5", ratingplusfiveinventory);

                //applies boost

                testGame.currentBoostID = testGame.boosts.get("ratingplus5");
                // ratingplus5 serves as both the stock key and the boost key.
                testGame.currentBoost = "ratingplus5";

                boostImage.setImageResource(testGame.boosts.get(testGame.currentBoost));
                boostImage.setVisibility(View.VISIBLE);
                boosts.setVisibility(View.INVISIBLE);
                Objects.requireNonNull((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);

                ratingPlus5.postDelayed(() -> rating.setVisibility(View.VISIBLE), 50);

                ratingPlus5.postDelayed(() -> {


                    ratingBackground.startAnimation(bouncer);
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.05, 10);
                    bouncer.setInterpolator(interpolator);
                    ratingBackground.startAnimation(bouncer);

                    ratingBackground.setVisibility(View.VISIBLE);
                }, 51);
                ratingPlus5.postDelayed(() -> {
                    progressBar.setVisibility(View.VISIBLE);

                    progressBar.setMax(1000);

                    ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, 1000);
                    anim.setDuration(400);
                    progressBar.startAnimation(anim);
                }, 1555);

//after the rating plus 5 fades back - message pops up!!
                ratingPlus5.postDelayed(() -> rating.setVisibility(View.INVISIBLE), 2500);

                ratingPlus5.postDelayed(() -> {

                    Toast.makeText(Matchsimulatorfirsthalf.this, R.string.rating5, Toast.LENGTH_SHORT).show();
                    gameTime.resume();
                    testGame.applyBoost();

                }, 2502);
            }
        });

//rating plus 5//

//one goal//

        ImageButton oneGoal = findViewById(R.id.plusonegoal);
        if (dataBase.getInt("onegoallead") == 0) {
            oneGoal.setAlpha(60);
        }

        // Stock key onegoallead, boost key onegoal. At 701 ms applyBoost adds a goal for the user
        // at the current minute. That goal does not go through the tick's 12-goal check.
        oneGoal.setOnClickListener(view -> {

            if (dataBase.getInt("onegoallead") == 0) {
                Toast.makeText(Matchsimulatorfirsthalf.this, R.string.notininventory, Toast.LENGTH_SHORT).show();
            } else {
                boostused = true;
                findViewById(R.id.stub_onegoallead).setVisibility(View.VISIBLE);
                final RelativeLayout oneGoalPlus = findViewById(R.id.onegoallayout);
                final ImageView ball = findViewById(R.id.ball);


                int oneGoalInv = dataBase.getInt("onegoallead");
                oneGoalInv = oneGoalInv - 1;

                dataBase.putInt("onegoallead", oneGoalInv);

                //applies boost

                testGame.currentBoostID = testGame.boosts.get("onegoal");
                testGame.currentBoost = "onegoal";

                boostImage.setImageResource(testGame.boosts.get(testGame.currentBoost));
                boostImage.setVisibility(View.VISIBLE);
                boosts.setVisibility(View.INVISIBLE);
                Objects.requireNonNull((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);

                oneGoal.postDelayed(() -> oneGoalPlus.setVisibility(View.VISIBLE), 10);


                oneGoal.postDelayed(() -> {

                    ball.startAnimation(Animations.inFromLeftAnimation());
                    ball.setVisibility(View.VISIBLE);

                }, 11);
                oneGoal.postDelayed(() -> {
                    oneGoalPlus.setVisibility(View.INVISIBLE);
                    Toast.makeText(Matchsimulatorfirsthalf.this, R.string.onegoal, Toast.LENGTH_SHORT).show();
                    gameTime.resume();
                    testGame.applyBoost();

                }, 701);

            }


        });

//one goal//

    }

    /**
     * Finds the clock, the tactics label and the four 15-slot scorer arrays. onCreate calls it
     * before the timer exists, so every callback sees these fields set.
     */
    private void setViews() {
        exitexpandedlayout = findViewById(R.id.exitexpandedlayout);
        neutral = findViewById(R.id.neutral);
        time = findViewById(R.id.time);

        //your goalscorers object
        yourTeamScorers = new ImageView[15];
        yourTeamScorers[0] = findViewById(R.id.goalscorer1);
        yourTeamScorers[1] = findViewById(R.id.goalscorer2);
        yourTeamScorers[2] = findViewById(R.id.goalscorer3);
        yourTeamScorers[3] = findViewById(R.id.goalscorer4);
        yourTeamScorers[4] = findViewById(R.id.goalscorer5);
        yourTeamScorers[5] = findViewById(R.id.goalscorer6);
        yourTeamScorers[6] = findViewById(R.id.goalscorer7);
        yourTeamScorers[7] = findViewById(R.id.goalscorer8);
        yourTeamScorers[8] = findViewById(R.id.goalscorer9);
        yourTeamScorers[9] = findViewById(R.id.goalscorer10);
        yourTeamScorers[10] = findViewById(R.id.goalscorer11);
        yourTeamScorers[11] = findViewById(R.id.goalscorer12);
        yourTeamScorers[12] = findViewById(R.id.goalscorer13);
        yourTeamScorers[13] = findViewById(R.id.goalscorer14);
        yourTeamScorers[14] = findViewById(R.id.goalscorer15);


        //your goalscorers times object
        yourTeamGoalTimes = new TextView[15];
        yourTeamGoalTimes[0] = findViewById(R.id.goalscorerminute1);
        yourTeamGoalTimes[1] = findViewById(R.id.goalscorerminute2);
        yourTeamGoalTimes[2] = findViewById(R.id.goalscorerminute3);
        yourTeamGoalTimes[3] = findViewById(R.id.goalscorerminute4);
        yourTeamGoalTimes[4] = findViewById(R.id.goalscorerminute5);
        yourTeamGoalTimes[5] = findViewById(R.id.goalscorerminute6);
        yourTeamGoalTimes[6] = findViewById(R.id.goalscorerminute7);
        yourTeamGoalTimes[7] = findViewById(R.id.goalscorerminute8);
        yourTeamGoalTimes[8] = findViewById(R.id.goalscorerminute9);
        yourTeamGoalTimes[9] = findViewById(R.id.goalscorerminute10);
        yourTeamGoalTimes[10] = findViewById(R.id.goalscorerminute11);
        yourTeamGoalTimes[11] = findViewById(R.id.goalscorerminute12);
        yourTeamGoalTimes[12] = findViewById(R.id.goalscorerminute13);
        yourTeamGoalTimes[13] = findViewById(R.id.goalscorerminute14);
        yourTeamGoalTimes[14] = findViewById(R.id.goalscorerminute15);


        //opponents goalscorers object
        opponentScorers = new ImageView[15];
        opponentScorers[0] = findViewById(R.id.goalscorerteam21);
        opponentScorers[1] = findViewById(R.id.goalscorerteam22);
        opponentScorers[2] = findViewById(R.id.goalscorerteam23);
        opponentScorers[3] = findViewById(R.id.goalscorerteam24);
        opponentScorers[4] = findViewById(R.id.goalscorerteam25);
        opponentScorers[5] = findViewById(R.id.goalscorerteam26);
        opponentScorers[6] = findViewById(R.id.goalscorerteam27);
        opponentScorers[7] = findViewById(R.id.goalscorerteam28);
        opponentScorers[8] = findViewById(R.id.goalscorerteam29);
        opponentScorers[9] = findViewById(R.id.goalscorerteam210);
        opponentScorers[10] = findViewById(R.id.goalscorerteam211);
        opponentScorers[11] = findViewById(R.id.goalscorerteam212);
        opponentScorers[12] = findViewById(R.id.goalscorerteam213);
        opponentScorers[13] = findViewById(R.id.goalscorerteam214);
        opponentScorers[14] = findViewById(R.id.goalscorerteam215);


        //opponents goalscorers times object
        opponentGoalTimes = new TextView[15];
        opponentGoalTimes[0] = findViewById(R.id.goalscorerteam2minute1);
        opponentGoalTimes[1] = findViewById(R.id.goalscorerteam2minute2);
        opponentGoalTimes[2] = findViewById(R.id.goalscorerteam2minute3);
        opponentGoalTimes[3] = findViewById(R.id.goalscorerteam2minute4);
        opponentGoalTimes[4] = findViewById(R.id.goalscorerteam2minute5);
        opponentGoalTimes[5] = findViewById(R.id.goalscorerteam2minute6);
        opponentGoalTimes[6] = findViewById(R.id.goalscorerteam2minute7);
        opponentGoalTimes[7] = findViewById(R.id.goalscorerteam2minute8);
        opponentGoalTimes[8] = findViewById(R.id.goalscorerteam2minute9);
        opponentGoalTimes[9] = findViewById(R.id.goalscorerteam2minute10);
        opponentGoalTimes[10] = findViewById(R.id.goalscorerteam2minute11);
        opponentGoalTimes[11] = findViewById(R.id.goalscorerteam2minute12);
        opponentGoalTimes[12] = findViewById(R.id.goalscorerteam2minute13);
        opponentGoalTimes[13] = findViewById(R.id.goalscorerteam2minute14);
        opponentGoalTimes[14] = findViewById(R.id.goalscorerteam2minute15);
    }

    /**
     * Releases the scorer images on both sides and clears GlideBitmapPool's memory before
     * requesting garbage collection. The scorer views keep their visibility but lose their images.
     */
    @Override
    public void onPause() {
        for (ImageView scorer : yourTeamScorers)
            scorer.setImageDrawable(null);
        for (ImageView scorer : opponentScorers)
            scorer.setImageDrawable(null);

        GlideBitmapPool.clearMemory();
        System.gc();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A match left before full time is not played on from the closed screen.
        gameTime.pause();
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(@BillingClient.BillingResponse int responseCode, List<Purchase> purchases) {
    }


    /**
     * Holds one match's live state. isGoal is the per-tick entry point: it rolls against
     * tacticsModifier, then whoScored picks the side from team strength and momentum, applyGoal
     * updates the score and momentum, choosePlayerToScore logs the scorer, and displayScorer shows
     * it. applyBoost turns the chosen boost key into a lasting modifier.
     */
    private class MyGame {

        private TeamObjects yourTeam;
        private TeamObjects opponent;
        /**
         * Signed streak: positive after consecutive user goals, negative after consecutive
         * opponent goals. applyGoal never lets it fall below momentumBoost.
         */
        private int momentum;
        /**
         * Latest match minute, written by onTick and used as the minute of each goal.
         */
        private long time;
        private int chemistryBoost;
        private int ratingBoost;
        /**
         * Per-mille chance per tick. A goal happens when a 0-999 roll is at most this value, so 35
         * gives 36 chances in 1000.
         */
        private int tacticsModifier;
        /**
         * Goals by both sides so far. It indexes the shared goal logs, so it must be raised before
         * choosePlayerToScore and displayScorer run.
         */
        private int goalsScored;
        private int yourScore;
        private int opponentScore;
        private int formationBoost;
        private boolean youScoredLast; //you score last
        /**
         * Floor for momentum. It stays at -50 until a momentum boost raises it to 1 or 2.
         */
        private int momentumBoost;
        /**
         * Shared logs in overall goal order, with the minute and the scorer at the same index.
         */
        private Long[] goalTimeLog;
        private PlayerObjects[] goalPlayerLog;
        private PlayerObjects[] yourScorerLog;
        private PlayerObjects[] oppScorerLog;
        private int currentBoostID;
        /**
         * Key into boosts for the boost spent this match. An empty string means none, and
         * applyBoost then does nothing.
         */
        private String currentBoost;

        /**
         * Maps each boost key to its icon drawable. The activity reads it to show the current
         * boost's image.
         */
        private HashMap<String, Integer> boosts;


        MyGame(TeamObjects yourTeam, TeamObjects opponent) {

            this.yourTeam = yourTeam;
            this.opponent = opponent;


            // Chemistry and rating are computed once here. Later boosts add to them through
            // chemistryBoost and ratingBoost instead of changing the team.
            this.yourTeam.calculateChemistry();
            momentum = 0;
            momentumBoost = -50;

            chemistryBoost = 0;
            ratingBoost = 0;
            this.yourTeam.setRating();
            tacticsModifier = 35;
            goalsScored = 0;
            goalTimeLog = new Long[20]; //20 slots for the goals of both sides
            goalPlayerLog = new PlayerObjects[20];
            yourScorerLog = new PlayerObjects[15]; //15 slots for possible goal scorers
            oppScorerLog = new PlayerObjects[12]; //12 slots for possible goal scorers
            formationBoost = 0;
            // Starting true means the first opponent goal sets momentum to -1, and the first user
            // goal adds 1 to the starting 0.
            youScoredLast = true;

            currentBoostID = 0;

            currentBoost = "";

            boosts = new HashMap<>();

            boosts.put("chemistry", R.drawable.chemistryplus10);
            boosts.put("momentum1", R.drawable.momentum1);
            boosts.put("momentum2", R.drawable.momentum2);
            boosts.put("oppformation", R.drawable.changeopponentsformation);
            boosts.put("ratingplus5", R.drawable.ratingplusfive);
            boosts.put("onegoal", R.drawable.onegoallead);

        }

        /**
         * With the default 35, rolls from 0 to 35 score, 36 of the 1000 outcomes. A goal first
         * raises goalsScored. whoScored, displayScorer and setMomentumBackground then run in that
         * order, because each reads state the previous one wrote.
         */
        private void isGoal() {
            Random random = new Random();
            int dice = random.nextInt(1000);


            if (dice <= tacticsModifier) {


                goalsScored++;

                whoScored(time);
                displayScorer();
                setMomentumBackground();

            }
        }

        private void whoScored(long minute) {

            // Rating counts 60 percent and chemistry 40 percent. Boosts apply only to the user's
            // side.
            Double yourStrength = (yourTeam.rating + ratingBoost) * 0.6 + (yourTeam.chemistry + chemistryBoost) * 0.4;
            Double opponentStrength = (opponent.rating) * 0.6 + (opponent.chemistry) * 0.4;

            // For example, a user at rating 80 and chemistry 90 has strength 84; an opponent at 80
            // and 80 has 80. With momentum 0, momentum() returns 1, so the chance is (84 + 1) /
            // 164 * 100, about 51.8. That truncates to 51, so rolls 0-50 give the user the goal.
            Double chance = ((yourStrength + momentum() + formationBoost) / (yourStrength + opponentStrength)) * 100;

            // Clamps the chance to 1..100. Because the roll is 0-99, a chance of 100 always gives
            // the user the goal and 1 leaves a one-in-100 chance.
            if (chance >= 100) {
                chance = 100.0;
            }
            if (chance <= 0) {
                chance = 1.0;
            }
            Random coin = new Random();
            int roll = coin.nextInt(100);


            if (roll < chance.intValue()) {
                applyGoal(true, minute);
            } else {
                applyGoal(false, minute);
            }
        }

        /**
         * Scans the 21 counter rows and sets the opponent's formation to the first row whose entry
         * [1][1] or [2][1] equals the user's formation. The row index itself becomes the formation
         * id. If no row matches, the opponent keeps its formation.
         */
        void setFormationBoost() {
            String[][][] formation = FormationData.setFormationCounters();


            int i;
            for (i = 0; i < 21; i++) {


                if (Integer.parseInt(formation[i][1][1]) == yourTeam.formation) {

                    opponent.formation = i;
                    break;
                } else if (Integer.parseInt(formation[i][2][1]) == yourTeam.formation) {
                    // doesn't really change the formation, it simply resets the opponent formation to the best counter
                    // to user.

                    opponent.formation = i;
                    break;
                }
            }
        }

        /**
         * Adds 5 to the user's chance numerator when the opponent's row lists the user's formation
         * at [1][1] or [2][1]. Once setFormationBoost has found a row, this check holds, so the
         * switch boost ends with the +5.
         */
        void checkFormationBoost() {
            String[][][] formation = FormationData.setFormationCounters();

            if (Integer.parseInt(formation[opponent.formation][1][1]) == yourTeam.formation ||
                    Integer.parseInt(formation[opponent.formation][2][1]) == yourTeam.formation) {
                this.formationBoost = 5;
            }

        }

        /**
         * Momentum example: a run of user goals gives 1, 2, 3. An opponent goal then resets it to
         * -1, and further opponent goals give -2, -3. With momentum1 active the floor is 1, so an
         * opponent goal's -1 is lifted back to 1.
         */
        private void applyGoal(boolean yourGoal, long minute) {
            TextView yourScoreText = findViewById(R.id.yourScore);
            TextView opponentScorer = findViewById(R.id.opponentScore);
            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.two_down);
            Animation onepointthree = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.onepointthree_toone_anim);

            if (yourGoal) {

                //if you scored last, momentum up, else set to 1
                if (youScoredLast) {
                    this.momentum += 1;
                } else {
                    this.momentum = 1;
                }
                if (this.momentum < momentumBoost) {
                    this.momentum = momentumBoost;
                }
                // The score is raised before choosePlayerToScore, which writes to the per-side log
                // at score minus one.
                yourScore++;
                youScoredLast = true;


                Objects.requireNonNull((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
                yourScoreText.setText(Integer.toString(yourScore));

                yourScoreText.startAnimation(onepointthree);
                choosePlayerToScore(yourTeam, minute);


            } else {
                //if yourscored last, momentum to -1, else keep dropping

                if (youScoredLast) {
                    this.momentum = -1;
                } else {
                    this.momentum -= 1;
                }
                if (this.momentum < momentumBoost) {
                    this.momentum = momentumBoost;
                }
                youScoredLast = false;


                opponentScore++;

                opponentScorer.setText(Integer.toString(opponentScore));
                opponentScorer.startAnimation(onepointthree);
                choosePlayerToScore(opponent, minute);

            }
        }

        /**
         * Splits a 0-99 roll into three bands. Above 55 (44 outcomes) picks squad slot 9 or 10; 21
         * to 55 (35 outcomes) picks slot 6, 7 or 8; 0 to 20 (21 outcomes) picks slots 1 to 4.
         * Slots 0 and 5 are never chosen.
         */
        private void choosePlayerToScore(TeamObjects whichTeam, long minute) {
            Random random = new Random();
            Random player = new Random();

            int dice = random.nextInt(100);
            PlayerObjects scorer = null;

            if (dice > 55) {
                scorer = whichTeam.squad[player.nextInt(2) + 9];
            }
            if (dice > 20 && dice <= 55) {
                scorer = whichTeam.squad[player.nextInt(3) + 6];
            }
            if (dice <= 20) {
                scorer = whichTeam.squad[player.nextInt(4) + 1];
            }

            //keeps separate track of your scorers and opponents scorer for display
            //within the match
            if (whichTeam == yourTeam) {
                // Per-side log that onFinish reads for the user's scorers. The index relies on
                // applyGoal having already raised that side's score.
                yourScorerLog[yourScore - 1] = scorer;
            } else {
                oppScorerLog[opponentScore - 1] = scorer;
            }

//keeps track of overall goalscorers for post match results!
            goalPlayerLog[goalsScored - 1] = scorer;
            // The minute is stored beside the scorer, at the same overall index in the shared log.
            goalTimeLog[goalsScored - 1] = minute;

        }

        /**
         * Shows the newest goal in the slot of the side that scored, chosen by youScoredLast, so
         * it must run right after applyGoal. For example, after a user goal making it 2-1, user
         * slot 1 gets goalPlayerLog[2] and its minute.
         */
        private void displayScorer() {
            Animation onepointthree = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.onepointthree_toone_anim);
            AnimationUtils.loadAnimation(getApplicationContext(), R.anim.two_down);

            //show your scorer within match at appropriate box

            if (youScoredLast) {
                yourTeamScorers[yourScore - 1].setImageBitmap(goalPlayerLog[goalsScored - 1].drawPlayerObjectsSmall());
                yourTeamGoalTimes[yourScore - 1].setText(String.valueOf(goalTimeLog[goalsScored - 1]) + "'");
                yourTeamScorers[yourScore - 1].setVisibility(View.VISIBLE);
                yourTeamScorers[yourScore - 1].startAnimation(onepointthree);
                yourTeamGoalTimes[yourScore - 1].setVisibility(View.VISIBLE);

            } else {
                opponentScorers[opponentScore - 1].setImageBitmap(goalPlayerLog[goalsScored - 1].drawPlayerObjectsSmall());
                opponentGoalTimes[opponentScore - 1].setText(String.valueOf(goalTimeLog[goalsScored - 1]) + "'");
                opponentScorers[opponentScore - 1].setVisibility(View.VISIBLE);
                opponentScorers[opponentScore - 1].startAnimation(onepointthree);
                opponentGoalTimes[opponentScore - 1].setVisibility(View.VISIBLE);


            }
        }

        /**
         * For example, momentum 3 gives 8 and momentum 0 gives 1. Momentum -1 gives -1, and -3
         * gives -4, since 2^3 halved is 4.
         */
        private int momentum() {

            //grows as a power of two; negative momentum counts half as much
            double momentumBoostNumber;
            if (momentum >= 0) {
                momentumBoostNumber = Math.pow(2, momentum);
            } else {
                double momNumber = Math.pow(2, Math.abs(momentum));
                momentumBoostNumber = momNumber / 2;
                momentumBoostNumber = -momentumBoostNumber;
            }

            return (int) momentumBoostNumber;


        }

        /**
         * Tints the crest of the side holding momentum and clears the other crest. Magnitudes 1 to
         * 5 set rising alpha on the same colour. Beyond 5 the last tint stays, and at 0 the user's
         * crest is left unchanged.
         */
        private void setMomentumBackground() {
            ImageView yourClub = findViewById(R.id.playerCrest);
            ImageView oppClub = findViewById(R.id.opponentCrest);

//set of if/else statements to darken the background of respective crests, but only at certain tiers of momentum
            if (momentum < 0) {
                yourClub.setBackgroundColor(Color.parseColor("#00FD351E"));

                if (momentum == -1) {
                    oppClub.setBackgroundColor(Color.parseColor("#33FD351E"));
                }
                if (momentum == -2) {
                    oppClub.setBackgroundColor(Color.parseColor("#66FD351E"));
                }
                if (momentum == -3) {
                    oppClub.setBackgroundColor(Color.parseColor("#99FD351E"));
                }
                if (momentum == -4) {
                    oppClub.setBackgroundColor(Color.parseColor("#CCFD351E"));
                }
                if (momentum == -5) {
                    oppClub.setBackgroundColor(Color.parseColor("#FFFD351E"));
                }

            } else {
                oppClub.setBackgroundColor(Color.parseColor("#00FD351E"));
                if (momentum == 1) {
                    yourClub.setBackgroundColor(Color.parseColor("#33FD351E"));
                }
                if (momentum == 2) {
                    yourClub.setBackgroundColor(Color.parseColor("#66FD351E"));
                }
                if (momentum == 3) {
                    yourClub.setBackgroundColor(Color.parseColor("#99FD351E"));
                }
                if (momentum == 4) {
                    yourClub.setBackgroundColor(Color.parseColor("#CCFD351E"));
                }
                if (momentum == 5) {
                    yourClub.setBackgroundColor(Color.parseColor("#FFFD351E"));
                }
            }

        }

        /**
         * Only one branch can match, since the keys differ. Chemistry and rating add to later
         * strength calculations. The momentum boosts raise the floor and lift the current
         * momentum. The formation boost reassigns and re-checks the opponent's formation. onegoal
         * scores for the user at the current minute through the same steps as isGoal.
         */
        private void applyBoost() {

            if (!currentBoost.equals("")) {

                if (currentBoost.equals("chemistry")) {
                    chemistryBoost = 10;
                }
                if (currentBoost.equals("momentum1")) {
                    momentumBoost = 1;
                    if (momentum < momentumBoost) {
                        momentum = momentumBoost;
                    }
                    setMomentumBackground();
                }
                if (currentBoost.equals("momentum2")) {
                    momentumBoost = 2;
                    if (momentum < momentumBoost) {
                        momentum = momentumBoost;
                    }
                    setMomentumBackground();
                }
                if (currentBoost.equals("oppformation")) {


                    setFormationBoost();
                    checkFormationBoost();
                }
                if (currentBoost.equals("ratingplus5")) {
                    ratingBoost = 5;
                }
                if (currentBoost.equals("onegoal")) {

                    // Raised before applyGoal, matching isGoal's order, so the shared logs receive
                    // the next index.
                    goalsScored++;
                    applyGoal(true, time);
                    displayScorer();
                    setMomentumBackground();
                }
            }


        }
    }
}
