/*
 * Builds the end-of-draft rewards screen. onCreate reads the match figures from the launching
 * intent's extras and the drafted nations, clubs and leagues from TinyDB, shows their images, and
 * adds a computed coin reward and possibly one pack to the stored balances. It then queues a timed
 * reveal of each figure on the handler of the surface view. The two buttons pick the next screen
 * and store it in moveon, either starting it at once or showing an interstitial whose close or
 * load-failure callback starts moveon and finishes this activity. The skipped flag, set by the
 * skip button, stops the later reward-overlay steps.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.github.jinatonic.confetti.CommonConfetti;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class DraftRewardsActivity extends AppCompatActivity {

    /**
     * Target of the next navigation. Each button click assigns it before any interstitial is
     * shown, because the interstitial callbacks start whatever this holds.
     */
    Intent moveon;
    TextView ratingtext, leaguesuseduser, chemistrytext, numberofnationsuser, numberofcoinsuser;
    Button playnextmatch, backtohomefromrewards;
    /**
     * Both fields are filled at construction, before onCreate, from the application context rather
     * than the activity; getFlagID resolves flag drawables through them.
     */
    private final Context CONTEXT = MyApplication.getContext();
    private final Resources RESOURCES = CONTEXT.getResources();
    /**
     * skipped is only assigned when the "result" extra is above zero, and only the delayed overlay
     * runnables in that branch read it.
     */
    Boolean skipped, isConnected;
    LinearLayout confettilayout, bigrewardlayout;
    RelativeLayout startanim;
    /**
     * Each array has eleven slots. The draft loops index them directly by list position, so every
     * stored draft list must hold at most eleven entries or the loop throws.
     */
    ImageView club_image[], league_image[], nation_image[];
    HashMap<String, Boolean> theclub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_rewards);

        TinyDB tinyDB = new TinyDB(getApplicationContext());

        playnextmatch = findViewById(R.id.playnextmatch);
        backtohomefromrewards = findViewById(R.id.backtohomefromrewards);
        confettilayout = findViewById(R.id.confettilayout);
        bigrewardlayout = findViewById(R.id.bigrewardlayout);
        startanim = findViewById(R.id.surface);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // requireNonNull makes a missing connectivity service fail here with a
        // NullPointerException. A null active network just yields false.
        NetworkInfo activeNetwork = Objects.requireNonNull(cm).getActiveNetworkInfo();
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // With the "coinsUnlimmited" flag set, the balance is reset to 1,000,000,000 before the
        // reward is added, so it ends at that figure plus this match's coins.
        if (tinyDB.getBoolean("coinsUnlimmited"))
            tinyDB.putInt("myCoins", 1000000000);


        LinearLayout instaLayout = findViewById(R.id.insta_layout_bottom);
        instaLayout.setVisibility(View.VISIBLE);
        instaLayout.setOnClickListener(view -> {
            final Uri uri = Uri.parse("https://www.social.example/appmaker/?hl=en");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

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


        ArrayList<String> draftNations = tinyDB.getListString("draft_nations");
        ArrayList<String> draftClubs = tinyDB.getListString("draft_clubs");
        ArrayList<String> draftLeagues = tinyDB.getListString("draft_leagues");
        Resources resources = MyApplication.getContext().getResources();
        int resourceId;
        // The bound re-reads the stored list on each pass, while the element comes from
        // draftNations, read once above; both reflect the same "draft_nations" key. Names go
        // through getFlagID, so "Costa Rica" is looked up as the drawable "costa_rica".
        for (int i = 0; i < tinyDB.getListString("draft_nations").size(); i++) {
            nation_image[i].setVisibility(View.VISIBLE);
            resourceId = getFlagID(draftNations.get(i));
            nation_image[i].setImageResource(resourceId);
        }

        for (int i = 0; i < tinyDB.getListString("draft_clubs").size(); i++) {
            club_image[i].setVisibility(View.VISIBLE);
            // Club names are turned into drawable names by PlayerObjects.getFormattedCrest and
            // resolved in this app's package.
            resourceId = resources.getIdentifier(PlayerObjects.getFormattedCrest(draftClubs.get(i)), "drawable", getPackageName());
            club_image[i].setImageResource(resourceId);
        }

        for (int i = 0; i < tinyDB.getListString("draft_leagues").size(); i++) {
            league_image[i].setVisibility(View.VISIBLE);
            // The league name is formatted by PlayerObjects.getformattedLeague, not by the static
            // method of the same name in this class.
            resourceId = resources.getIdentifier(PlayerObjects.getformattedLeague(draftLeagues.get(i)), "drawable", getPackageName());
            league_image[i].setImageResource(resourceId);
        }

        chemistrytext = findViewById(R.id.chemistrytext);
        leaguesuseduser = findViewById(R.id.leaguesuseduser);
        ratingtext = findViewById(R.id.ratingtext);
        TextView clubsused = findViewById(R.id.clubs_used);
        numberofcoinsuser = findViewById(R.id.numberofcoinsuser);
        numberofnationsuser = findViewById(R.id.numberofnationsuser);
        // Each bouncing text gets its own Animation instance. myAnim9 is shared by the three logo
        // rows and myAnim12 by the buttons and reward views, each started at a different time.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim1 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim2 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim3 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim4 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim5 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim6 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim7 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim8 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim9 = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
        final Animation myAnim10 = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation myAnim11 = AnimationUtils.loadAnimation(this, R.anim.your_fade_out_anim);
        Animation myAnim12 = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);

        ImageView yourcrest = findViewById(R.id.yourCrest);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // The full "package:type/name" form carries both type and package, so getIdentifier is
        // passed null for them.
        final String uri = "com.gmail.developers.nico.futseasons18:drawable/" + tinyDB.getString("myBadge");
        final Resources res = getResources();
        int imageResource = res.getIdentifier(uri, null, null);

        yourcrest.setImageResource(imageResource);


        // The activity must be launched with extras or requireNonNull throws. Any absent key reads
        // as 0 through getInt.
        int chemistry = Objects.requireNonNull(extras).getInt("chemistry");

        chemistrytext.setText(String.valueOf(chemistry));


        int rating = extras.getInt("rating");

        ratingtext.setText(String.valueOf(rating));

        int userLeagues = extras.getInt("userLeagues");
        leaguesuseduser.setText(String.valueOf(userLeagues));

        int userNations = extras.getInt("userNations");
        numberofnationsuser.setText(String.valueOf(userNations));

        int numberofgoals = extras.getInt("result");
        // Example: rating 85, chemistry 100, result 2, 3 leagues and 4 nations give (185 × 2 × 20)
        // + (20 × 4 × 3 × 4) = 7400 + 960 = 8360. With result 0 only the second term counts, here
        // 960.
        final int coins = (rating + chemistry) * numberofgoals * 20 + 20 * 4 * userLeagues * userNations;
        tinyDB.putInt("myCoins", tinyDB.getInt("myCoins") + coins);
        // A result of 2 adds one TOTS pack, and 1 adds one gold premium pack. Each sets the big
        // and small reward images and the toast text. Any other value adds no pack and leaves the
        // stored "draftRewardToast" unchanged.
        if (numberofgoals == 2) {
            tinyDB.putInt("tots", tinyDB.getInt("tots") + 1);
            ImageView bigreview = findViewById(R.id.bigrewardview);
            bigreview.setImageResource(R.drawable.tots);
            tinyDB.putString("draftRewardToast", "TOTS PACK ADDED TO INVENTORY!");


            ImageView reward1 = findViewById(R.id.reward1);
            reward1.setImageResource(R.drawable.tots);
        } else if (numberofgoals == 1) {
            ImageView bigreview = findViewById(R.id.bigrewardview);
            ImageView reward1 = findViewById(R.id.reward1);
            tinyDB.putInt("goldPremium", tinyDB.getInt("goldPremium") + 1);
            bigreview.setImageResource(R.drawable.goldpackpremiumimage);
            reward1.setImageResource(R.drawable.goldpackpremiumimage);
            tinyDB.putString("draftRewardToast", "GOLD PREMIUM PACK ADDED TO INVENTORY!");

        }
        // Looked up again at method scope because the reward1 views inside the branches above are
        // out of scope for the delayed lambdas below.
        ImageView reward1 = findViewById(R.id.reward1);

        theclub = tinyDB.getMyClubPlayers("myClubPlayers");
        LinearLayout leaguelayout = findViewById(R.id.leagues_layout);
        LinearLayout nationlayout = findViewById(R.id.nation_layout);
        LinearLayout clublayout = findViewById(R.id.clubs_layout);
        TextView clubsnumber = findViewById(R.id.clubs_used);
        // The clubs figure is the size of the stored club list, not an intent extra.
        clubsused.setText(String.valueOf(tinyDB.getListString("draft_clubs").size()));
        Random r = new Random();
        // Non-paying users see an interstitial when this roll hits 2 (one in seven) and one is
        // loaded; otherwise the buttons move on at once, as no callback would come.
        int adRoll = r.nextInt(7) + 1;

        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        playnextmatch.setOnClickListener(view -> {

            // An ad is only considered when none of the three purchase flags equals 1.
            if (tinyDB.getInt("AppGold") != 1 && tinyDB.getInt("AppPremium") != 1 && tinyDB.getInt("AppGold_pack") != 1) {
                if (adRoll == 2 && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    moveon = new Intent(DraftRewardsActivity.this, QuickDraftActivity.class);
                    // The intent is stored but not started here; onInterstitialClosed or
                    // onInterstitialFailedToLoad starts it and finishes this activity.
                    Appodeal.show(this, Appodeal.INTERSTITIAL);
                } else {
                    moveon = new Intent(DraftRewardsActivity.this, QuickDraftActivity.class);
                    // Without an ad the next screen starts, but this activity is not finished and
                    // stays on the back stack.
                    startActivity(moveon);
                }
            } else {
                moveon = new Intent(DraftRewardsActivity.this, QuickDraftActivity.class);
                startActivity(moveon);
            }
        });

        backtohomefromrewards.setOnClickListener(v -> {

            if (tinyDB.getInt("AppGold") != 1 && tinyDB.getInt("AppPremium") != 1 && tinyDB.getInt("AppGold_pack") != 1) {

                if (adRoll == 2 && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    moveon = new Intent(DraftRewardsActivity.this, DraftSeasonsActivity.class);
                    // Only this home-bound ad path destroys the banner before the interstitial
                    // shows.
                    Appodeal.destroy(Appodeal.BANNER);
                    Appodeal.show(this, Appodeal.INTERSTITIAL);
                } else {
                    moveon = new Intent(DraftRewardsActivity.this, DraftSeasonsActivity.class);
                    startActivity(moveon);
                }
            } else {
                moveon = new Intent(DraftRewardsActivity.this, DraftSeasonsActivity.class);
                startActivity(moveon);
            }

        });


        // Registered through the static Appodeal API, so close or load failure navigates to
        // whatever moveon holds at that moment. The remaining callbacks do nothing.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialClosed() {
                startActivity(moveon);
                System.gc();
                finish();
            }

            @Override
            public void onInterstitialFailedToLoad() {
                startActivity(moveon);
                System.gc();
                finish();
            }

            @Override
            public void onInterstitialLoaded(boolean b) {

            }

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialExpired() {

            }

            @Override
            public void onInterstitialClicked() {

            }
        });

        // The reveal timeline runs on the surface view's handler with steps 500 ms apart:
        // chemistry at 100 ms, rating at 600, leagues count and logos at 1100 and 1600, nations at
        // 2100 and 2600, clubs at 3100 and 3600, and buttons plus coins at 4100.
        startanim.postDelayed(() -> {
            chemistrytext.startAnimation(myAnim);
            myAnim.setInterpolator(new MyBounceInterpolator(0.3, 20));
            chemistrytext.setVisibility(View.VISIBLE);
        }, 100);



        startanim.postDelayed(() -> {
            ratingtext.startAnimation(myAnim1);
            myAnim1.setInterpolator(new MyBounceInterpolator(0.3, 20));
            ratingtext.setVisibility(View.VISIBLE);


        }, 600);

        startanim.postDelayed(() -> {
            leaguesuseduser.startAnimation(myAnim3);
            myAnim3.setInterpolator(new MyBounceInterpolator(0.3, 20));
            leaguesuseduser.setVisibility(View.VISIBLE);
        }, 1100);

        startanim.postDelayed(() -> {
            leaguelayout.startAnimation(myAnim9);
            leaguelayout.setVisibility(View.VISIBLE);
        }, 1600);

        startanim.postDelayed(() -> {
            numberofnationsuser.startAnimation(myAnim2);
            myAnim2.setInterpolator(new MyBounceInterpolator(0.3, 20));
            numberofnationsuser.setVisibility(View.VISIBLE);
        }, 2100);


        startanim.postDelayed(() -> {
            nationlayout.startAnimation(myAnim9);
            nationlayout.setVisibility(View.VISIBLE);
        }, 2600);

        startanim.postDelayed(() -> {
            clubsnumber.startAnimation(myAnim7);
            myAnim7.setInterpolator(new MyBounceInterpolator(0.3, 20));
            clubsnumber.setVisibility(View.VISIBLE);
        }, 3100);

        startanim.postDelayed(() -> {
            clublayout.startAnimation(myAnim9);
            clublayout.setVisibility(View.VISIBLE);
        }, 3600);

        // Both buttons stay hidden until this step, so the first navigation is only possible after
        // about four seconds.
        startanim.postDelayed(() -> {
            myAnim8.setInterpolator(new MyBounceInterpolator(0.3, 20));
            backtohomefromrewards.startAnimation(myAnim12);
            backtohomefromrewards.setVisibility(View.VISIBLE);
            playnextmatch.startAnimation(myAnim12);
            playnextmatch.setVisibility(View.VISIBLE);


            ImageView coinsimage = findViewById(R.id.coinsimage);
            coinsimage.setVisibility(View.VISIBLE);
            coinsimage.startAnimation(myAnim8);
            TextView rewardcoins = findViewById(R.id.rewardcoins);
            // The coin figure shown is this match's reward only, not the updated balance.
            rewardcoins.setText(String.valueOf(coins));
            rewardcoins.startAnimation(myAnim8);
            rewardcoins.setVisibility(View.VISIBLE);


        }, 4100);


        // The big-reward overlay sequence, with toast, skip button, overlay and confetti, only
        // runs when the "result" extra is above zero.
        if (numberofgoals > 0) {

            Toast.makeText(this, tinyDB.getString("draftRewardToast"), Toast.LENGTH_LONG).show();
            ImageView bigreview = findViewById(R.id.bigrewardview);
            final ImageButton skip = findViewById(R.id.skipbutton);
            // Reset before the listener is set, so the runnables at 5000, 5510 and 7500 ms do
            // nothing once the skip button has hidden the overlay.
            skipped = false;
            skip.setOnClickListener(v -> {
                skipped = true;

                confettilayout.setVisibility(View.GONE);
                bigrewardlayout.setVisibility(View.GONE);

            });

            // At 5000 ms the overlay fades in, followed by confetti at 5510 ms and the fade-out at
            // 7500 ms, as long as skip was not pressed.
            startanim.postDelayed(() -> {

                if (!skipped) {
                    bigrewardlayout.startAnimation(myAnim12);
                    bigrewardlayout.setVisibility(View.VISIBLE);

                }

            }, 5000);
            startanim.postDelayed(() -> {
                if (!skipped) {
                    myAnim10.setInterpolator(new MyBounceInterpolator(0.3, 20));
                }


            }, 5500);
            startanim.postDelayed(() -> {
                if (!skipped) {
                    confettilayout.setVisibility(View.VISIBLE);
                    // infinite() keeps the confetti falling; the overlay only disappears when the
                    // 7500 ms step or the skip button hides confettilayout.
                    CommonConfetti.rainingConfetti(confettilayout, new int[]{Color.YELLOW, Color.BLACK, Color.WHITE}).infinite();
                    reward1.startAnimation(myAnim12);
                    reward1.setVisibility(View.VISIBLE);
                }
            }, 5510);

            // After two seconds the overlay fades out and is set INVISIBLE, while the small reward
            // slot reward1 is kept visible.
            startanim.postDelayed(() -> {
                if (!skipped) {
                    confettilayout.startAnimation(myAnim11);
                    bigrewardlayout.startAnimation(myAnim11);
                    confettilayout.setVisibility(View.INVISIBLE);
                    bigrewardlayout.setVisibility(View.INVISIBLE);
                    reward1.startAnimation(myAnim12);
                    reward1.setVisibility(View.VISIBLE);


                }
            }, 7500);

        }


    }

    @Override
    public void onResume() {

        System.gc();
        super.onResume();
        TinyDB texu = new TinyDB(getApplicationContext());
        if (texu.getInt("AppGold") != 1) {
            if (texu.getInt("AppPremium") != 1 && texu.getInt("AppGold_pack") != 1) {
            }
        }
    }


    @Override
    public void onBackPressed() {

        TinyDB texu = new TinyDB(getApplicationContext());
        // Back always goes to DraftSeasonsActivity and finishes this activity, with no
        // interstitial check.
        startActivity(new Intent(DraftRewardsActivity.this, DraftSeasonsActivity.class));
        System.gc();
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Lower-cases the name and turns spaces into underscores, so "New Zealand" resolves as the
     * drawable "new_zealand". Lookup uses the application package.
     */
    private int getFlagID(String imageName) {
        String name = imageName.toLowerCase().replaceAll(" ", "_");
        return RESOURCES.getIdentifier(name, "drawable", CONTEXT.getPackageName());
    }

    /**
     * Builds a "league_" drawable name from a league name. Spaces and hyphens become underscores
     * first, so the later "-" removal no longer finds any. Dots, apostrophes, ampersands and a
     * leading or trailing double quote are dropped, and ó and ü are mapped. Example: "Ligue 1"
     * gives "league_ligue_1". The replacements apply to the name alone, before the prefix is
     * joined.
     */
    public static String getformattedLeague(String leagueName) {

        String res = "league_" + leagueName.replaceAll("[ -]", "_").toLowerCase().replaceAll("\\.", "").replaceAll("['&]", "").replaceAll("^\"|\"$", "")
                .replaceAll("ó", "o").replaceAll("\\.", "").replaceAll("-", "").replaceAll("'", "").replaceAll("ü", "u");
        // stripAccents removes any remaining diacritics, so "Série A" ends as "league_serie_a".
        return StringUtils.stripAccents(res);
    }


}
