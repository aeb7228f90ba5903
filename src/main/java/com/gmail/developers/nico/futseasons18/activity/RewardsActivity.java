/*
 * Shows the post-match results screen. It reads the match numbers from the launching Intent's
 * extras and fills the score, points, nation, league, coin and XP views. It then reveals them one
 * after another through delayed runnables posted on the root layout, drawing each comparison as a
 * bar of the player's share. The destination of the back-home button is picked once in onCreate,
 * from the "end" extra and the stored current season. When the "isWin" extra is true, a bonus
 * stage follows: a reward panel and infinite confetti appear, then are hidden at 7500 ms or
 * earlier by the skip button, and either way the coin count is raised by the "bonus" extra. The
 * skipped flag and the confetti manager are the state shared between those delayed steps, the skip
 * handler and onDestroy.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.jinatonic.confetti.CommonConfetti;
import com.github.jinatonic.confetti.ConfettiManager;
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.SeasonObject;
import com.gmail.developers.nico.futseasons18.utils.ProgressBarAnimation;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

public class RewardsActivity extends AppCompatActivity {
    TextView goalsforplayerteam;
    TextView goalsforCPUteam;
    TextView number_XP;
    Intent movehome;
    LinearLayout confettilayout;
    /**
     * Stays null until the 5110 ms step starts the confetti. The skip handler and onDestroy check
     * it for null, while the 7500 ms step runs only when the same not-skipped condition held at
     * 5110 ms.
     */
    ConfettiManager confettiManager;
    LinearLayout bigrewardlayout;
    InterstitialAd mInterstitialAd;
    RelativeLayout startanim;
    /**
     * Set to false only in the win branch and to true by the skip button, and never reset. Once
     * skipped, every later bonus step stays off. Outside a win it stays null, and nothing reads it
     * there.
     */
    Boolean skipped;
    ProgressBar determinateBar;
    TextView leaguesuseduser;
    TextView leaguesusedcpu;
    ProgressBar determinateBarpoints;
    TextView numberofnationsuser;
    TextView numberofnationscpu;
    TextView numberofpointsuser;
    TextView numberofpointscpu;
    TextView numberofcoinsuser;
    HashMap<String, Boolean> theclub;
    ArrayList<PlayerObjects> thesquad;
    SeasonObject activeSeason;
    Boolean isConnected;
    Boolean end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);

        final TinyDB tinydb = new TinyDB(getApplicationContext());
        confettilayout = findViewById(R.id.confettilayout);
        bigrewardlayout = findViewById(R.id.bigrewardlayout);
        // The stored season is read once here; only its division is used, in the navigation choice
        // below.
        activeSeason = tinydb.getObject("currentSeason", SeasonObject.class);
        startanim = findViewById(R.id.surface);
        number_XP = findViewById(R.id.my_xp);
        goalsforplayerteam = findViewById(R.id.goalsforplayerteam);
        goalsforCPUteam = findViewById(R.id.goalsforCPUteam);
        determinateBar = findViewById(R.id.determinateBar);
        leaguesuseduser = findViewById(R.id.leaguesuseduser);
        leaguesusedcpu = findViewById(R.id.leaguesusedcpu);
        final ProgressBar determinateBarnumbernations = findViewById(R.id.determinateBarnumbernations);
        numberofpointsuser= findViewById(R.id.numberofpointsuser);
        numberofpointscpu= findViewById(R.id.numberofpointscpu);
        numberofcoinsuser = findViewById(R.id.numberofcoinsuser);
        numberofnationsuser = findViewById(R.id.numberofnationsuser);
        numberofnationscpu = findViewById(R.id.numberofnationscpu);
        determinateBarpoints = findViewById(R.id.determinateBarpoints);


        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = Objects.requireNonNull(cm).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which this check turns into
        // false rather than a crash; requireNonNull above throws if the connectivity service
        // itself is unavailable.
        isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        final ProgressBar determinateBarnumberleagues = findViewById(R.id.determinateBarnumberleagues);
        final Animation playerscoresscored = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation cpuscoresscored = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation playerpointsscored = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation playerscoresnations = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation cpuscoresnations = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation playerscoresleagues = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation cpuscoresleagues = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation generalscoresleagues = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation second_show = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation second_showest = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation third_show = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation cpuscorespoints = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);

        final Animation fourth_show = AnimationUtils.loadAnimation(this, R.anim.your_fade_out_anim);


        final Animation pop = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        final ImageView yourCrest = findViewById(R.id.yourCrest);
        final ImageView opponentCrest = findViewById(R.id.opponentCrest);
        // Each value is read with Bundle.getInt, which yields 0 when the key is absent;
        // requireNonNull makes onCreate throw if the Intent carries no extras at all.
        int crestId = Objects.requireNonNull(getIntent().getExtras()).getInt("crest");
        yourCrest.setImageResource(crestId);
        Bundle extras = getIntent().getExtras();
        crestId = Objects.requireNonNull(extras).getInt("oppCrest");
        opponentCrest.setImageResource(crestId);
        extras = getIntent().getExtras();
        final int yourGoals =  Objects.requireNonNull(extras).getInt("yourScore");
        goalsforplayerteam.setText(String.valueOf(yourGoals));
        extras = getIntent().getExtras();
        final int oppGoals =  Objects.requireNonNull(extras).getInt("oppScore");
        goalsforCPUteam.setText(String.valueOf(oppGoals));
        extras = getIntent().getExtras();
        final int newXp = Objects.requireNonNull(extras).getInt("yourXP");
        number_XP.setText(String.valueOf(newXp));
        extras = getIntent().getExtras();
        final int mynewpoints = Objects.requireNonNull(extras).getInt("yourPoints");
        numberofpointsuser.setText(String.valueOf(mynewpoints));
        extras = getIntent().getExtras();
        final int newoppPoints = Objects.requireNonNull(extras).getInt("oppPoints");
        numberofpointscpu.setText(String.valueOf(newoppPoints));
        extras = getIntent().getExtras();
        final int mynewleagues = Objects.requireNonNull(extras).getInt("userLeagues");
        leaguesuseduser.setText(String.valueOf(mynewleagues));
        extras = getIntent().getExtras();
        final int oppLeagues = Objects.requireNonNull(extras).getInt("oppLeagues");
        leaguesusedcpu.setText(String.valueOf(oppLeagues));
        extras = getIntent().getExtras();
        final int finalnewcoins = Objects.requireNonNull(extras).getInt("coins");
        numberofcoinsuser.setText(String.valueOf(finalnewcoins));
        extras = getIntent().getExtras();
        final int numberCountries_user = Objects.requireNonNull(extras).getInt("nationNumber");
        numberofnationsuser.setText(String.valueOf(numberCountries_user));
        extras = getIntent().getExtras();
        final int numberCountries_opp = Objects.requireNonNull(extras).getInt("oppNations");
        numberofnationscpu.setText(String.valueOf(numberCountries_opp));
        end = getIntent().getExtras().getBoolean("end");
        // A finished season goes to the end-of-season screen. Otherwise, a division below 10 with
        // no "new_app2" key in the TinyDB preferences routes to fut20_ad, and everything else goes
        // to FUTSeasons19. The Intent is built once here, so the button always opens the
        // destination chosen at creation.
        if(getIntent().getExtras().getBoolean("end")){
            movehome = new Intent(RewardsActivity.this,EndOfSeasonActivity.class);
        }else{

            if(activeSeason.division < 10 && !tinydb.preferences.contains("new_app2")){
                movehome = new Intent(RewardsActivity.this, fut20_ad.class);
            }else{
                movehome = new Intent(RewardsActivity.this, FUTSeasons19.class);
            }
        }

        Random x = new Random();
        x.nextInt(19);


        final Button button = findViewById(R.id.home_back);
        // Before leaving, shows how many rejected transfer offers are stored under
        // "rejectedBidAmount", then overwrites that entry with an empty map so the same count is
        // not shown on a later visit. With no key or an empty collection it goes straight to
        // movehome. This screen is not finished here.
        button.setOnClickListener(v -> {
            if (tinydb.preferences.contains("rejectedBidAmount")) {
                if(tinydb.getContracts("rejectedBidAmount").size() > 0){
                    Toast.makeText(RewardsActivity.this, tinydb.getContracts("rejectedBidAmount").size() + " TRANSFER OFFERS REJECTED", Toast.LENGTH_LONG).show();
                    tinydb.putHashMap("rejectedBidAmount", new HashMap<>());
                }
            }


            startActivity(movehome);
        });



        // Each step is posted on startanim with its own delay in ms, so the reveal order is fixed
        // by these delays alone: goals, goals bar, points, points bar, nations, nations bar,
        // leagues, leagues bar, coins with XP, then the button. Each label up to 4000 ms runs its
        // own Animation instance loaded above, so overlapping reveals do not share animation
        // state.
        startanim.postDelayed(() -> {
            goalsforplayerteam.startAnimation(playerscoresscored);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            playerscoresscored.setInterpolator(mi);
            goalsforplayerteam.setVisibility(View.VISIBLE);
        }, 100);
        startanim.postDelayed(() -> {
            goalsforCPUteam.startAnimation(cpuscoresscored);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            cpuscoresscored.setInterpolator(mi);
            goalsforCPUteam.setVisibility(View.VISIBLE);
        }, 400);
        startanim.postDelayed(() -> {
            determinateBar.setVisibility(View.VISIBLE);
            determinateBar.setMax(100);

            // The cast makes yourGoals a float before dividing, so the share is not truncated by
            // integer division. For example, 3 goals to 1 gives 3 / 4 * 100 = 75, and the bar
            // animates from 0 to 75 over 500 ms on a 0 to 100 scale. Without the cast, 3 / 4 would
            // be 0.
            ProgressBarAnimation anim = new ProgressBarAnimation(determinateBar, 0, (float) yourGoals / (yourGoals + oppGoals) * 100);
            anim.setDuration(500);
            determinateBar.startAnimation(anim);
            determinateBar.setProgress(75);
        }, 700);
        startanim.postDelayed(() -> {
            numberofpointsuser.startAnimation(playerpointsscored);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            playerpointsscored.setInterpolator(mi);
            numberofpointsuser.setVisibility(View.VISIBLE);
        }, 1100);
        startanim.postDelayed(() -> {
            numberofpointscpu.startAnimation(cpuscorespoints);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            cpuscorespoints.setInterpolator(mi);
            numberofpointscpu.setVisibility(View.VISIBLE);
        }, 1400);
        startanim.postDelayed(() -> {
            determinateBarpoints.setVisibility(View.VISIBLE);
            determinateBarpoints.setMax(100);

            // Same share formula for points: 2 points against 1 gives 2 / 3 * 100, about 66.7.
            ProgressBarAnimation anim = new ProgressBarAnimation(determinateBarpoints, 0, (float) mynewpoints / (mynewpoints + newoppPoints) * 100);
            anim.setDuration(500);
            determinateBarpoints.startAnimation(anim);
            determinateBarpoints.setProgress(66);
        }, 1700);
        startanim.postDelayed(() -> {
            numberofnationsuser.startAnimation(playerscoresnations);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            playerscoresnations.setInterpolator(mi);
            numberofnationsuser.setVisibility(View.VISIBLE);
        }, 2100);
        startanim.postDelayed(() -> {
            numberofnationscpu.startAnimation(cpuscoresnations);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            cpuscoresnations.setInterpolator(mi);
            numberofnationscpu.setVisibility(View.VISIBLE);
        }, 2400);
        startanim.postDelayed(() -> {
            determinateBarnumbernations.setVisibility(View.VISIBLE);
            determinateBarnumbernations.setMax(100);

            // Same share formula for nations: 4 user nations against 4 gives 4 / 8 * 100 = 50.
            ProgressBarAnimation anim = new ProgressBarAnimation(determinateBarnumbernations, 0, (float) numberCountries_user / (numberCountries_user + numberCountries_opp) * 100);
            anim.setDuration(500);
            determinateBarnumbernations.startAnimation(anim);
            determinateBarnumbernations.setProgress(100);
        }, 2700);
        startanim.postDelayed(() -> {
            leaguesuseduser.startAnimation(playerscoresleagues);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            playerscoresleagues.setInterpolator(mi);
            leaguesuseduser.setVisibility(View.VISIBLE);
        }, 3100);
        startanim.postDelayed(() -> {
            leaguesusedcpu.startAnimation(cpuscoresleagues);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            cpuscoresleagues.setInterpolator(mi);
            leaguesusedcpu.setVisibility(View.VISIBLE);
        }, 3400);
        startanim.postDelayed(() -> {
            determinateBarnumberleagues.setVisibility(View.VISIBLE);
            determinateBarnumberleagues.setMax(100);

            // The denominator lists the opponent first but is the same sum: 1 user league against
            // 3 gives 1 / 4 * 100 = 25.
            ProgressBarAnimation anim = new ProgressBarAnimation(determinateBarnumberleagues, 0, (float) mynewleagues / (oppLeagues + mynewleagues) * 100);
            anim.setDuration(500);
            determinateBarnumberleagues.startAnimation(anim);
            determinateBarnumberleagues.setProgress(100);
        }, 3700);
        // Coins and XP appear together. The coin value shown here is the "coins" extra without any
        // bonus; the win branch adds the bonus later.
        startanim.postDelayed(() -> {
            numberofcoinsuser.startAnimation(generalscoresleagues);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            generalscoresleagues.setInterpolator(mi);
            numberofcoinsuser.setVisibility(View.VISIBLE);
            number_XP.startAnimation(third_show);
            third_show.setInterpolator(mi);
            number_XP.setVisibility(View.VISIBLE);

        }, 4000);
        // The home button is made visible at 4500 ms, after every statistic step has run.
        startanim.postDelayed(() -> {
            button.startAnimation(pop);
            MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
            second_show.setInterpolator(mi);
            button.setVisibility(View.VISIBLE);
        }, 4500);
        // The bonus stage is scheduled only when the "isWin" extra is true. For other results
        // nothing is posted past 4500 ms, and skipped stays null.
        if(getIntent().getExtras()!=null && getIntent().getExtras().getBoolean("isWin")) {
            final ImageButton skipbutton = findViewById(R.id.skipbutton);
            skipped = false;
            // Sets skipped so that pending steps at 5000, 5100, 5110 and 7500 ms do nothing. It
            // stops the confetti if it has started (the manager is null before 5110 ms), hides
            // both layouts and shows the coin total with the bonus, e.g. 200 coins plus a bonus of
            // 50 shows 250. Pressed after 7500 ms, it writes the same total again.
            skipbutton.setOnClickListener(v -> {
                skipped = true;
                if (confettiManager != null) confettiManager.terminate();
                confettilayout.setVisibility(View.GONE);
                bigrewardlayout.setVisibility(View.GONE);
                int coinsWithBonus = finalnewcoins +  Objects.requireNonNull(getIntent().getExtras()).getInt("bonus");
                numberofcoinsuser.setText(String.valueOf(coinsWithBonus));
                numberofcoinsuser.startAnimation(third_show);
                // Uses 0.6 as the first interpolator argument instead of the 0.3 of earlier steps.
                // third_show is one Animation object started on both the coin and XP labels.
                MyBounceInterpolator mi1 = new MyBounceInterpolator(0.6, 20);
                third_show.setInterpolator(mi1);
                numberofcoinsuser.setVisibility(View.VISIBLE);
                number_XP.startAnimation(third_show);
                third_show.setInterpolator(mi1);
                number_XP.setVisibility(View.VISIBLE);
            });
            final TextView bonus_coins = findViewById(R.id.bonuscoins);
            // The bonus amount is written into the reward panel before the panel appears at 5000
            // ms.
            bonus_coins.setText(String.valueOf(getIntent().getExtras().getInt("bonus")));

            // Each bonus step rechecks skipped when it runs, since the skip button may be pressed
            // at any moment between posting and execution.
            startanim.postDelayed(() -> {
                if(!skipped){
                    bigrewardlayout.startAnimation(pop);
                    bigrewardlayout.setVisibility(View.VISIBLE);
                }

            }, 5000);
            startanim.postDelayed(() -> {
                if(!skipped){
                    MyBounceInterpolator mi = new MyBounceInterpolator(0.3, 20);
                    second_showest.setInterpolator(mi);
                }

            }, 5100);
            // Runs 10 ms after the 5100 ms step and 110 ms after the panel appears. The returned
            // manager is kept in the field so the skip handler, the 7500 ms step and onDestroy can
            // stop it.
            startanim.postDelayed(() -> {
                if(!skipped){
                    confettilayout.setVisibility(View.VISIBLE);
                    // The confetti is set to run indefinitely. It is terminated when the layout
                    // is hidden, either by skip or by the 7500 ms step, or when the screen closes.
                    confettiManager = CommonConfetti.rainingConfetti(confettilayout, new int[]{Color.YELLOW, Color.BLACK, Color.WHITE}).infinite();
                }
            }, 5110);
            // When no skip happened, this step repeats the skip handler's work. It fades the
            // panels out with fourth_show and leaves them INVISIBLE rather than GONE, so they keep
            // their layout space. confettiManager is non-null here because skipped never returns
            // to false, so the 5110 ms step must also have run unskipped.
            startanim.postDelayed(() -> {
                if(!skipped){
                    confettiManager.terminate();
                    confettilayout.startAnimation(fourth_show);
                    bigrewardlayout.startAnimation(fourth_show);
                    confettilayout.setVisibility(View.INVISIBLE);
                    bigrewardlayout.setVisibility(View.INVISIBLE);
                    // Same sum as the skip handler: the "coins" extra plus the "bonus" extra, read
                    // again from the Intent.
                    int coinsWithBonus = finalnewcoins +  Objects.requireNonNull(getIntent().getExtras()).getInt("bonus");
                    numberofcoinsuser.setText(String.valueOf(coinsWithBonus));
                    numberofcoinsuser.startAnimation(third_show);
                    MyBounceInterpolator mi1 = new MyBounceInterpolator(0.6, 20);
                    third_show.setInterpolator(mi1);
                    numberofcoinsuser.setVisibility(View.VISIBLE);
                    number_XP.startAnimation(third_show);
                    third_show.setInterpolator(mi1);
                    number_XP.setVisibility(View.VISIBLE);
                }

            }, 7500);
        }
    }





    @Override
    public void onResume(){
        super.onResume();
        // System.gc only requests a collection, which the runtime may ignore.
        System.gc();
        final TinyDB tinydb = new TinyDB(getApplicationContext());
    }
    @Override
    protected void onDestroy() {
        // Without a win, or before 5110 ms, the manager is still null and the check skips it.
        if (confettiManager != null) confettiManager.terminate();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // super is not called, so the back key neither finishes this screen nor returns to the
        // previous one; leaving goes through the home button.
        final TinyDB tinydb = new TinyDB(getApplicationContext());
    }

}
