/*
 * Shows the result screen after a draft-season match. It reads the stored season and the player's
 * used nations, clubs and leagues, together with the match figures passed in the start intent,
 * then credits coins and animates the results in. Stored values come from and go back to TinyDB.
 * The intent must carry extras such as "chemistry", "rating", "userLeagues", "userNations",
 * "points", "win_loss_tie" and "end", since the bundle is required to be non-null. onCreate draws
 * a division progress strip, schedules a fixed timeline of reveals on one view's message queue
 * and, for results above 2 points, adds a skippable bonus overlay; the next screen, held in
 * moveon, is picked from "end".
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.github.jinatonic.confetti.CommonConfetti;
import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.DraftSeasonsObject;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.utils.ProgressBarAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class DraftRewards_Season extends AppCompatActivity {
    /**
     * Application context and its resources, taken when the activity object is built rather than
     * in onCreate; getFlagID resolves drawables through them.
     */
    private final Context CONTEXT;
    private final Resources RESOURCES;
    Button playnextmatch, backtohomefromrewards;
    LinearLayout confettilayout, bigrewardlayout;
    TextView ratingtext, result_points, result_win_tie_loss, leaguesuseduser, chemistrytext,
            numberofcoinsuser, numberofnationsuser;
    Intent moveon;
    /**
     * end decides the next screen and is read again by the interstitial callbacks; isConnected
     * records whether a network was active or connecting when the screen was created.
     */
    Boolean end, isConnected;
    DraftSeasonsObject activeSeason;
    /**
     * Set to false before the bonus timeline is posted and to true by the skip button; each
     * delayed bonus step checks it before running.
     */
    Boolean skipped;
    ImageView[] league_image;
    ImageView[] club_image;
    ImageView[] nation_image;
    HashMap<String, Boolean> theclub;
    RelativeLayout startanim;

    /**
     * MyApplication.getContext() must already return a context when the system instantiates this
     * activity, or the call to getResources throws.
     */
    public DraftRewards_Season() {
        CONTEXT = MyApplication.getContext();
        RESOURCES = CONTEXT.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_rewards__season);
        // One TinyDB instance serves all of onCreate, including the continue listener, which reads
        // the purchase flags through it at press time.
        TinyDB mydb = new TinyDB(this.getApplicationContext());

        playnextmatch = findViewById(R.id.playnextmatch);
        backtohomefromrewards = findViewById(R.id.backtohomefromrewards);
        confettilayout = findViewById(R.id.confettilayout);
        bigrewardlayout = findViewById(R.id.bigrewardlayout);
        result_points = findViewById(R.id.points_text);
        result_win_tie_loss = findViewById(R.id.result_wintieloss);

        final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service throws here, while a null active network simply counts as
        // not connected.
        final NetworkInfo networkInfo = Objects.requireNonNull(connMgr).getActiveNetworkInfo();
        isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if (mydb.getBoolean("coinsUnlimmited")) {
            mydb.putInt("myCoins", 1000000000);
        }

        LinearLayout instagram_link_bottom = findViewById(R.id.insta_layout_bottom);
        instagram_link_bottom.setVisibility(View.VISIBLE);
        instagram_link_bottom.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://www.instagram.com/example_studio/?hl=en");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        final ProgressBar progressBar = findViewById(R.id.determinateBar);
        final int red = Color.parseColor("#FD351E");
        final int green = Color.parseColor("#75eb36");
        final int yellow = Color.parseColor("#FFCA28");

        startanim = findViewById(R.id.surface);

        // Runs after 500 ms, by which time activeSeason has been loaded below, since onCreate
        // finishes before posted work runs. The bar has 10000 steps and fills to divisionPoints
        // times 333, so 12 points animate from 0 to 3996 over 1.5 seconds.
        startanim.postDelayed(() -> {
            progressBar.setMax(10000);
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, 0, activeSeason.divisionPoints * 333);
            anim.setDuration(1500);
            progressBar.startAnimation(anim);
        }, 500);

        // The strip is 1000 by 100 pixels and every marker below uses x = points times 33, so a
        // 20-point threshold lands at x 660. The bitmap is attached to the view first and drawn on
        // afterwards; the lines still show because the view holds this same bitmap.
        Bitmap bmp = GlideBitmapPool.getBitmap(1000, 100, Bitmap.Config.ARGB_4444);
        ImageView imageView = findViewById(R.id.progressLines);

        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setStrokeWidth(11);

        paint.setColor(red);
        imageView.setImageBitmap(bmp);

        // Must be loaded before the threshold rows are read and before the 500 ms progress
        // runnable fires.
        activeSeason = mydb.getObject("currentDraftSeason", DraftSeasonsObject.class);

        // Row activeSeason.division of the threshold table: entry 1 gives the full-height red
        // line, entry 0 the green one below.
        float totalPoints = DraftSeasonsObject.getDivisionThresholds()[activeSeason.division][1] * 33;
        canvas.drawLine(totalPoints, 0, totalPoints, 100, paint);

        int min = DraftSeasonsObject.getDivisionThresholds()[activeSeason.division][0] * 33;
        paint.setColor(green);
        canvas.drawLine(min, 0, min, 100, paint);

        int prj = activeSeason.getProjectedPoints() * 33;
        paint.setColor(yellow);
        // The projected marker is drawn as three pieces, 0 to 25, 38 to 61 and 75 to 100, leaving
        // gaps so it reads as a dashed line apart from the two solid thresholds.
        canvas.drawLine(prj, 0, prj, 25, paint);
        canvas.drawLine(prj, 38, prj, 61, paint);
        canvas.drawLine(prj, 75, prj, 100, paint);

        ImageView divisionBadge = findViewById(R.id.divisionBadge);
        ImageView div_badge_2 = findViewById(R.id.div_badge_2);

        final TextView formText = findViewById(R.id.seasonform);
        final TextView divisionPoints = findViewById(R.id.seasondivisionpoints);
        final TextView gamesLeft = findViewById(R.id.seasongamesremaining);
        final TextView projected = findViewById(R.id.seasonprojected);
        final TextView divisionNumberText = findViewById(R.id.seasonnumber);

        // The season number is appended straight after the string resource, with no separator
        // added here.
        final String number = String.valueOf(mydb.getInt("DraftSeasonNumber"));

        divisionNumberText.setText(getString(R.string.season) + number);

        // Builds a full resource name, ending in "drawable/division3badge" for division 3; because
        // package and type are inside the name, getIdentifier gets null for both.
        String mDivisionImage = "com.gmail.developers.nico.futseasons18:drawable/division" + activeSeason.division + "badge";
        divisionBadge.setImageResource(getResources().getIdentifier(mDivisionImage, null, null));

        formText.setText(activeSeason.getForm());
        divisionPoints.setText(Integer.toString(activeSeason.divisionPoints));
        gamesLeft.setText(Integer.toString(activeSeason.gamesLeft));
        projected.setText(Integer.toString(activeSeason.getProjectedPoints()));

        // Each row has 11 slots, hidden until filled; every stored list must hold at most 11
        // names, because the loops index these arrays by list position.
        nation_image = new ImageView[11];
        nation_image[0] = findViewById(R.id.nation_1);
        nation_image[1] = findViewById(R.id.nation_2);
        nation_image[2] = findViewById(R.id.nation_3);
        nation_image[3] = findViewById(R.id.nation_4);
        nation_image[4] = findViewById(R.id.nation_5);
        nation_image[5] = findViewById(R.id.nation_6);
        nation_image[6] = findViewById(R.id.nation_7);
        nation_image[7] = findViewById(R.id.nation_8);
        nation_image[8] = findViewById(R.id.nation_9);
        nation_image[9] = findViewById(R.id.nation_10);
        nation_image[10] = findViewById(R.id.nation_11);

        league_image = new ImageView[11];
        league_image[0] = findViewById(R.id.league_1);
        league_image[1] = findViewById(R.id.league_2);
        league_image[2] = findViewById(R.id.league_3);
        league_image[3] = findViewById(R.id.league_4);
        league_image[4] = findViewById(R.id.league_5);
        league_image[5] = findViewById(R.id.league_6);
        league_image[6] = findViewById(R.id.league_7);
        league_image[7] = findViewById(R.id.league_8);
        league_image[8] = findViewById(R.id.league_9);
        league_image[9] = findViewById(R.id.league_10);
        league_image[10] = findViewById(R.id.league_11);

        club_image = new ImageView[11];
        club_image[0] = findViewById(R.id.club_1);
        club_image[1] = findViewById(R.id.club_2);
        club_image[2] = findViewById(R.id.club3);
        club_image[3] = findViewById(R.id.club_4);
        club_image[4] = findViewById(R.id.club_5);
        club_image[5] = findViewById(R.id.club_6);
        club_image[6] = findViewById(R.id.club_7);
        club_image[7] = findViewById(R.id.club_8);
        club_image[8] = findViewById(R.id.club_9);
        club_image[9] = findViewById(R.id.club_10);
        club_image[10] = findViewById(R.id.club_11);

        final ArrayList<String> nations = mydb.getListString("draft_nations");
        final ArrayList<String> clubs = mydb.getListString("draft_clubs");
        final ArrayList<String> leagues = mydb.getListString("draft_leagues");

        Resources resources = MyApplication.getContext().getResources();

        // Slot i shows entry i, and slots past the list size keep their layout visibility. Flags
        // resolve through getFlagID, clubs and leagues through PlayerObjects name formatting;
        // getIdentifier returns 0 when no drawable matches.
        for (int i = 0; i < mydb.getListString("draft_nations").size(); i++) {
            nation_image[i].setVisibility(View.VISIBLE);
            int resourceID = getFlagID(nations.get(i));
            nation_image[i].setImageResource(resourceID);
        }
        for (int i = 0; i < mydb.getListString("draft_clubs").size(); i++) {
            club_image[i].setVisibility(View.VISIBLE);
            int resourceID = resources.getIdentifier(PlayerObjects.getFormattedCrest(clubs.get(i)), "drawable", getPackageName());
            club_image[i].setImageResource(resourceID);
        }
        for (int i = 0; i < mydb.getListString("draft_leagues").size(); i++) {
            league_image[i].setVisibility(View.VISIBLE);
            int resourceID = resources.getIdentifier(PlayerObjects.getformattedLeague(leagues.get(i)), "drawable", getPackageName());
            league_image[i].setImageResource(resourceID);
        }

        chemistrytext = findViewById(R.id.chemistrytext);
        leaguesuseduser = findViewById(R.id.leaguesuseduser);
        ratingtext = findViewById(R.id.ratingtext);
        TextView clubsUsed = findViewById(R.id.clubs_used);
        numberofcoinsuser = findViewById(R.id.numberofcoinsuser);
        numberofnationsuser = findViewById(R.id.numberofnationsuser);

        Animation animateChemistry = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        Animation animateRating = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        Animation animateNations = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        Animation animateLeagues = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        Animation animateResult_2 = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        Animation animateResult_3 = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        Animation animateCoins = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        Animation animateFade = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.fadeinfast_anim);
        Animation animatebigReward = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.appear_bounceone_anim);
        Animation animatebigReward_hide = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.your_fade_out_anim);
        Animation animatebutton = AnimationUtils.loadAnimation(DraftRewards_Season.this, R.anim.fadeinfast_anim);
        final ImageView mycrest = findViewById(R.id.yourCrest);
        final Intent intent = getIntent();
        final Bundle bundle = intent.getExtras();
        final String myBadge = mydb.getString("myBadge");
        // The stored crest name is resolved by full name as a drawable in the app's package.
        mycrest.setImageResource(getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/" + myBadge, null, null));

        // Absent int extras read as 0, which would give zero chemistry, rating and counts in the
        // reward below.
        int teamchemistry = Objects.requireNonNull(bundle).getInt("chemistry");
        chemistrytext.setText(String.valueOf(teamchemistry));

        int teamrating = bundle.getInt("rating");
        ratingtext.setText(String.valueOf(teamrating));

        int userLeagues = bundle.getInt("userLeagues");
        leaguesuseduser.setText(String.valueOf(userLeagues));

        int points = bundle.getInt("points");
        result_points.setText(String.valueOf(points));

        String WinLossTie = bundle.getString("win_loss_tie");
        result_win_tie_loss.setText(WinLossTie);

        int userNations = bundle.getInt("userNations");
        numberofnationsuser.setText(String.valueOf(userNations));

        int pointsCheck = bundle.getInt("points");

        // Example: 3 leagues and 4 nations with rating 80 and chemistry 90 give 3*100*4 = 1200
        // plus 170*20 = 3400, so 4600 coins. Zero leagues or zero nations drop the first term
        // entirely.
        int coinsReward = (userLeagues * 100 * userNations) + ((teamrating + teamchemistry) * 20);
        // When coinsUnlimmited is set, the balance was reset to 1000000000 above, and this
        // addition goes on top of that value. A screen made again (savedInstanceState set) was
        // already paid.
        if (savedInstanceState == null) {
            mydb.putInt("myCoins", mydb.getInt("myCoins") + coinsReward);
        }

        end = bundle.getBoolean("end");

        // The interstitial callbacks rebuild this same choice, so every route lands on the same
        // screen.
        if (end) {
            moveon = new Intent(DraftRewards_Season.this, End_of_Draft_Season_Activity.class);
        } else {
            moveon = new Intent(DraftRewards_Season.this, DraftSeasonsActivity.class);
        }
        // Only a 3-point result earns the bonus, and each division step lowers it by 300: division
        // 0 pays 8000 and division 5 pays 6500. It is credited at once, even if the player later
        // presses skip, and only once, as the reward above.
        if (pointsCheck == 3) {
            TextView bigRewardAmount = findViewById(R.id.big_reward_amount);
            int amount = 8000 - (activeSeason.division * 300);
            bigRewardAmount.setText(String.valueOf(amount));
            if (savedInstanceState == null) {
                mydb.putInt("myCoins", mydb.getInt("myCoins") + amount);
            }
        }

        ImageView reward = findViewById(R.id.reward1);

        theclub = mydb.getMyClubPlayers("myClubPlayers");

        LinearLayout leagues_layout = findViewById(R.id.leagues_layout);
        LinearLayout nation_layout = findViewById(R.id.nation_layout);
        LinearLayout clubs_layout = findViewById(R.id.clubs_layout);
        TextView clubs_used = findViewById(R.id.clubs_used);
        clubs_used.setText(String.valueOf(mydb.getListString("draft_clubs").size()));
        final Random r = new Random();
        // Between 1 and 4; on 2 the interstitial is skipped
        final int luckyNumberPlayNextmatch = r.nextInt(4) + 1;

        // moveon is read when the button is pressed, not when the listener is made. When the
        // interstitial is shown, this click does not navigate; onInterstitialClosed does.
        playnextmatch.setOnClickListener(view -> {

            // The interstitial is shown only if none of the three purchase flags is set, it is
            // loaded, and the draw is not 2. Every other path opens moveon directly. The banner is
            // destroyed on all paths.
            if (mydb.getInt("AppGold") != 1) {
                if (mydb.getInt("AppPremium") != 1) {
                    if (mydb.getInt("AppGold_pack") != 1) {
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                            if (luckyNumberPlayNextmatch != 2) {
                                Appodeal.show(DraftRewards_Season.this, Appodeal.INTERSTITIAL);
                                Appodeal.destroy(Appodeal.BANNER);
                            } else {
                                startActivity(moveon);
                                Appodeal.destroy(Appodeal.BANNER);
                            }
                        } else {
                            startActivity(moveon);
                            Appodeal.destroy(Appodeal.BANNER);
                        }
                    } else {
                        startActivity(moveon);
                        Appodeal.destroy(Appodeal.BANNER);
                    }
                } else {
                    startActivity(moveon);
                    Appodeal.destroy(Appodeal.BANNER);
                }
            } else {
                startActivity(moveon);
                Appodeal.destroy(Appodeal.BANNER);
            }
        });

        // These callbacks are set on the ad library globally, so they fire for whichever
        // interstitial closes or fails while registered. A failed load and a closed ad both open
        // the screen chosen from end and destroy the banner.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {

            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
            }

            @Override
            public void onInterstitialFailedToLoad() {
                if (end) {
                    moveon = new Intent(DraftRewards_Season.this, End_of_Draft_Season_Activity.class);
                    startActivity(moveon);
                    Appodeal.destroy(Appodeal.BANNER);
                } else {
                    moveon = new Intent(DraftRewards_Season.this, DraftSeasonsActivity.class);
                    Appodeal.destroy(Appodeal.BANNER);
                    startActivity(moveon);
                }
            }

            @Override
            public void onInterstitialShown() {
            }

            @Override
            public void onInterstitialClicked() {
            }

            @Override
            public void onInterstitialClosed() {
                if (end) {
                    moveon = new Intent(DraftRewards_Season.this, End_of_Draft_Season_Activity.class);
                    startActivity(moveon);
                    Appodeal.destroy(Appodeal.BANNER);
                } else {
                    moveon = new Intent(DraftRewards_Season.this, DraftSeasonsActivity.class);
                    startActivity(moveon);
                    Appodeal.destroy(Appodeal.BANNER);
                }
            }

            @Override
            public void onInterstitialExpired() {
            }
        });

        // All reveals are posted on startanim's queue with delays counted from onCreate. The
        // result shows at 100 ms, rating at 600 and chemistry at 1100. Leagues, nations and clubs
        // then alternate count and row every 500 ms from 1600 to 4100, and coins with the continue
        // button come at 4600. Each view turns visible in the step its animation starts, so it
        // appears only then.
        startanim.postDelayed(() -> {
            chemistrytext.startAnimation(animateChemistry);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 20);
            animateChemistry.setInterpolator(interpolator);
            chemistrytext.setVisibility(View.VISIBLE);
        }, 1100);


        startanim.postDelayed(() -> {
            ratingtext.startAnimation(animateRating);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 20);
            animateRating.setInterpolator(interpolator);
            ratingtext.setVisibility(View.VISIBLE);
        }, 600);

        startanim.postDelayed(() -> {
            result_win_tie_loss.startAnimation(animateResult_2);
            result_points.startAnimation(animateResult_3);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 20);
            MyBounceInterpolator interpolator2 = new MyBounceInterpolator(0.3, 20);
            animateResult_2.setInterpolator(interpolator);
            animateResult_3.setInterpolator(interpolator2);
            result_win_tie_loss.setVisibility(View.VISIBLE);
            result_points.setVisibility(View.VISIBLE);
        }, 100);

        startanim.postDelayed(() -> {
            leaguesuseduser.startAnimation(animateLeagues);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 20);
            animateLeagues.setInterpolator(interpolator);
            leaguesuseduser.setVisibility(View.VISIBLE);

        }, 1600);

        startanim.postDelayed(() -> {
            leagues_layout.startAnimation(animateFade);
            leagues_layout.setVisibility(View.VISIBLE);

        }, 2100);

        startanim.postDelayed(() -> {
            numberofnationsuser.startAnimation(animateNations);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 20);
            animateNations.setInterpolator(interpolator);
            numberofnationsuser.setVisibility(View.VISIBLE);
        }, 2600);

        startanim.postDelayed(() -> {
            nation_layout.startAnimation(animateFade);
            nation_layout.setVisibility(View.VISIBLE);
        }, 3100);


        startanim.postDelayed(() -> {
            clubs_used.startAnimation(animateResult_2);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 20);
            animateResult_2.setInterpolator(interpolator);
            clubs_used.setVisibility(View.VISIBLE);
        }, 3600);

        startanim.postDelayed(() -> {
            clubs_layout.startAnimation(animateFade);
            clubs_layout.setVisibility(View.VISIBLE);
        }, 4100);

        // The continue button only becomes visible here at 4600 ms, so it cannot be used earlier,
        // while back works at any time. The coins shown are coinsReward alone, without the 3-point
        // bonus.
        startanim.postDelayed(() -> {

            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 20);
            animateCoins.setInterpolator(interpolator);

            playnextmatch.startAnimation(animatebutton);
            playnextmatch.setVisibility(View.VISIBLE);

            ImageView coinsimage = findViewById(R.id.coinsimage);
            coinsimage.setVisibility(View.VISIBLE);
            coinsimage.startAnimation(animateCoins);

            final TextView rewardcoins = findViewById(R.id.rewardcoins);
            rewardcoins.setText(String.valueOf(coinsReward));
            rewardcoins.startAnimation(animateCoins);
            rewardcoins.setVisibility(View.VISIBLE);

        }, 4600);


        // Points above 2 show the bonus overlay; the amount text and the credit above are set only
        // for exactly 3.
        if (pointsCheck > 2) {

            ImageView bigrewardview = findViewById(R.id.bigrewardview);

            final ImageButton skipbutton = findViewById(R.id.skipbutton);
            skipped = false;

            // Hiding both layouts with GONE removes them at once; every later bonus step checks
            // skipped and does nothing.
            skipbutton.setOnClickListener(view -> {
                skipped = true;
                confettilayout.setVisibility(View.GONE);
                bigrewardlayout.setVisibility(View.GONE);
            });

            // Timeline when not skipped: the overlay fades in at 5500 ms, confetti and the reward
            // image start at 6010, and at 8500 confetti and overlay fade out and are left
            // INVISIBLE while the reward image stays.
            startanim.postDelayed(() -> {
                if (!skipped) {
                    bigrewardlayout.startAnimation(animatebutton);
                    bigrewardlayout.setVisibility(View.VISIBLE);
                }
            }, 5500);

            startanim.postDelayed(() -> {
                if (!skipped) {
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 20);
                    animatebigReward.setInterpolator(interpolator);
                }
            }, 6000);

            // infinite() keeps confetti falling until the 8500 ms step or the skip button hides
            // the layout.
            startanim.postDelayed(() -> {
                if (!skipped) {
                    confettilayout.setVisibility(View.VISIBLE);
                    CommonConfetti.rainingConfetti(confettilayout, new int[]{
                            Color.YELLOW, Color.BLACK, Color.WHITE}).infinite();
                    reward.startAnimation(animatebutton);
                    reward.setVisibility(View.VISIBLE);

                }
            }, 6010);

            startanim.postDelayed(() -> {
                if (!skipped) {
                    confettilayout.startAnimation(animatebigReward_hide);
                    bigrewardlayout.startAnimation(animatebigReward_hide);
                    confettilayout.setVisibility(View.INVISIBLE);
                    bigrewardlayout.setVisibility(View.INVISIBLE);
                    reward.startAnimation(animatebutton);
                    reward.setVisibility(View.VISIBLE);
                }
            }, 8500);

        }
    }

    @Override
    public void onResume() {
        System.gc();
        super.onResume();
        final TinyDB mydb = new TinyDB(this.getApplicationContext());
        if (mydb.getInt("AppGold") != 1) {
            if (mydb.getInt("AppPremium") != 1) {
                if (mydb.getInt("AppGold_pack") != 1) {
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        final TinyDB mydb = new TinyDB(this.getApplicationContext());
        // Back opens moveon, the same target as continue but without an ad, and finishes this
        // activity so it leaves the back stack.
        startActivity(moveon);
        System.gc();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Lowercases the name and turns spaces into underscores, so "Costa Rica" looks up drawable
     * "costa_rica"; the result is 0 if none exists.
     */
    private int getFlagID(String flag) {
        return RESOURCES.getIdentifier(flag.toLowerCase().replaceAll(" ", "_"), "drawable", CONTEXT.getPackageName());
    }

    /**
     * Turns a league name into a drawable name prefixed "league_". Spaces and hyphens become
     * underscores before lowercasing; dots, apostrophes, ampersands and a leading or trailing
     * double quote are then removed. ó and ü become o and u, and stripAccents clears the other
     * accents. Example: "Ab. Cd-Ef" becomes "ab._cd_ef", then "ab_cd_ef", and is returned as
     * "league_ab_cd_ef".
     */
    public static String getformattedLeague(String name) {
        name = name.replaceAll("[ -]", "_").toLowerCase();
        name = name.replaceAll("\\.", "");
        name = name.replaceAll("['&]", "");
        name = name.replaceAll("^\"|\"$", "");
        name = name.replaceAll("\u00f3", "o");
        name = name.replaceAll("\\.", "");
        name = name.replaceAll("-", "");
        name = name.replaceAll("'", "");
        name = name.replaceAll("\u00fc", "u");
        name = "league_" + name;
        name = StringUtils.stripAccents(name);

        return name;
    }
}
