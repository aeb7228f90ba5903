/*
 * Runs one quick draft: the user builds an 11-player team plus substitutes on a pitch laid out in
 * a randomly chosen formation, then submits it for a reward screen. Tapping an empty slot calls
 * draftPlayer, which draws five unique candidates for that slot's position and reveals them on a
 * staggered timer. A tap on a candidate commits it through draftInExpandedView, while a long press
 * previews it on the pitch for about two seconds through preview_draft and end_preview_draft.
 * Every change to the team ends in reDrawFormation, which repositions the pitch views, recolours
 * the position labels and repaints the chemistry lines into one reused bitmap. The shared state is
 * the TeamObjects held in testTeam and the TinyDB keys for coins, re-drafts, XP and the last
 * drafted slot, which the re-draft button reads back. Filled slots can be long-pressed and dragged
 * onto another slot to swap players, and the in-app coin packs are priced and sold through the
 * billing client.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.appodeal.ads.Appodeal;
import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen for the quick draft. It is the touch listener for all 23 player buttons, and it receives
 * purchase updates from the billing client it builds in draftPlayer.
 */
public class QuickDraftActivity extends AppCompatActivity  implements View.OnTouchListener, PurchasesUpdatedListener{

    // Keys for all available purchases
    static final String coins_bronze = "coins_bronze";
    static final String coins_silver = "coins_silver";
    static final String coins_gold = "coins_gold";
    static final String coins_jumbo = "coins_jumbo";
    static final String coins_deluxe = "coins_deluxe";
    /**
     * A new client is built and connected each time draftPlayer runs, and onPurchasesUpdated uses
     * the latest one to consume a purchase.
     */
    private BillingClient billingClient;
    /**
     * Log tag used only by the error branch of onPurchasesUpdated.
     */
    private final static String TAG = "0";

    /**
     * The team being drafted. Its squad array is indexed by the same button index as playerbuttons
     * (0 to 22), and a null entry means the slot is still empty.
     */
    TeamObjects testTeam;
    /**
     * The five candidate cards shown by draftPlayer, revealed 0, 100, 300, 500 and 700 ms after
     * the draw starts.
     */
    ImageButton draftcard1;
    ImageButton draftcard2;
    ImageButton draftcard3;
    ImageButton draftcard4;
    ImageButton draftcard5;
    Button goto_free;
    /**
     * Set in setViews. reDrawFormation adds the chemistry-lines image to it.
     */
    private RelativeLayout connectionlayout;
    RelativeLayout myplayers;
    private RelativeLayout playerbaselayout;
    private RelativeLayout players;
    LinearLayout subsone;
    LinearLayout substwo;
    /**
     * 23 buttons. Indices 0 to 10 are the starting eleven placed by the formation, 11 to 17 the
     * first substitute row and 18 to 22 the second.
     */
    ImageButton[] playerbuttons;
    LinearLayout free_layout;
    /**
     * Base images, one for each of the 11 starting slots. The drag listener switches them to a
     * highlighted image while a drag hovers over that slot.
     */
    ImageView[] playerbase;
    ImageView subssup;
    TextView[] positiontext;
    TextView[] chemtext;
    ProgressBar[] chemistry_progress;
    /**
     * Size of the bitmap the chemistry lines are drawn into. HEIGHT is derived from WIDTH in
     * onCreate.
     */
    int HEIGHT;
    int WIDTH;
    ProgressBar determinateBar;
    ImageButton createTeam;
    ImageButton exit_free;
    Boolean isConnected;
    /**
     * Set by Gesture.onLongPress and cleared by startDragFunction. While it is true, the next
     * touch event on a filled slot starts a drag.
     */
    private boolean isLongPress;
    /**
     * Taken from GlideBitmapPool on the first redraw and then reused, cleared and redrawn on every
     * later call of reDrawFormation.
     */
    Bitmap bmp;
    LinearLayout allsubs;
    private GestureDetector gestureDetector;
    /**
     * List view over testTeam.squad, used by draftPlayer to keep candidates from repeating a
     * player already in the team.
     */
    List<PlayerObjects> squad;
    /**
     * Index into the FormationData tables, drawn once per screen in the range 0 to 20.
     */
    int formation;
    String clubName;
    public int firstplayer = 1;
    /**
     * Source slot index of the last drop, read from the drag ClipData.
     */
    int throwButton;
    boolean previewing;
    boolean firstDraft;

    /**
     * Application context and its resources, used to look up drawables by name for crests, leagues
     * and flags.
     */
    private final Context CONTEXT = MyApplication.getContext();
    private final Resources RESOURCES = CONTEXT.getResources();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the team and the views, wires the tutorial, the submit, exit and start buttons
        // and the substitute toggle, then registers touch and drag handling on all 23 player
        // buttons.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_draft);
        // One TinyDB instance shared by every listener created in this method.
        final TinyDB tinyDB = new TinyDB(getApplicationContext());


        // Figuring out the size of available Screen
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Calculating dimensions of Screen
        WIDTH = display.getWidth();
        // The lines bitmap keeps a 3:2 height-to-width ratio. For example, a 1080-pixel-wide
        // display gives 1080*15/10 = 1620.
        HEIGHT = WIDTH*15/10;
        // Creating random Formation and TeamObject for Draft
        Random rand = new Random();
        // nextInt(21) yields 0 to 20, so every one of the 21 formation indices is possible for the
        // starting eleven.
        formation = rand.nextInt(21);
        clubName = tinyDB.getString("myClubName");
        // The team carries the stored club name and the drawn formation.
        testTeam = new TeamObjects(clubName, formation);


        // Stuff for Determinant Bar to display Chemistry
        determinateBar = findViewById(R.id.determinateBar);
        // The team chemistry bar runs from 0 to 100 and starts empty until the first redraw sets
        // it.
        determinateBar.setMax(100);
        determinateBar.setProgress(0);

        // Calling gesture detector to check when user long clicks
        gestureDetector = new GestureDetector(QuickDraftActivity.this, new Gesture());

        firstDraft = true;

        // Resetting the stored Leagues, Nations and Clubs of the Draft
        ArrayList<String> my_clubs = new ArrayList<>();
        ArrayList<String> my_nations = new ArrayList<>();
        ArrayList<String> my_leagues = new ArrayList<>();
        tinyDB.putListString("draft_nations", my_nations);
        tinyDB.putListString("draft_clubs", my_clubs);
        tinyDB.putListString("draft_leagues", my_leagues);


        // Findindg the Different Views available and setting them up
        LinearLayout tutorial_layout_1 = findViewById(R.id.tutorial_layout_1);
        LinearLayout tutorial_layout_2 = findViewById(R.id.tutorial_layout_2);
        LinearLayout tutorial_layout_3 = findViewById(R.id.tutorial_layout_3);
        LinearLayout tutorial_layout_4 = findViewById(R.id.tutorial_layout_4);
        Button next = findViewById(R.id.nextbutton);
        Button next2 = findViewById(R.id.next_2);
        Button next3 = findViewById(R.id.next_3);
        Button nextDone = findViewById(R.id.next_4);
        Button how_to = findViewById(R.id.how_to);

        // Check whether a network connection is available
        ConnectivityManager connectivityManager =(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // requireNonNull throws if the system returns no connectivity service. A null active
        // network simply makes isConnected false.
        NetworkInfo networkinfo = Objects.requireNonNull(connectivityManager).getActiveNetworkInfo();
        isConnected = networkinfo != null && networkinfo.isConnectedOrConnecting();

        // While this flag is stored as true, the coin balance is reset to 1,000,000,000 each time
        // the screen opens, whatever was spent before.
        if(tinyDB.getBoolean("coinsUnlimmited")){
            tinyDB.putInt("myCoins", 1000000000);
        }
        // Setting up Instagram button in Draft
        LinearLayout insta_layout_bottom = findViewById(R.id.insta_layout_bottom);
        insta_layout_bottom.setVisibility(View.VISIBLE);

        // Opens an external profile page with an ACTION_VIEW intent.
        insta_layout_bottom.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.instagram.com/example_studio/?hl=en");
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(instagramIntent);
        });


        // Stuff for the Tutorial layout making it so next layout pops up and previous disappears
        how_to.setOnClickListener(v -> {
            tutorial_layout_1.setVisibility(View.VISIBLE);
            tutorial_layout_1.bringToFront();
        });

        // Tutorial button one to two
        next.setOnClickListener(v -> {
            tutorial_layout_1.setVisibility(View.INVISIBLE);
            tutorial_layout_2.setVisibility(View.VISIBLE);
            tutorial_layout_2.bringToFront();
        });

        // Tutorial button two to three
        next2.setOnClickListener(v -> {
            tutorial_layout_2.setVisibility(View.INVISIBLE);
            tutorial_layout_3.setVisibility(View.VISIBLE);
            tutorial_layout_3.bringToFront();
        });

        // Tutorial button three to four
        next3.setOnClickListener(v -> {
            tutorial_layout_3.setVisibility(View.INVISIBLE);
            tutorial_layout_4.setVisibility(View.VISIBLE);
            tutorial_layout_4.bringToFront();
        });

        // Ending tutorial and putting into sp so tutorial no longer shown
        nextDone.setOnClickListener(v -> {
            tutorial_layout_4.setVisibility(View.INVISIBLE);
            // Storing the flag is what keeps the tutorial from opening automatically next time.
            tinyDB.putBoolean("Draft_Tutorial", true);
        });

        // If user has not done tutorial before show it
        if(!tinyDB.preferences.contains("Draft_Tutorial")) {
            tutorial_layout_1.setVisibility(View.VISIBLE);
            tutorial_layout_1.bringToFront();
        }

        // Setting stuff up for display
        RelativeLayout playerbaselayout = findViewById(R.id.playerbaselayout);
        RelativeLayout connectionlayout = findViewById(R.id.connectionlayout);
        playerbaselayout.setVisibility(View.INVISIBLE);
        connectionlayout.setVisibility(View.INVISIBLE);

        // Adjust Free layouts on screen
        free_layout = findViewById(R.id.freepacks_layout);
        exit_free = findViewById(R.id.exit_freepacks);
        goto_free = findViewById(R.id.go_tofreepacks);

        // Only hides the free-packs overlay. No state changes.
        exit_free.setOnClickListener(v -> free_layout.setVisibility(View.INVISIBLE));

        // Setting up different stuff for Draft, oncludes progress bars, textviews and base images
        setViews();

        // Creating a bunch of Animations 
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
        Animation animationtwo = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_three);
        Animation animationthree = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_four);
        Animation animationfour = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_five);
        Animation animationfive = AnimationUtils.loadAnimation(this, R.anim.your_fade_in_anim);
        Animation animationsix = AnimationUtils.loadAnimation(this, R.anim.smalltobig_anim);
        Animation animationseven = AnimationUtils.loadAnimation(this, R.anim.small_tobig_fullx_anim);

        final FrameLayout maketeamlayoutbase = findViewById(R.id.maketeamlayoutbase);

        // Container for both substitute rows. It is hidden while a drag runs and restored when the
        // drag ends.
        allsubs = findViewById(R.id.bullshit);
        // All subs
        subsone = findViewById(R.id.subsone);
        substwo = findViewById(R.id.substwo);
        myplayers = findViewById(R.id.players);

        // Arrow that shows or hides the substitutes
        subssup = findViewById(R.id.subsup);
        // Toggles both substitute rows together and flips the arrow image. Showing them also
        // raises them above the pitch.
        subssup.setOnClickListener(v -> {
            if(subsone.getVisibility() == View.VISIBLE) {
                subsone.setVisibility(View.GONE);
                substwo.setVisibility(View.GONE);
                subssup.setImageResource(R.drawable.subsleft);
            }else{
                subsone.setVisibility(View.VISIBLE);
                substwo.setVisibility(View.VISIBLE);
                allsubs.bringToFront();
                subssup.setImageResource(R.drawable.subsright);
            }
        });

        ImageButton exit_expanded = findViewById(R.id.exitexpandedlayout);
        // Leaving the draft destroys the banner ad, opens FUTSeasons19 and finishes this screen,
        // so back navigation does not return to an unfinished draft.
        exit_expanded.setOnClickListener(v -> {
            Appodeal.destroy(Appodeal.BANNER);
            startActivity(new Intent(QuickDraftActivity.this, FUTSeasons19.class));
            finish();
            System.gc();
        } );

        // This is for submit button
        createTeam = findViewById(R.id.submit_team);
        createTeam.setOnClickListener(v -> {


            // Checking if all required items have been filled
            for (int i = 0; i < 11; i++){
                if(testTeam.squad[i] == null){
                    Toast.makeText(this, R.string.finishtoast, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // ArrayLists and Sets that hold Leagues, Nations and Clubs
            Set<String> my_leagues_set = new HashSet<>();
            Set<String> my_nations_set = new HashSet<>();
            ArrayList<String> my_clubs_list = new ArrayList<>();
            ArrayList<String> nations = new ArrayList<>();
            ArrayList<String> leagues = new ArrayList<>();

            // Adding 500 XP to overall XP bar
            Toast.makeText(QuickDraftActivity.this, "+500 XP", Toast.LENGTH_LONG).show();
            // Each submit adds 500 XP on top of the 25 XP given at the start.
            tinyDB.putInt("myXP", tinyDB.getInt("myXP") + 500);

            // Populating Array and Sets with Club, Nation and League Values
            for(int i = 0; i < 11; i++) {
                PlayerObjects player = testTeam.squad[i];
                my_nations_set.add(player.nation);
                my_leagues_set.add(player.league);
                my_clubs_list.add(player.club);
                nations.add(player.nation);
                leagues.add(player.league);
            }
            // Remove Duplicates
            Set<String> hs = new HashSet<>(my_clubs_list);
            my_clubs_list.clear();
            my_clubs_list.addAll(hs);
            hs = new HashSet<>(leagues);
            leagues.clear();
            leagues.addAll(hs);
            hs = new HashSet<>(nations);
            nations.clear();
            nations.addAll(hs);

            // Stuff into TinyDB to be used later on for Drafts
            tinyDB.putListString("draft_clubs", my_clubs_list);
            tinyDB.putListString("draft_nations", nations);
            tinyDB.putListString("draft_leagues", leagues);


            // The reward level comes from chemistry plus rating. For example, a rating of 85 with
            // chemistry 100 gives 185, which is at least 182 but below 191, so result 1. A score
            // of 191 or more gives 2, and anything below 182 gives 0.
            int score = testTeam.chemistry + testTeam.rating;
            Bundle draftresult = new Bundle();
            if(score >= 191){
                //Level 2
                draftresult.putInt("result", 2);
            }else if (score >= 182){
                //Level 1
                draftresult.putInt("result", 1);
            }else {
                //Level 0
                draftresult.putInt("result", 0);
            }

            // Put Draft result into tinyDB
            if(!tinyDB.preferences.contains("best_draft_score")){
                tinyDB.putInt("best_draft_score", score);
            }
            if(tinyDB.preferences.contains("best_draft_score")){
                if(score > tinyDB.getInt("best_draft_score")){
                    tinyDB.putInt("best_draft_score", score);
                }
            }
            // Put number of drafts done into tinydb
            if(tinyDB.preferences.contains("number_of_drafts")){
                tinyDB.putInt("number_of_drafts", tinyDB.getInt("number_of_drafts")+1);
            }
            if(!tinyDB.preferences.contains("number_of_drafts")){
                tinyDB.putInt("number_of_drafts", 1);
            }

            // Random squad player given as reward
            int picked_player = rand.nextInt(11);

            // The reward player travels to the results screen in its toString form.
            draftresult.putString("rewardPlayer", testTeam.squad[picked_player].toString());
            draftresult.putInt("rating", testTeam.rating);
            draftresult.putInt("chemistry", testTeam.chemistry);
            // These counts come from the sets, so they are distinct leagues and nations among the
            // starters, between 1 and 11.
            draftresult.putInt("userLeagues", my_leagues_set.size());
            draftresult.putInt("userNations", my_nations_set.size());

            // A separate play counter, raised on every submit alongside number_of_drafts.
            tinyDB.putInt("amountPlayed", tinyDB.getInt("amountPlayed")+ 1);

            // The banner is destroyed before the results screen opens, and this screen then
            // finishes, so the finished draft cannot be revisited.
            Appodeal.destroy(Appodeal.BANNER);

            Intent draftResultsActivity = new Intent(QuickDraftActivity.this,
                    DraftRewardsActivity.class);
            draftResultsActivity.putExtras(draftresult);
            startActivity(draftResultsActivity);
            System.gc();
            finish();


        });

        // This is the button that starts the Draft
        LinearLayout hintbuttonlayout = findViewById(R.id.hintbuttonlayout);
        // The hint layout with the start button sits above the pitch until the draft starts, and
        // the tutorial is then raised above it so a first-time user sees the tutorial first.
        hintbuttonlayout.bringToFront();
        Button startDraft = findViewById(R.id.start_draft);
        tutorial_layout_1.bringToFront();
        // The start button's listener receives the hint layout, the base frame, the seven
        // animations and the two hidden layouts built above.
        startDraft.setOnClickListener(new QuickDraftStartClickListener(this, tinyDB, hintbuttonlayout, maketeamlayoutbase, animation, animationtwo, animationthree, animationfour, playerbaselayout, animationfive, connectionlayout, animationsix, animationseven));

        // Not long Clicked yet
        isLongPress = false;

        // Listener when player button is longclicked
        MyDragListener myDragListener = new MyDragListener();
        // setViews registered touch handling only on the first 11 buttons. This loop covers all
        // 23, so substitute slots can be tapped and drafted, and every slot can act as a drop
        // target for swaps.
        for (ImageButton i : playerbuttons) {

            i.setOnTouchListener(this);
            i.setOnDragListener(myDragListener);
        }

    }

    // The START button: it lays out the pitch, gives 25 XP and brings the player slots in.
    void startDraft(TinyDB tinyDB, LinearLayout hintbuttonlayout, FrameLayout maketeamlayoutbase, Animation animation, Animation animationtwo, Animation animationthree, Animation animationfour, RelativeLayout playerbaselayout, Animation animationfive, RelativeLayout connectionlayout, Animation animationsix, Animation animationseven, View v) {

        // On this first call the buttons are not laid out yet, so reDrawFormation defers the
        // size-based shifts into a posted runnable.
        reDrawFormation(true);

        Toast.makeText(QuickDraftActivity.this, "+25 XP", Toast.LENGTH_LONG).show();
        // Starting a draft adds 25 XP each time.
        tinyDB.putInt("myXP", tinyDB.getInt("myXP") + 25);

        // Hiding the hint layout is also what makes onBackPressed refuse to leave from here on.
        hintbuttonlayout.setVisibility(View.INVISIBLE);
        // Set up base for animations
        maketeamlayoutbase.postDelayed(()-> {

            playerbuttons[0].startAnimation(animation);
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 20);
            animation.setInterpolator(interpolator);
            playerbuttons[0].startAnimation(animation);
            playerbuttons[0].setVisibility(View.VISIBLE);

            playerbuttons[1].startAnimation(animationtwo);
            animationtwo.setInterpolator(interpolator);
            playerbuttons[1].startAnimation(animationtwo);
            playerbuttons[1].setVisibility(View.VISIBLE);

            playerbuttons[2].startAnimation(animationtwo);
            animationtwo.setInterpolator(interpolator);
            playerbuttons[2].startAnimation(animationtwo);
            playerbuttons[2].setVisibility(View.VISIBLE);

            playerbuttons[3].startAnimation(animationtwo);
            animationtwo.setInterpolator(interpolator);
            playerbuttons[3].startAnimation(animationtwo);
            playerbuttons[3].setVisibility(View.VISIBLE);

            playerbuttons[4].startAnimation(animationtwo);
            animationtwo.setInterpolator(interpolator);
            playerbuttons[4].startAnimation(animationtwo);
            playerbuttons[4].setVisibility(View.VISIBLE);

            playerbuttons[5].startAnimation(animationtwo);
            animationthree.setInterpolator(interpolator);
            playerbuttons[5].startAnimation(animationthree);
            playerbuttons[5].setVisibility(View.VISIBLE);

            playerbuttons[6].startAnimation(animationthree);
            animationthree.setInterpolator(interpolator);
            playerbuttons[6].startAnimation(animationthree);
            playerbuttons[6].setVisibility(View.VISIBLE);

            playerbuttons[7].startAnimation(animationthree);
            animationthree.setInterpolator(interpolator);
            playerbuttons[7].startAnimation(animationthree);
            playerbuttons[7].setVisibility(View.VISIBLE);

            playerbuttons[8].startAnimation(animationthree);
            animationthree.setInterpolator(interpolator);
            playerbuttons[8].startAnimation(animationthree);
            playerbuttons[8].setVisibility(View.VISIBLE);

            playerbuttons[9].setVisibility(View.VISIBLE);
            playerbuttons[9].startAnimation(animationfour);
            animationfour.setInterpolator(interpolator);
            playerbuttons[9].startAnimation(animationfour);
            playerbuttons[9].setVisibility(View.VISIBLE);

            playerbuttons[10].startAnimation(animationfour);
            animationfour.setInterpolator(interpolator);
            playerbuttons[10].startAnimation(animationfour);
            playerbuttons[10].setVisibility(View.VISIBLE);

        },100);
        // At 600 ms the bases and lines fade in, and the 11 chemistry texts and bars grow in with
        // one shared animation instance.
        maketeamlayoutbase.postDelayed(()-> {

            playerbaselayout.startAnimation(animationfive);
            connectionlayout.startAnimation(animationfive);

            playerbaselayout.setVisibility(View.VISIBLE);
            connectionlayout.setVisibility(View.VISIBLE);

            chemtext[0].startAnimation(animationsix);
            chemtext[0].setVisibility(View.VISIBLE);
            chemtext[1].startAnimation(animationsix);
            chemtext[1].setVisibility(View.VISIBLE);
            chemtext[2].startAnimation(animationsix);
            chemtext[2].setVisibility(View.VISIBLE);
            chemtext[3].startAnimation(animationsix);
            chemtext[3].setVisibility(View.VISIBLE);
            chemtext[4].startAnimation(animationsix);
            chemtext[4].setVisibility(View.VISIBLE);
            chemtext[5].startAnimation(animationsix);
            chemtext[5].setVisibility(View.VISIBLE);
            chemtext[6].startAnimation(animationsix);
            chemtext[6].setVisibility(View.VISIBLE);
            chemtext[7].startAnimation(animationsix);
            chemtext[7].setVisibility(View.VISIBLE);
            chemtext[8].startAnimation(animationsix);
            chemtext[8].setVisibility(View.VISIBLE);
            chemtext[9].startAnimation(animationsix);
            chemtext[9].setVisibility(View.VISIBLE);
            chemtext[10].startAnimation(animationsix);
            chemtext[10].setVisibility(View.VISIBLE);

            chemistry_progress[0].startAnimation(animationsix);
            chemistry_progress[0].setVisibility(View.VISIBLE);
            chemistry_progress[1].startAnimation(animationsix);
            chemistry_progress[1].setVisibility(View.VISIBLE);
            chemistry_progress[2].startAnimation(animationsix);
            chemistry_progress[2].setVisibility(View.VISIBLE);
            chemistry_progress[3].startAnimation(animationsix);
            chemistry_progress[3].setVisibility(View.VISIBLE);
            chemistry_progress[4].startAnimation(animationsix);
            chemistry_progress[4].setVisibility(View.VISIBLE);
            chemistry_progress[5].startAnimation(animationsix);
            chemistry_progress[5].setVisibility(View.VISIBLE);
            chemistry_progress[6].startAnimation(animationsix);
            chemistry_progress[6].setVisibility(View.VISIBLE);
            chemistry_progress[7].startAnimation(animationsix);
            chemistry_progress[7].setVisibility(View.VISIBLE);
            chemistry_progress[8].startAnimation(animationsix);
            chemistry_progress[8].setVisibility(View.VISIBLE);
            chemistry_progress[9].startAnimation(animationsix);
            chemistry_progress[9].setVisibility(View.VISIBLE);
            chemistry_progress[10].startAnimation(animationsix);
            chemistry_progress[10].setVisibility(View.VISIBLE);

        },600);

        // At 1000 ms the 11 position labels appear, after the bases they sit on.
        maketeamlayoutbase.postDelayed(() ->{

            for (int i =0; i<11; i++) {
                positiontext[i].startAnimation(animationsix);
                positiontext[i].setVisibility(View.VISIBLE);
            }
        },1000);

        // At 1200 ms the 12 substitute buttons (indices 11 to 22) grow in, and both substitute
        // rows are raised above the pitch.
        maketeamlayoutbase.postDelayed(() ->{

            for (int h = 11; h < 23; h++){

                playerbuttons[h].startAnimation(animationseven);
                playerbuttons[h].setVisibility(View.VISIBLE);

            }

            LinearLayout subsone = findViewById(R.id.subsone);
            LinearLayout substwo = findViewById(R.id.substwo);
            subsone.bringToFront();
            substwo.bringToFront();

        },1200);
    }

    // Called when there is no player on pitch
    public void draftPlayer(int button) {

        // Draft option views
        LinearLayout draftcards = findViewById(R.id.draftoptions);
        LinearLayout redraft_button = findViewById(R.id.refresh_draft_button);
        final TinyDB tinyDB = new TinyDB(getApplicationContext());

        // Finding text views for all information that holds personal information - Coins etc
        final TextView redraft_number = findViewById(R.id.redraft_number);
        TextView myCoins = findViewById(R.id.myCoins);
        // Shows the current coin balance each time options are drawn.
        myCoins.setText(String.valueOf(tinyDB.getInt("myCoins")));
        if(!tinyDB.preferences.contains("reDraft")){
            // Gives new players 5 new drafts
            tinyDB.putInt("reDraft", 5);
        }
        // Shows the stored re-draft count, which is seeded with 5 the first time.
        redraft_number.setText(String.valueOf(tinyDB.getInt("reDraft")));


        // Setting up buttin to buy a re-draft
        LinearLayout buy_refresh_layout = findViewById(R.id.buy_refresh_layout);

        // Redraft Listener
        redraft_button.setOnClickListener(view-> {
            // A re-draft draws new options for the slot saved under "button" by onTouchControl,
            // then spends one. For example, with 1 left it draws, the count drops to 0, and the
            // check below immediately shows the toast and the buy panel.
            if(tinyDB.getInt("reDraft") >= 1){

                draftPlayer(tinyDB.getInt("button"));
                tinyDB.putInt("reDraft", tinyDB.getInt("reDraft")-1);
                redraft_number.setText(String.valueOf(tinyDB.getInt("reDraft")));
            }
            // Also reached right after the last re-draft is spent, not only when the user presses
            // with none left.
            if(tinyDB.getInt("reDraft") == 0) {
                Toast.makeText(QuickDraftActivity.this, "NO RE-DRAFTS IN INVENTORY!", Toast.LENGTH_LONG).show();
                buy_refresh_layout.setVisibility(View.VISIBLE);
                buy_refresh_layout.bringToFront();
            }
        });

        // Products queried from Google Play Billing
        List<String> skuList = new ArrayList<>();
        // The five product keys whose localized prices are fetched for the buy buttons.
        skuList.add(coins_bronze);
        skuList.add(coins_silver);
        skuList.add(coins_gold);
        skuList.add(coins_jumbo);
        skuList.add(coins_deluxe);

        Button buy_coins_bronze = findViewById(R.id.buy_coins_bronze);
        Button buy_coins_silver = findViewById(R.id.buy_coins_silver);
        Button buy_coins_gold = findViewById(R.id.buy_coins_gold);
        Button buy_coins_deluxe = findViewById(R.id.buy_coins_deluxe);
        Button buy_coins_elite = findViewById(R.id.buy_coins_elite);


        // Establish connection to billing client
        billingClient = BillingClient.newBuilder(QuickDraftActivity.this).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                // Prices are only queried after a successful setup. On failure or disconnect the
                // buttons keep their layout text.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            (responseCode, skuDetailsList) -> {
                                if (responseCode == BillingClient.BillingResponse.OK
                                        && skuDetailsList != null) {
                                    // Maps product to button: bronze, silver and gold go to their
                                    // own buttons, jumbo goes to the deluxe button and deluxe goes
                                    // to the elite button.
                                    for (Object skuDetailsObject : skuDetailsList) {

                                        SkuDetails skuDetails = (SkuDetails) skuDetailsObject;
                                        String sku = skuDetails.getSku();
                                        String price = skuDetails.getPrice();
                                        Button buy_coins_bronze = findViewById(R.id.buy_coins_bronze);
                                        Button buy_coins_silver = findViewById(R.id.buy_coins_silver);
                                        Button buy_coins_gold = findViewById(R.id.buy_coins_gold);
                                        Button buy_coins_deluxe = findViewById(R.id.buy_coins_deluxe);
                                        Button buy_coins_elite = findViewById(R.id.buy_coins_elite);

                                        if (coins_silver.equals(sku)) {
                                            buy_coins_silver.setText(price);
                                        }
                                        else if (coins_bronze.equals(sku)){
                                            buy_coins_bronze.setText(price);
                                        }
                                        else if (coins_gold.equals(sku)){
                                            buy_coins_gold.setText(price);
                                        }
                                        else if (coins_jumbo.equals(sku)){
                                            buy_coins_deluxe.setText(price);
                                        }
                                        else if (coins_deluxe.equals(sku)){
                                            buy_coins_elite.setText(price);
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

        // Each buy button opens PurchaseAct with the product key under "purchase". The deluxe and
        // elite buttons send the jumbo and deluxe keys, matching the price labels set above.
        buy_coins_bronze.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_bronze);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

        buy_coins_silver.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_silver);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

        buy_coins_gold.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_gold);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

        buy_coins_deluxe.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_jumbo);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

        buy_coins_elite.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_deluxe);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

        ImageButton buy_refresh_exit = findViewById(R.id.exit_redraft);
        // Only hides the buy-re-draft panel. Coins and counts are unchanged.
        buy_refresh_exit.setOnClickListener((view)-> {
            // Hide layout
            buy_refresh_layout.setVisibility(View.GONE);
        });

        LinearLayout buy_1_redraft = findViewById(R.id.buy_1_redraft);
        LinearLayout buy_10_redraft = findViewById(R.id.buy_10_redraft);
        LinearLayout buy_100_redraft = findViewById(R.id.buy_100_redraft);

        buy_1_redraft.setOnClickListener((view)-> {
            // Check if enough coins
            if(tinyDB.getInt("myCoins") >= 30000){
                Toast.makeText(QuickDraftActivity.this, "1 RE-DRAFT ADDED", Toast.LENGTH_LONG).show();
                tinyDB.putInt("reDraft", tinyDB.getInt("reDraft") + 1);
                tinyDB.putInt("myCoins", (tinyDB.getInt("myCoins") - 30000));
                redraft_number.setText(String.valueOf(tinyDB.getInt("reDraft")));
                myCoins.setText(String.valueOf(tinyDB.getInt("myCoins")));

            }else {
                // Not enough coins Toast
                Toast.makeText(QuickDraftActivity.this, "NOT ENOUGH COINS", Toast.LENGTH_LONG).show();
                notEnoughCoins();
            }


        });

        buy_10_redraft.setOnClickListener((view)-> {
            // Check if enough coins
            if(tinyDB.getInt("myCoins") >= 200000){

                Toast.makeText(QuickDraftActivity.this, "10 RE-DRAFT ADDED", Toast.LENGTH_LONG).show();
                tinyDB.putInt("reDraft", tinyDB.getInt("reDraft") + 10);
                tinyDB.putInt("myCoins", (tinyDB.getInt("myCoins") - 200000));
                redraft_number.setText(String.valueOf(tinyDB.getInt("reDraft")));
                myCoins.setText(String.valueOf(tinyDB.getInt("myCoins")));
            }else {
                // Not enough coins Toast
                Toast.makeText(QuickDraftActivity.this, "NOT ENOUGH COINS", Toast.LENGTH_LONG).show();
                notEnoughCoins();
            }


        });

        buy_100_redraft.setOnClickListener((view)-> {
            // Check if enough coins
            if(tinyDB.getInt("myCoins") >= 1200000){

                Toast.makeText(QuickDraftActivity.this, "100 RE-DRAFT ADDED", Toast.LENGTH_LONG).show();
                tinyDB.putInt("reDraft", tinyDB.getInt("reDraft") + 100);
                tinyDB.putInt("myCoins", (tinyDB.getInt("myCoins") - 1200000));
                redraft_number.setText(String.valueOf(tinyDB.getInt("reDraft")));
                myCoins.setText(String.valueOf(tinyDB.getInt("myCoins")));

            }else {
                notEnoughCoins();
            }


        });

        // The options are raised above the pitch before the cards are animated in.
        draftcards.setVisibility(View.VISIBLE);
        draftcards.bringToFront();

        String[][][]  positionBaseNames = FormationData.setPositionBaseNames();
        String position;
        // A starter slot uses its formation's base position name. For example, button 3 in
        // formation 7 reads positionBaseNames[7][3][0]. A substitute gets the position of a random
        // slot from a random formation in 0 to 19, and that local formation is separate from the
        // screen's field.
        if(button < 11) {
            position = positionBaseNames[formation][button][0];
        }else {
            // Substitutes get a random position
            Random rand = new Random();
            int formation = rand.nextInt(20);
            int slot = rand.nextInt(11);
            position = positionBaseNames[formation][slot][0];

        }




        List<PlayerObjects> tempSquad = new ArrayList<PlayerObjects>();
        // Arrays.asList wraps the team's array without copying, so the check below sees the
        // current squad, including substitutes.
        squad = Arrays.asList(testTeam.squad);

        // Draws five candidates for the position with a minimum rating of 77. A draw is repeated
        // while it equals, by PlayerObjects.equals, a player already among the candidates or in
        // the squad, so the five options are distinct and new to the team.
        for(int i = 0; i < 5;i++) {
            PlayerObjects tempPlayer = null;
            do {
                tempPlayer = new PlayerObjects(PlayerObjects.getRandomPlayerbyPositionAndMinRating(position, 77));
            } while (tempSquad.contains(tempPlayer) || squad.contains(tempPlayer));
            tempSquad.add(tempPlayer);
        }

        PlayerObjects tempplayerone = tempSquad.get(0);
        PlayerObjects tempplayertwo = tempSquad.get(1);
        PlayerObjects tempplayerthree = tempSquad.get(2);
        PlayerObjects tempplayerfour = tempSquad.get(3);
        PlayerObjects tempplayerfive = tempSquad.get(4);


        // Small card bitmaps for the five options. The same array goes back to GlideBitmapPool
        // once a pick is committed.
        final Bitmap cardone = tempplayerone.drawPlayerObjectsSmall();
        final Bitmap cardtwo = tempplayertwo.drawPlayerObjectsSmall();
        final Bitmap cardthree = tempplayerthree.drawPlayerObjectsSmall();
        final Bitmap cardfour = tempplayerfour.drawPlayerObjectsSmall();
        final Bitmap cardfive = tempplayerfive.drawPlayerObjectsSmall();

        final Bitmap[] bitmaps = new Bitmap[]{cardone, cardtwo, cardthree, cardfour, cardfive};

        TextView player_one_league= findViewById(R.id.player_1_league);
        TextView player_one_club= findViewById(R.id.player_1_club);
        TextView player_one_nation= findViewById(R.id.player_1_nation);
        ImageView player_one_league_image= findViewById(R.id.player_1_league_image);
        ImageView player_one_nation_image= findViewById(R.id.player_1_nation_image);
        ImageView player_one_club_image= findViewById(R.id.player_1_club_image);


        ImageView player_two_league_image= findViewById(R.id.player_2_league_image);
        ImageView player_two_nation_image= findViewById(R.id.player_2_nation_image);
        ImageView player_two_club_image= findViewById(R.id.player_2_club_image);

        ImageView player_three_league_image= findViewById(R.id.player_3_league_image);
        ImageView player_three_nation_image= findViewById(R.id.player_3_nation_image);
        ImageView player_three_club_image= findViewById(R.id.player_3_club_image);

        ImageView player_four_league_image= findViewById(R.id.player_4_league_image);
        ImageView player_four_nation_image= findViewById(R.id.player_4_nation_image);
        ImageView player_four_club_image= findViewById(R.id.player_4_club_image);

        ImageView player_five_league_image= findViewById(R.id.player_5_league_image);
        ImageView player_five_nation_image= findViewById(R.id.player_5_nation_image);
        ImageView player_five_club_image= findViewById(R.id.player_5_club_image);

        player_one_league.setText(tempplayerone.league);
        player_one_club.setText(tempplayerone.club);
        player_one_nation.setText(tempplayerone.nation);
        // Crest and league images are looked up as drawables by their formatted names. The nation
        // flag goes through getFlagID.
        String strClub = PlayerObjects.getFormattedCrest(tempplayerone.club);
        player_one_club_image.setImageResource(RESOURCES.getIdentifier(strClub, "drawable", getPackageName()));
        String league = PlayerObjects.getformattedLeague(tempplayerone.league);
        int leagueId = RESOURCES.getIdentifier(league, "drawable", getPackageName());
        player_one_league_image.setImageResource(leagueId);
        player_one_nation_image.setImageResource(getFlagID(tempplayerone.nation));

        TextView player_two_league= findViewById(R.id.player_2_league);
        TextView player_two_club= findViewById(R.id.player_2_club);
        TextView player_two_nation= findViewById(R.id.player_2_nation);

        player_two_league.setText(tempplayertwo.league);
        player_two_club.setText(tempplayertwo.club);
        player_two_nation.setText(tempplayertwo.nation);

        String strClubtwo = PlayerObjects.getFormattedCrest(tempplayertwo.club);
        player_two_club_image.setImageResource(RESOURCES.getIdentifier(strClubtwo, "drawable", getPackageName()));
        String leaguetwo = PlayerObjects.getformattedLeague(tempplayertwo.league);
        int leagueIdtwo = RESOURCES.getIdentifier(leaguetwo, "drawable", getPackageName());
        player_two_league_image.setImageResource(leagueIdtwo);
        player_two_nation_image.setImageResource(getFlagID(tempplayertwo.nation));


        TextView player_three_league= findViewById(R.id.player_3_league);
        TextView player_three_club= findViewById(R.id.player_3_club);
        TextView player_three_nation= findViewById(R.id.player_3_nation);

        player_three_league.setText(tempplayerthree.league);
        player_three_club.setText(tempplayerthree.club);
        player_three_nation.setText(tempplayerthree.nation);

        String strClubthree = PlayerObjects.getFormattedCrest(tempplayerthree.club);
        player_three_club_image.setImageResource(RESOURCES.getIdentifier(strClubthree, "drawable", getPackageName()));
        String leaguethree = PlayerObjects.getformattedLeague(tempplayerthree.league);
        int leagueIdthree = RESOURCES.getIdentifier(leaguethree, "drawable", getPackageName());
        player_three_league_image.setImageResource(leagueIdthree);
        player_three_nation_image.setImageResource(getFlagID(tempplayerthree.nation));


        TextView player_four_league= findViewById(R.id.player_4_league);
        TextView player_four_club= findViewById(R.id.player_4_club);
        TextView player_four_nation= findViewById(R.id.player_4_nation);

        player_four_league.setText(tempplayerfour.league);
        player_four_club.setText(tempplayerfour.club);
        player_four_nation.setText(tempplayerfour.nation);

        String strClubfour = PlayerObjects.getFormattedCrest(tempplayerfour.club);
        player_four_club_image.setImageResource(RESOURCES.getIdentifier(strClubfour, "drawable", getPackageName()));
        String leaguefour = PlayerObjects.getformattedLeague(tempplayerfour.league);
        int leagueIdfour = RESOURCES.getIdentifier(leaguefour, "drawable", getPackageName());
        player_four_league_image.setImageResource(leagueIdfour);
        player_four_nation_image.setImageResource(getFlagID(tempplayerfour.nation));


        TextView player_five_league= findViewById(R.id.player_5_league);
        TextView player_five_club= findViewById(R.id.player_5_club);
        TextView player_five_nation= findViewById(R.id.player_5_nation);

        player_five_league.setText(tempplayerfive.league);
        player_five_club.setText(tempplayerfive.club);
        player_five_nation.setText(tempplayerfive.nation);

        String strClubfive = PlayerObjects.getFormattedCrest(tempplayerfive.club);
        player_five_club_image.setImageResource(RESOURCES.getIdentifier(strClubfive, "drawable", getPackageName()));
        String leaguefive = PlayerObjects.getformattedLeague(tempplayerfive.league);
        int leagueIdfive = RESOURCES.getIdentifier(leaguefive, "drawable", getPackageName());
        player_five_league_image.setImageResource(leagueIdfive);
        player_five_nation_image.setImageResource(getFlagID(tempplayerfive.nation));




        // Each card and each info block gets its own animation instance, so the staggered starts
        // do not share one running animation.
        Animation playerone = AnimationUtils.loadAnimation(this,R.anim.bouncefaset);
        Animation playertwo = AnimationUtils.loadAnimation(this,R.anim.bouncefaset);
        Animation playerthree = AnimationUtils.loadAnimation(this,R.anim.bouncefaset);
        Animation playerfour = AnimationUtils.loadAnimation(this,R.anim.bouncefaset);
        Animation playerfive = AnimationUtils.loadAnimation(this,R.anim.bouncefaset);

        Animation playeronetext = AnimationUtils.loadAnimation(this,R.anim.fadeinfast_anim);
        Animation playertwotext = AnimationUtils.loadAnimation(this,R.anim.fadeinfast_anim);
        Animation playerthreetext = AnimationUtils.loadAnimation(this,R.anim.fadeinfast_anim);
        Animation playerfourtext = AnimationUtils.loadAnimation(this,R.anim.fadeinfast_anim);
        Animation playerfivetext = AnimationUtils.loadAnimation(this,R.anim.fadeinfast_anim);




        // Card one shows at once. Cards two to five follow at 100, 300, 500 and 700 ms through the
        // posts below.
        draftcard1.setImageBitmap(cardone);
        draftcard1.startAnimation(playerone);
        draftcard1.setVisibility(View.VISIBLE);

        final LinearLayout block = findViewById(R.id.block);
        // Setting up info layout for player animation
        player_one_club.startAnimation(playeronetext);
        player_one_league.startAnimation(playeronetext);
        player_one_nation.startAnimation(playeronetext);

        player_one_club.setVisibility(View.VISIBLE);
        player_one_nation.setVisibility(View.VISIBLE);
        player_one_league.setVisibility(View.VISIBLE);

        player_one_club_image.startAnimation(playeronetext);
        player_one_league_image.startAnimation(playeronetext);
        player_one_nation_image.startAnimation(playeronetext);

        player_one_club_image.setVisibility(View.VISIBLE);
        player_one_league_image.setVisibility(View.VISIBLE);
        player_one_nation_image.setVisibility(View.VISIBLE);


        // Old click listeners are removed so a card from a previous draw cannot be picked. Only
        // card 5 gets a listener again, after 700 ms; the other picks go through the layouts
        // below, which get theirs again after 1201 ms.
        draftcard1.setOnClickListener(null);
        draftcard2.setOnClickListener(null);
        draftcard3.setOnClickListener(null);
        draftcard4.setOnClickListener(null);
        draftcard5.setOnClickListener(null);

        final LinearLayout draftplayer1layout = findViewById(R.id.draftplayer1_layout);
        final LinearLayout draftplayer2layout = findViewById(R.id.draftplayer2_layout);
        final LinearLayout draftplayer3layout = findViewById(R.id.draftplayer3_layout);
        final LinearLayout draftplayer4layout = findViewById(R.id.draftplayer4_layout);
        final LinearLayout draftplayer5layout = findViewById(R.id.draftplayer5_layout);
        // The option layouts lose their listeners too, so nothing can be picked until
        // makeOptionsPickable runs at 1201 ms.
        draftplayer1layout.setOnClickListener(null);
        draftplayer2layout.setOnClickListener(null);
        draftplayer3layout.setOnClickListener(null);
        draftplayer4layout.setOnClickListener(null);
        draftplayer5layout.setOnClickListener(null);



        // No preview is running at the start of a draw.
        previewing = false;


        // Card two at 100 ms, delegated to a runnable that receives the card's bitmap, animations
        // and info views.
        draftcard2.postDelayed(new QuickDraftSecondCardRevealRunnable(this, cardtwo, playertwo, player_two_club_image, playertwotext, player_two_league_image, player_two_nation_image, player_two_club, player_two_league, player_two_nation), 100);

        // Card three at 300 ms, with the same reveal steps as revealSecondCard done inline.
        draftcard3.postDelayed(()-> {

            draftcard3.setImageBitmap(cardthree);
            draftcard3.startAnimation(playerthree);
            draftcard3.setVisibility(View.VISIBLE);

            player_three_club_image.startAnimation(playerthreetext);
            player_three_league_image.startAnimation(playerthreetext);
            player_three_nation_image.startAnimation(playerthreetext);

            player_three_club_image.setVisibility(View.VISIBLE);
            player_three_league_image.setVisibility(View.VISIBLE);
            player_three_nation_image.setVisibility(View.VISIBLE);

            player_three_club.startAnimation(playerthreetext);
            player_three_league.startAnimation(playerthreetext);
            player_three_nation.startAnimation(playerthreetext);

            player_three_club.setVisibility(View.VISIBLE);
            player_three_nation.setVisibility(View.VISIBLE);
            player_three_league.setVisibility(View.VISIBLE);

        },300);

        // Card four at 500 ms, again done inline.
        draftcard4.postDelayed(()-> {

            draftcard4.setImageBitmap(cardfour);
            draftcard4.startAnimation(playerfour);
            draftcard4.setVisibility(View.VISIBLE);


            player_four_club_image.startAnimation(playerfourtext);
            player_four_league_image.startAnimation(playerfourtext);
            player_four_nation_image.startAnimation(playerfourtext);

            player_four_club_image.setVisibility(View.VISIBLE);
            player_four_league_image.setVisibility(View.VISIBLE);
            player_four_nation_image.setVisibility(View.VISIBLE);

            player_four_club.startAnimation(playerfourtext);
            player_four_league.startAnimation(playerfourtext);
            player_four_nation.startAnimation(playerfourtext);

            player_four_club.setVisibility(View.VISIBLE);
            player_four_nation.setVisibility(View.VISIBLE);
            player_four_league.setVisibility(View.VISIBLE);

        },500);

        // Card five at 700 ms. Its runnable also gets the candidate, the slot and all five
        // bitmaps, because its card becomes tappable.
        draftcard5.postDelayed(new QuickDraftFifthCardRevealRunnable(this, cardfive, playerfive, player_five_club_image, playerfivetext, player_five_league_image, player_five_nation_image, player_five_club, player_five_league, player_five_nation, tempplayerfive, button, bitmaps), 700);

        // At 1201 ms, after the last card has started revealing at 700, all five option layouts
        // become pickable.
        draftcard5.postDelayed(new QuickDraftOptionsPickableRunnable(this, draftplayer1layout, tempplayerone, button, bitmaps, block, draftplayer2layout, tempplayertwo, draftplayer3layout, tempplayerthree, draftplayer4layout, tempplayerfour, draftplayer5layout, tempplayerfive), 1201);

    }

    // Reveals the second draft option.
    void revealSecondCard(Bitmap cardtwo, Animation playertwo, ImageView player_two_club_image, Animation playertwotext, ImageView player_two_league_image, ImageView player_two_nation_image, TextView player_two_club, TextView player_two_league, TextView player_two_nation) {

        // Shows card two and fades in its crest, league and flag images and its three text labels.
        draftcard2.setImageBitmap(cardtwo);
        draftcard2.startAnimation(playertwo);
        draftcard2.setVisibility(View.VISIBLE);

        player_two_club_image.startAnimation(playertwotext);
        player_two_league_image.startAnimation(playertwotext);
        player_two_nation_image.startAnimation(playertwotext);

        player_two_club_image.setVisibility(View.VISIBLE);
        player_two_league_image.setVisibility(View.VISIBLE);
        player_two_nation_image.setVisibility(View.VISIBLE);

        player_two_club.startAnimation(playertwotext);
        player_two_league.startAnimation(playertwotext);
        player_two_nation.startAnimation(playertwotext);

        player_two_club.setVisibility(View.VISIBLE);
        player_two_nation.setVisibility(View.VISIBLE);
        player_two_league.setVisibility(View.VISIBLE);
    }

    // Reveals the fifth draft option and makes its card pickable.
    void revealFifthCard(Bitmap cardfive, Animation playerfive, ImageView player_five_club_image, Animation playerfivetext, ImageView player_five_league_image, ImageView player_five_nation_image, TextView player_five_club, TextView player_five_league, TextView player_five_nation, PlayerObjects tempplayerfive, int button, Bitmap[] bitmaps) {

        // Same reveal as card two, followed by a click listener on the card image itself.
        draftcard5.setImageBitmap(cardfive);
        draftcard5.startAnimation(playerfive);
        draftcard5.setVisibility(View.VISIBLE);

        player_five_club_image.startAnimation(playerfivetext);
        player_five_league_image.startAnimation(playerfivetext);
        player_five_nation_image.startAnimation(playerfivetext);

        player_five_club_image.setVisibility(View.VISIBLE);
        player_five_league_image.setVisibility(View.VISIBLE);
        player_five_nation_image.setVisibility(View.VISIBLE);

        player_five_club.startAnimation(playerfivetext);
        player_five_league.startAnimation(playerfivetext);
        player_five_nation.startAnimation(playerfivetext);

        player_five_club.setVisibility(View.VISIBLE);
        player_five_nation.setVisibility(View.VISIBLE);
        player_five_league.setVisibility(View.VISIBLE);

        // Tapping the fifth card image commits candidate five directly, the same as tapping its
        // layout.
        draftcard5.setOnClickListener(v ->{

            draftInExpandedView(tempplayerfive, testTeam, button, bitmaps);

        });
    }

    // Makes the five draft options pickable: a tap drafts one, a long press previews it.
    void makeOptionsPickable(LinearLayout draftplayer1layout, PlayerObjects tempplayerone, int button, Bitmap[] bitmaps, LinearLayout block, LinearLayout draftplayer2layout, PlayerObjects tempplayertwo, LinearLayout draftplayer3layout, PlayerObjects tempplayerthree, LinearLayout draftplayer4layout, PlayerObjects tempplayerfour, LinearLayout draftplayer5layout, PlayerObjects tempplayerfive) {

        // A long press previews this candidate on the pitch at 1 ms and undoes it at 2001 ms,
        // showing the block view in between. Returning true consumes the long press, so the click
        // listener does not also commit the pick.
        draftplayer1layout.setOnLongClickListener(view1 -> {

            draftplayer1layout.postDelayed(() -> { preview_draft(tempplayerone, testTeam, button, bitmaps);
                block.setVisibility(View.VISIBLE);
            }, 1);

            draftplayer1layout.postDelayed(() -> { end_preview_draft(tempplayerone, testTeam, button);
                block.setVisibility(View.GONE);
            }, 2001);

            return true;
        });

        // A tap commits this candidate into the slot.
        draftplayer1layout.setOnClickListener(v ->{

            draftInExpandedView(tempplayerone, testTeam, button, bitmaps);


        } );


        draftplayer2layout.setOnLongClickListener(view2 -> {

            draftplayer2layout.postDelayed(() -> {   preview_draft(tempplayertwo, testTeam, button, bitmaps);
                block.setVisibility(View.VISIBLE);
            }, 1);

            draftplayer2layout.postDelayed(() -> {  end_preview_draft(tempplayertwo, testTeam, button);
                block.setVisibility(View.GONE);
            }, 2001);


            return true;
        });

        draftplayer2layout.setOnClickListener(v ->{

            draftInExpandedView(tempplayertwo, testTeam, button, bitmaps);


        } );


        draftplayer3layout.setOnLongClickListener(view3 -> {

            draftplayer3layout.postDelayed(()-> {   preview_draft(tempplayerthree, testTeam, button, bitmaps);
                block.setVisibility(View.VISIBLE);
            }, 1);

            draftplayer3layout.postDelayed(()-> {   end_preview_draft(tempplayerthree, testTeam, button);
                block.setVisibility(View.GONE);
            }, 2001);

            return true;
        });

        draftplayer3layout.setOnClickListener(v ->{

            draftInExpandedView(tempplayerthree, testTeam, button, bitmaps);

        } );


        draftplayer4layout.setOnLongClickListener(view4 -> {

            draftplayer4layout.postDelayed(()-> {  preview_draft(tempplayerfour, testTeam, button, bitmaps);
                block.setVisibility(View.VISIBLE);
            }, 1);

            draftplayer4layout.postDelayed(() ->{       end_preview_draft(tempplayerfour, testTeam, button);
                block.setVisibility(View.GONE);
            }, 2001);

            return true;
        });

        draftplayer4layout.setOnClickListener(v ->{

            draftInExpandedView(tempplayerfour, testTeam, button, bitmaps);

        } );


        draftplayer5layout.setOnLongClickListener(view5 -> {

            draftplayer5layout.postDelayed(()-> {   preview_draft(tempplayerfive, testTeam, button, bitmaps);
                block.setVisibility(View.VISIBLE);
            }, 1);

            draftplayer5layout.postDelayed(() -> {   end_preview_draft(tempplayerfive, testTeam, button);
                block.setVisibility(View.GONE);
            }, 2001);

            return true;
        });

        draftplayer5layout.setOnClickListener(v ->{

            draftInExpandedView(tempplayerfive, testTeam, button, bitmaps);

        } );
    }

    /**
     * Puts the candidate into the real team at the slot so chemistry, rating and stars show its
     * effect, then hides the options. The change must be undone by end_preview_draft, which the
     * long-press handler schedules 2001 ms later.
     */
    public void preview_draft(PlayerObjects potentialplayer, TeamObjects testTeam, int button, Bitmap[] bitmaps){

        LinearLayout draftcards = findViewById(R.id.draftoptions);
        TextView playerChemistry = findViewById(R.id.chemistry);
        TextView playerRating = findViewById(R.id.rating);
        ImageView ratingStars = findViewById(R.id.ratingstars);

        // Initiate first animation
        Animation player_preview_animation_one = AnimationUtils.loadAnimation(QuickDraftActivity.this,R.anim.fadeout_repeat);
        Animation player_preview_animation_four = AnimationUtils.loadAnimation(QuickDraftActivity.this,R.anim.your_fade_in_repeat_anim);
        Animation player_preview_animation_five = AnimationUtils.loadAnimation(QuickDraftActivity.this,R.anim.fadeout_repeat);


        // Showing stats for testTeam.squad player
        testTeam.addPlayer(potentialplayer, button);

        playerbuttons[button].setImageBitmap(potentialplayer.drawPlayerObjectsSmall());


        // Alternates fade-out and fade-in at 1, 500, 1000 and 1500 ms, which ends just before the
        // preview is undone at 2001 ms.
        playerbuttons[button].postDelayed(() ->  playerbuttons[button].startAnimation(player_preview_animation_one), 1);
        playerbuttons[button].postDelayed(() ->  playerbuttons[button].startAnimation(player_preview_animation_four), 500);
        playerbuttons[button].postDelayed(() ->  playerbuttons[button].startAnimation(player_preview_animation_five), 1000);
        playerbuttons[button].postDelayed(() ->  playerbuttons[button].startAnimation(player_preview_animation_four), 1500);

        // reDrawFormation sets the bar again after recomputing chemistry. This earlier update uses
        // whatever chemistry the team currently reports.
        determinateBar.setProgress(testTeam.getChemistry());
        reDrawFormation(false);

        testTeam.setRating();
        playerChemistry.setText(Integer.toString(testTeam.getChemistry()));
        playerRating.setText(Integer.toString(testTeam.getRating()));
        ratingStars.setImageResource(testTeam.setRatingStars(testTeam.getRating()));
        // Hides the options so the previewed slot on the pitch is visible.
        draftcards.setVisibility(View.INVISIBLE);

    }

    /**
     * Undoes preview_draft: clears the pressed look, removes the candidate from the slot, restores
     * the empty-slot image, recomputes the stats and shows the options again.
     */
    public void end_preview_draft(PlayerObjects potentialplayer, TeamObjects testTeam, int button){

        previewing = false;

        LinearLayout draftplayer1layout = findViewById(R.id.draftplayer1_layout);
        LinearLayout draftplayer2layout = findViewById(R.id.draftplayer2_layout);
        LinearLayout draftplayer3layout = findViewById(R.id.draftplayer3_layout);
        LinearLayout draftplayer4layout = findViewById(R.id.draftplayer4_layout);
        LinearLayout draftplayer5layout = findViewById(R.id.draftplayer5_layout);

        // Clears the pressed state the long press left on all five option layouts.
        draftplayer1layout.setPressed(false);
        draftplayer2layout.setPressed(false);
        draftplayer3layout.setPressed(false);
        draftplayer4layout.setPressed(false);
        draftplayer5layout.setPressed(false);

        LinearLayout draftcards = findViewById(R.id.draftoptions);
        TextView playerChemistry = findViewById(R.id.chemistry);
        TextView playerRating = findViewById(R.id.rating);
        ImageView ratingStars = findViewById(R.id.ratingstars);
        draftcards.bringToFront();

        // Removing the previewed player again
        testTeam.removePlayer(button);

        playerbuttons[button].setImageResource(R.drawable.seasonsnineteen);
        determinateBar.setProgress(testTeam.getChemistry());
        reDrawFormation(false);

        testTeam.setRating();
        playerChemistry.setText(Integer.toString(testTeam.getChemistry()));
        playerRating.setText(Integer.toString(testTeam.getRating()));
        ratingStars.setImageResource(testTeam.setRatingStars(testTeam.getRating()));
        draftcards.setVisibility(View.VISIBLE);


    }

    /**
     * Commits the candidate to the slot: adds it to the team, hides all option cards and their
     * info, returns the card bitmaps to the pool and refreshes the pitch and the stats.
     */
    public void draftInExpandedView(PlayerObjects potentialplayer, TeamObjects testTeam, int button, Bitmap[] bitmaps){

        LinearLayout draftcards = findViewById(R.id.draftoptions);
        TextView playerChemistry = findViewById(R.id.chemistry);
        TextView playerRating = findViewById(R.id.rating);
        ImageView ratingStars = findViewById(R.id.ratingstars);

        // Showing stats for testTeam.squad player
        testTeam.addPlayer(potentialplayer, button);

        draftcard1.setVisibility(View.INVISIBLE);
        draftcard2.setVisibility(View.INVISIBLE);
        draftcard3.setVisibility(View.INVISIBLE);
        draftcard4.setVisibility(View.INVISIBLE);
        draftcard5.setVisibility(View.INVISIBLE);
        // Return the draft card bitmaps to the pool
        for (Bitmap ii:bitmaps) {
            GlideBitmapPool.putBitmap(ii);
        }

        // Clears any click listener on the slot. Touches still reach onTouch, which now sees a
        // filled slot.
        playerbuttons[button].setOnClickListener(null);
        playerbuttons[button].setImageBitmap(potentialplayer.drawPlayerObjectsSmall());

        determinateBar.setProgress(testTeam.getChemistry());
        reDrawFormation(false);

        testTeam.setRating();
        playerChemistry.setText(Integer.toString(testTeam.getChemistry()));
        playerRating.setText(Integer.toString(testTeam.getRating()));
        ratingStars.setImageResource(testTeam.setRatingStars(testTeam.getRating()));
        draftcards.setVisibility(View.INVISIBLE);
        // Raises the pitch players and then the substitute rows above the hidden options.
        RelativeLayout players = findViewById(R.id.players);
        players.bringToFront();
        allsubs.bringToFront();

        // Hide the info of the draft options
        TextView player_one_league= findViewById(R.id.player_1_league);
        TextView player_one_club= findViewById(R.id.player_1_club);
        TextView player_one_nation= findViewById(R.id.player_1_nation);


        player_one_league.setVisibility(View.INVISIBLE);
        player_one_club.setVisibility(View.INVISIBLE);
        player_one_nation.setVisibility(View.INVISIBLE);

        TextView player_two_league= findViewById(R.id.player_2_league);
        TextView player_two_club= findViewById(R.id.player_2_club);
        TextView player_two_nation= findViewById(R.id.player_2_nation);

        player_two_league.setVisibility(View.INVISIBLE);
        player_two_club.setVisibility(View.INVISIBLE);
        player_two_nation.setVisibility(View.INVISIBLE);


        TextView player_three_league= findViewById(R.id.player_3_league);
        TextView player_three_club= findViewById(R.id.player_3_club);
        TextView player_three_nation= findViewById(R.id.player_3_nation);

        player_three_league.setVisibility(View.INVISIBLE);
        player_three_club.setVisibility(View.INVISIBLE);
        player_three_nation.setVisibility(View.INVISIBLE);


        TextView player_four_league= findViewById(R.id.player_4_league);
        TextView player_four_club= findViewById(R.id.player_4_club);
        TextView player_four_nation= findViewById(R.id.player_4_nation);

        player_four_league.setVisibility(View.INVISIBLE);
        player_four_club.setVisibility(View.INVISIBLE);
        player_four_nation.setVisibility(View.INVISIBLE);


        TextView player_five_league= findViewById(R.id.player_5_league);
        TextView player_five_club= findViewById(R.id.player_5_club);
        TextView player_five_nation= findViewById(R.id.player_5_nation);

        player_five_league.setVisibility(View.INVISIBLE);
        player_five_club.setVisibility(View.INVISIBLE);
        player_five_nation.setVisibility(View.INVISIBLE);


        ImageView player_one_league_image= findViewById(R.id.player_1_league_image);
        ImageView player_one_nation_image= findViewById(R.id.player_1_nation_image);
        ImageView player_one_club_image= findViewById(R.id.player_1_club_image);

        ImageView player_two_league_image= findViewById(R.id.player_2_league_image);
        ImageView player_two_nation_image= findViewById(R.id.player_2_nation_image);
        ImageView player_two_club_image= findViewById(R.id.player_2_club_image);

        ImageView player_three_league_image= findViewById(R.id.player_3_league_image);
        ImageView player_three_nation_image= findViewById(R.id.player_3_nation_image);
        ImageView player_three_club_image= findViewById(R.id.player_3_club_image);

        ImageView player_four_league_image= findViewById(R.id.player_4_league_image);
        ImageView player_four_nation_image= findViewById(R.id.player_4_nation_image);
        ImageView player_four_club_image= findViewById(R.id.player_4_club_image);

        ImageView player_five_league_image= findViewById(R.id.player_5_league_image);
        ImageView player_five_nation_image= findViewById(R.id.player_5_nation_image);
        ImageView player_five_club_image= findViewById(R.id.player_5_club_image);

        player_one_club_image.setVisibility(View.INVISIBLE);
        player_one_league_image.setVisibility(View.INVISIBLE);
        player_one_nation_image.setVisibility(View.INVISIBLE);

        player_two_club_image.setVisibility(View.INVISIBLE);
        player_two_league_image.setVisibility(View.INVISIBLE);
        player_two_nation_image.setVisibility(View.INVISIBLE);

        player_three_club_image.setVisibility(View.INVISIBLE);
        player_three_league_image.setVisibility(View.INVISIBLE);
        player_three_nation_image.setVisibility(View.INVISIBLE);

        player_four_club_image.setVisibility(View.INVISIBLE);
        player_four_league_image.setVisibility(View.INVISIBLE);
        player_four_nation_image.setVisibility(View.INVISIBLE);

        player_five_club_image.setVisibility(View.INVISIBLE);
        player_five_league_image.setVisibility(View.INVISIBLE);
        player_five_nation_image.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onResume() {
        // The pitch is only redrawn on return to this screen when no options are showing.
        super.onResume();

        LinearLayout draftcards = findViewById(R.id.draftoptions);
        if(draftcards.getVisibility() != View.VISIBLE){
            reDrawFormation(false);
        }

    }

    @Override
    public void onBackPressed() {

        // Back only leaves before the draft starts, while the hint layout with the start button is
        // still visible. Afterwards it shows a toast and stays.
        LinearLayout hintbuttonlayout  = findViewById(R.id.hintbuttonlayout);
        if(hintbuttonlayout.getVisibility() == View.VISIBLE){
        }else{
            Toast.makeText(QuickDraftActivity.this, R.string.draftnotcollected,  Toast.LENGTH_LONG).show();
            return;
        }

        super.onBackPressed();

    }


    // Positions the player views for the formation and draws the chemistry lines
    public void reDrawFormation(boolean first){

        // The display width is read again here, and the position tables are scaled to it.
        Display display = getWindowManager().getDefaultDisplay();
        FrameLayout maketeamlayoutbase = findViewById(R.id.maketeamlayoutbase);

        final int screenwidth = display.getWidth();
        // A new ImageView for the lines is created on every call and added to connectionlayout at
        // the end.
        ImageView connectionLines = new ImageView(this);
        connectionLines.setImageDrawable(null);
        // Colour scale used for position labels and lines: red is weakest, gold is middle and
        // green is strongest. White is used for labels with no link score.
        final int white =  Color.parseColor("#ffffff");
        final int red = Color.parseColor("#FD351E");
        final int gold =  Color.parseColor("#C19C2F");
        final int green =  Color.parseColor("#65FF00");


        // Set Up Position objects holding both location data and text data
        int positions[][][] = FormationData.setPositions(screenwidth);
        String posnames[][][] = FormationData.setPositionNames();
        String posbasenames[][][] = FormationData.setPositionBaseNames();
        String linehighlights[][][] = FormationData.setChemConnections();
        TextView playerChemistry = findViewById(R.id.chemistry);
        TextView playerRating = findViewById(R.id.rating);
        ImageView ratingStars = findViewById(R.id.ratingstars);

        // Initial setup for connections and stuff for chemistry

        int formation = this.formation;
        // Chemistry is recalculated before any per-player or line chemistry is read below.
        testTeam.calculateChemistry();

        // Text of them player roles
        for (int i = 0; i < 11; i++) {

            positiontext[i].setText(posbasenames[formation][i][0]);
            positiontext[i].setTextSize(9);
            positiontext[i].setTextColor(white);
        }
        // Chemistry of each player
        for (int i = 0; i < 11; i++) {

            // getPlayerChemistry returns text. It is shown as is here and parsed as an integer for
            // the bars.
            chemtext[i].setText(testTeam.getPlayerChemistry(testTeam, i));
            chemtext[i].setTextSize(9);
        }
        // The base of player
        // First stage is to set up the basic position of every item
        for (int basex = 0; basex < 11; basex++) {

            // Every call first resets each view to its raw anchor, so the measured-size shifts
            // below are applied once from the anchor rather than adding up across redraws. For
            // example, an anchor of (200, 100) is placed at (200, 170).
            playerbuttons[basex].setX(positions[formation][basex][0]);
            playerbuttons[basex].setY(positions[formation][basex][1] * 1.7f);

            playerbase[basex].setX(positions[formation][basex][0]);
            playerbase[basex].setY(positions[formation][basex][1] * 1.7f);

            positiontext[basex].setX(positions[formation][basex][0]);
            positiontext[basex].setY(positions[formation][basex][1] * 1.7f);

            chemtext[basex].setX(positions[formation][basex][0]);
            chemtext[basex].setY(positions[formation][basex][1] * 1.7f);

        }

        // Chemistry of each player progress bar setup
        for(int s = 0; s < 11; s++){

            // Each player bar runs from 0 to 10. The chemistry text must parse as an integer, or
            // Integer.valueOf throws.
            chemistry_progress[s].setMax(10);
            chemistry_progress[s].setX(positions[formation][s][0]);
            chemistry_progress[s].setY(positions[formation][s][1] * 1.7f);
            chemistry_progress[s].setProgress(Integer.valueOf(testTeam.getPlayerChemistry(testTeam, s)));

        }

        // Re-fetched here because the offset and z-order steps at the end use this field.
        players = findViewById(R.id.players);

        // Shift the views by their measured size; on the first draw this waits for the layout pass
        if(!first){

            // set Player Button Position
            for (int basex = 0; basex < 11; basex++) {

                // Centres the button on the anchor horizontally and puts its bottom edge on the
                // anchor. For example, a 120 by 160 button at (200, 170) moves to (140, 10).
                int bHeight = playerbuttons[basex].getMeasuredHeight();
                int bWidth = playerbuttons[basex].getMeasuredWidth();
                float basex2 = playerbuttons[basex].getX() - ((bWidth * 50) / 100);
                float basey2 = playerbuttons[basex].getY() - bHeight;


                playerbuttons[basex].setX(basex2);
                playerbuttons[basex].setY(basey2);

            }

            // Set Player Base Position
            for (int i = 0; i < 11; i++) {
                int playerwidth = playerbase[i].getMeasuredWidth();
                int playerheight = playerbase[i].getMeasuredHeight();

                // The base moves up by 4/5 of its height and left by half its width. For example,
                // a 100 by 80 base moves up 64 and left 50.
                float playerbasex = playerbase[i].getY() - (playerheight * 4) / 5;
                float playerbasey = playerbase[i].getX() - (playerwidth * 32) / 64;
                playerbase[i].setY(playerbasex);
                playerbase[i].setX(playerbasey);

            }

            // Position Text to correct place
            for (int k = 0; k < 11; k++) {
                int playerwidth = playerbase[k].getMeasuredWidth();
                int playerheight = playerbase[k].getMeasuredHeight();

                // The position label moves up by 1/16 of the base height and left by 71% of the
                // base width, using integer division. With an 80-high base the lift is 80*2/32 =
                // 5.
                float positiontexty = positiontext[k].getY() - (playerheight * 2) / 32;
                float positiontextx = positiontext[k].getX() - (playerwidth * 71) / 100;
                positiontext[k].setY(positiontexty);
                positiontext[k].setX(positiontextx);

            }

            // Chemistry Text to correct place
            for (int l = 0; l < 11; l++) {
                int playerwidth = playerbase[l].getMeasuredWidth();
                int playerheight = playerbase[l].getMeasuredHeight();

                float chemtexty = chemtext[l].getY() - (playerheight * 2) / 32;
                // The chemistry text moves up by the same 1/16 of the base height and right by
                // 1/16 of the base width.
                float chemtextx = chemtext[l].getX() + (playerwidth * 2) / 32;
                chemtext[l].setY(chemtexty);
                chemtext[l].setX(chemtextx);

            }

            // Chemistry Bar to correct place
            for (int m = 0; m < 11; m++) {
                int playerwidth = playerbase[m].getMeasuredWidth();
                int playerheight = playerbase[m].getMeasuredHeight();

                // The bar moves down by 1/32 of the base height and left by 24% of the base width.
                // With a 100-wide base that is 24 pixels.
                float chemistry_progressy = chemistry_progress[m].getY() + (playerheight * 1) / 32;
                float chemistry_progressx = chemistry_progress[m].getX() - (playerwidth * 12) / 50;
                chemistry_progress[m].setY(chemistry_progressy);
                chemistry_progress[m].setX(chemistry_progressx);

            }

        }

        else{
            // On the first draw the measured sizes are still zero, so the same shifts are posted
            // to run later, after the frame has had a chance to measure its children.
            maketeamlayoutbase.post(()-> {

                // Size to correct stuff according to size of screen etc
                for (int basex = 0; basex < 11; basex++) {

                    int bHeight = playerbuttons[basex].getMeasuredHeight();
                    int bWidth = playerbuttons[basex].getMeasuredWidth();
                    float basex2 = playerbuttons[basex].getX() - ((bWidth * 50) / 100);
                    float basey2 = playerbuttons[basex].getY() - bHeight;

                    playerbuttons[basex].setX(basex2);
                    playerbuttons[basex].setY(basey2);

                }

                for (int i = 0; i < 11; i++) {
                    int playerwidth = playerbase[i].getMeasuredWidth();
                    int playerheight = playerbase[i].getMeasuredHeight();

                    float playerbasex = playerbase[i].getY() - (playerheight * 4) / 5;
                    float playerbasey = playerbase[i].getX() - (playerwidth * 32) / 64;
                    playerbase[i].setY(playerbasex);
                    playerbase[i].setX(playerbasey);

                }

                for (int k = 0; k < 11; k++) {
                    int playerwidth = playerbase[k].getMeasuredWidth();
                    int playerheight = playerbase[k].getMeasuredHeight();

                    float positiontexty = positiontext[k].getY() - (playerheight * 2) / 32;
                    float positiontextx = positiontext[k].getX() - (playerwidth * 71) / 100;
                    positiontext[k].setY(positiontexty);
                    positiontext[k].setX(positiontextx);

                }

                for (int l = 0; l < 11; l++) {
                    int playerwidth = playerbase[l].getMeasuredWidth();
                    int playerheight = playerbase[l].getMeasuredHeight();

                    float chemtexty = chemtext[l].getY() - (playerheight * 2) / 32;
                    float chemtextx = chemtext[l].getX() + (playerwidth * 2) / 32;
                    chemtext[l].setY(chemtexty);
                    chemtext[l].setX(chemtextx);

                }

                for (int m = 0; m < 11; m++) {
                    int playerwidth = playerbase[m].getMeasuredWidth();
                    int playerheight = playerbase[m].getMeasuredHeight();

                    float chemistry_progressy = chemistry_progress[m].getY() + (playerheight * 1) / 32;
                    float chemistry_progressx = chemistry_progress[m].getX() - (playerwidth * 12) / 50;
                    chemistry_progress[m].setY(chemistry_progressy);
                    chemistry_progress[m].setX(chemistry_progressx);

                }

            } );
        }
        // Each starter gets a link score from 0 to 4 that picks its label colour: 0 white, 1 red,
        // 2 and 3 gold, 4 green. Any other value keeps the white set earlier.
        int teamstats[] = testTeam.getBaseChemistry();
        for (int u = 0; u < 11; u++) {
            if (teamstats[u] == 0) {
                positiontext[u].setText(posbasenames[formation][u][0]);
                positiontext[u].setTextSize(9);
                positiontext[u].setTextColor(white);
            }
            if (teamstats[u] == 1) {
                positiontext[u].setText(posbasenames[formation][u][0]);
                positiontext[u].setTextSize(9);
                positiontext[u].setTextColor(red);
            }
            if (teamstats[u] == 2) {
                positiontext[u].setText(posbasenames[formation][u][0]);
                positiontext[u].setTextSize(9);
                positiontext[u].setTextColor(gold);

            }
            if (teamstats[u] == 3) {
                positiontext[u].setText(posbasenames[formation][u][0]);
                positiontext[u].setTextSize(9);
                positiontext[u].setTextColor(gold);
            }
            if (teamstats[u] == 4) {
                positiontext[u].setText(posbasenames[formation][u][0]);
                positiontext[u].setTextSize(9);
                positiontext[u].setTextColor(green);
            }

        }

        // Lines use the raw anchors, not the shifted view positions, so they meet at the anchor
        // points whatever the measured sizes are.
        float[][] playerposition = new float[11][2];

        for (int t = 0; t < 11; t++) {

            playerposition[t][0] = positions[formation][t][0];
            playerposition[t][1] = positions[formation][t][1] * 1.7f;
        }

        // The bitmap comes from the pool only on the first call. Later calls reuse it, so all
        // redraws paint into the same WIDTH by HEIGHT image.
        if (bmp == null) {
            bmp = GlideBitmapPool.getBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        }
        Canvas tempCanvas = new Canvas(bmp);
        // Clearing to transparent first removes the previous redraw's lines before the new ones
        // are painted.
        tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setColor(red);

        int startSlot;
        int endSlot;
        int lineChemistry[];

        // Each entry in the connection table names two positions. They are matched against
        // posnames to find the two slots. A name that is not found leaves its slot at 0, and with
        // duplicate names the last match wins.
        for (int s = 0; s < linehighlights[formation].length; s++) {

            // Index s of the line chemistry array lines up with entry s of the connection table
            // for this formation.
            lineChemistry = testTeam.getLineChemistry();

            String startPosition = linehighlights[formation][s][0];
            String endPosition = linehighlights[formation][s][1];

            startSlot = 0;
            endSlot = 0;

            for (int t = 0; t < 11; t++) {
                if (startPosition.equals(posnames[formation][t][0])) {
                    startSlot = t;
                }
            }
            for (int t = 0; t < 11; t++) {
                if (endPosition.equals(posnames[formation][t][0])) {
                    endSlot = t;
                }
            }

            // A line value of 0 paints red, 3 gold and 6 green. Any other value keeps the colour
            // the previous line used.
            if (lineChemistry[s] == 0) {
                paint.setColor(red);
            }
            if (lineChemistry[s] == 3) {
                paint.setColor(gold);
            }
            if (lineChemistry[s] == 6) {
                paint.setColor(green);
            }

            tempCanvas.drawLine(playerposition[startSlot][0], playerposition[startSlot][1], playerposition[endSlot][0], playerposition[endSlot][1], paint);
        }


        // The rating is recomputed here, so callers that set it just before get the same value.
        testTeam.setRating();
        playerChemistry.setText(Integer.toString(testTeam.getChemistry()));
        playerRating.setText(Integer.toString(testTeam.getRating()));
        ratingStars.setImageResource(testTeam.setRatingStars(testTeam.getRating()));

        // Drawing bitmap for background for Positions
        connectionLines.setImageBitmap(bmp);


        // Re-Drawing Player Position
        determinateBar.setProgress(testTeam.getChemistry());

        // Layouts for re-setting up stuff
        float offset = screenwidth / 100;
        playerbaselayout.setY(offset);
        players.setY(offset);
        // Adds this call's line image. The bitmap it shows is the shared bmp drawn above.
        connectionlayout.addView(connectionLines);
        connectionlayout.bringToFront();
        connectionlayout.setY(offset);
        // Final stacking order from bottom to top: lines, bases, players, then the options, so
        // open options stay above the pitch.
        playerbaselayout.bringToFront();
        players.bringToFront();
        final LinearLayout draftcards = findViewById(R.id.draftoptions);
        draftcards.bringToFront();

    }

    // To start dragging the custom view
    public void startDragFunction(View v, MotionEvent event, int button){

        // The button index is used as both label and plain text of the ClipData
        CharSequence itemlabel = Integer.toString(button);
        // The ClipData text is parsed back into an integer on drop, so it must stay the plain slot
        // index.
        CharSequence itemdata = Integer.toString(button);

        ClipData newData = ClipData.newPlainText(itemlabel, itemdata);
        ClipData dragData = newData;

        // Instantiates the drag shadow builder.
        @SuppressWarnings("deprecation")
        View.DragShadowBuilder pitchview = new View.DragShadowBuilder(v);

        // Starts the drag

        v.startDrag(dragData  // the data to be dragged
                ,pitchview  // the drag shadow builder
                ,v       // the dragged view as local state
                ,0          // flags (not currently used, set to 0)
        );

        // Clearing the flag means further touch events do not start a second drag until another
        // long press arms it again.
        isLongPress = false;
    }

    /**
     * Turns raw touches on a filled slot into taps and long presses for onTouchControl.
     */
    private class Gesture extends GestureDetector.SimpleOnGestureListener {


        @Override
        public void onLongPress(MotionEvent event) {

            // Vibration for onclick player to start drag.
            Vibrator newVibrate = (Vibrator) QuickDraftActivity.this.getSystemService(QuickDraftActivity.this.VIBRATOR_SERVICE);
            // A 100 ms buzz marks the start of a drag. Hiding the substitute rows clears the pitch
            // for the drop, and ACTION_DRAG_ENDED shows them again.
            newVibrate.vibrate(100);
            allsubs.setVisibility(View.GONE);
            isLongPress = true;


        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning true makes gestureDetector.onTouchEvent report a single tap, which
            // onTouchControl uses to open the player details.
            return true;
        }


    }


    // Display expanded player details when click on player

    public void displayPlayerDetails(PlayerObjects potentialplayer, int button) {


        // Fills and shows the large player panel for the touched slot. The back button only hides
        // it again.
        final LinearLayout playerdetails = findViewById(R.id.expandedplayerview);
        ImageView playercard = findViewById(R.id.expandedplayercard2);
        TextView player_nation = findViewById(R.id.player_nation2);
        TextView player_league = findViewById(R.id.player_league2);
        TextView player_team = findViewById(R.id.player_team2);
        TextView playername = findViewById(R.id.player_name2);
        TextView position = findViewById(R.id.player_position2);
        ImageButton backtoteam = findViewById(R.id.backtoteam);
        TextView player_chemistry = findViewById(R.id.player_chemistry);

        playerdetails.setVisibility(View.VISIBLE);
        player_nation.setText(potentialplayer.nation.toUpperCase());
        player_league.setText(potentialplayer.league.toUpperCase());
        player_team.setText(potentialplayer.club.toUpperCase());
        playercard.setImageBitmap(potentialplayer.drawPlayerObjects());
        position.setText(potentialplayer.position);

        String name = potentialplayer.firstName + " " + potentialplayer.lastName;
        name  = name.toUpperCase();
        // Determine if text needs to be smaller
        if(name.length() > 40) {
            playername.setTextSize(9);
        }
        playername.setText(name);

        // Starters show their chemistry text for the slot. Substitute slots 11 to 22 show a fixed
        // label instead.
        if(button <11){
            // Player chemistry in draft
            player_chemistry.setText(testTeam.getPlayerChemistry(testTeam, button));
        }

        else{
            player_chemistry.setText("SUBSTITUTE");
        }


        playerdetails.setVisibility(View.VISIBLE);
        playerdetails.bringToFront();

        backtoteam.setOnClickListener((view)-> {

            playerdetails.setVisibility(View.INVISIBLE);
        });
    }

    // If player onLongPressed(), check where the view is being dragged over and adjust accordingly
    private class MyDragListener implements View.OnDragListener {
        /**
         * Slot index under the drag, derived from the receiving view's resource name.
         */
        int baseint;
        int intitialid;

        @Override
        public boolean onDrag(final View v, DragEvent event) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:

                    // The slot index comes from the digits of the view's resource name minus one.
                    // For example, "player7" keeps "7" and gives 6, which matches its position in
                    // playerbuttons.
                    intitialid = Integer.parseInt(getResources().getResourceEntryName(v.getId()).replaceAll("\\D+","") )- 1;

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:

                    // A four-corner frame marks the slot being hovered.
                    v.setBackgroundResource(R.drawable.fourcorners);

                    baseint = Integer.parseInt(getResources().getResourceEntryName(v.getId()).replaceAll("\\D+","") )- 1;
                    // Only starting slots (below 11) have a base image to highlight. Substitutes
                    // get only the frame.
                    if(baseint < 11) {
                        playerbase[baseint].setImageResource(R.drawable.fut19playerbasetwo);
                    }

                    break;

                case DragEvent.ACTION_DRAG_EXITED:


                    baseint = Integer.parseInt(getResources().getResourceEntryName(v.getId()).replaceAll("\\D+","") )- 1;
                    if(baseint < 11) {
                        playerbase[baseint].setImageResource(R.drawable.fut19playerbase);
                    }
                    v.setBackgroundColor(Color.parseColor("#00000000"));

                    break;

                case DragEvent.ACTION_DRAG_ENDED:

                    // Posted to run after the drag finishes, so the substitute rows and arrow come
                    // back on top.
                    allsubs.post(()-> {
                        subssup.setVisibility(View.VISIBLE);
                        allsubs.setVisibility(View.VISIBLE);
                        allsubs.bringToFront();
                        firstplayer = 1;
                    });

                    break;

                case DragEvent.ACTION_DROP:

                    // The drop target's base image is reset, and its slot becomes the second side
                    // of the swap.
                    baseint = Integer.parseInt(getResources().getResourceEntryName(v.getId()).replaceAll("\\D+","") )- 1;
                    if(baseint < 11){
                        // Parse in number of button
                        playerbase[baseint].setImageResource(R.drawable.fut19playerbase);
                    }

                    ClipData clipping = event.getClipData();
                    ClipData.Item drawview = clipping.getItemAt(0);

                    // Index of the dragged button
                    throwButton = Integer.parseInt(drawview.getText().toString());

                    // Swap the two players in the team
                    testTeam.switchPlayers(throwButton,baseint);

                    // Both buttons must currently show a BitmapDrawable, or the cast throws. The
                    // images are swapped to match the team swap above.
                    Bitmap tempatransfer = ((BitmapDrawable)playerbuttons[throwButton].getDrawable()).getBitmap();
                    Bitmap tempbtransfer = ((BitmapDrawable)playerbuttons[baseint].getDrawable()).getBitmap();

                    playerbuttons[baseint].setImageBitmap(tempatransfer);
                    playerbuttons[throwButton].setImageBitmap(tempbtransfer);


                    // This is a notifier to re-draw information
                    reDrawFormation(false);

                    Vibrator newVibrate = (Vibrator) QuickDraftActivity.this.getSystemService(QuickDraftActivity.this.VIBRATOR_SERVICE);
                    // A short 50 ms buzz confirms the drop, against 100 ms when the drag starts.
                    newVibrate.vibrate(50);

                    v.setBackgroundColor(Color.parseColor("#00000000"));
                    break;


                default:
                    break;
            }

            // Returning true on ACTION_DRAG_STARTED keeps this view receiving the later events of
            // the same drag, including enter, exit and drop.
            return true;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

            switch (v.getId()) {

                case R.id.player1:
                    onTouchControl(0, v, event);
                    break;
                case R.id.player2:
                    onTouchControl(1, v, event);
                    break;
                case R.id.player3:
                    onTouchControl(2, v, event);
                    break;
                case R.id.player4:
                    onTouchControl(3, v, event);
                    break;
                case R.id.player5:
                    onTouchControl(4, v, event);
                    break;
                case R.id.player6:
                    onTouchControl(5, v, event);
                    break;
                case R.id.player7:
                    onTouchControl(6, v, event);
                    break;
                case R.id.player8:
                    onTouchControl(7, v, event);
                    break;
                case R.id.player9:
                    onTouchControl(8, v, event);
                    break;
                case R.id.player10:
                    onTouchControl(9, v, event);
                    break;
                case R.id.player11:
                    onTouchControl(10, v, event);
                    break;
                case R.id.player12:
                    onTouchControl(11, v, event);
                    break;
                case R.id.player13:
                    onTouchControl(12, v, event);
                    break;
                case R.id.player14:
                    onTouchControl(13, v, event);
                    break;
                case R.id.player15:
                    onTouchControl(14, v, event);
                    break;
                case R.id.player16:
                    onTouchControl(15, v, event);
                    break;
                case R.id.player17:
                    onTouchControl(16, v, event);
                    break;
                case R.id.player18:
                    onTouchControl(17, v, event);
                    break;
                case R.id.player19:
                    onTouchControl(18, v, event);
                    break;
                case R.id.player20:
                    onTouchControl(19, v, event);
                    break;
                case R.id.player21:
                    onTouchControl(20, v, event);
                    break;
                case R.id.player22:
                    onTouchControl(21, v, event);
                    break;
                case R.id.player23:
                    onTouchControl(22, v, event);
                    break;
                default:
                    // A view that is not one of the 23 player buttons is consumed without action.
                    return true;
            }

        // Returning false for player buttons lets the button's own touch handling run after this
        // listener.
        return false;
    }

    /**
     * An empty slot opens the draft options on the finger-down event only, so one touch draws one
     * set. A filled slot passes every event to the gesture detector, and once a long press has
     * armed isLongPress the next event starts a drag.
     */
    private void onTouchControl(int button, final View v, final MotionEvent event){

        final TinyDB tinyDB = new TinyDB(getApplicationContext());

        if(testTeam.squad[button] == null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Drafting Player from option called
            draftPlayer(button);
            // Stored after draftPlayer so the re-draft button, which reads this key, redraws
            // options for the same slot.
            tinyDB.putInt("button", button);
        }else if(testTeam.squad[button] != null) {
            if (gestureDetector.onTouchEvent(event)){
                // A single tap on a filled slot opens its details. A long press does not reach
                // here, because the detector only returns true for the tap.
                displayPlayerDetails(testTeam.squad[button], button);
            }

            if (isLongPress) {

                startDragFunction(v, event, button);

            }
        }

    }

    // Finds the pitch views and registers the touch listener on the starting eleven
    private void setViews (){


        // Fills the fields for the option cards, the pitch layouts and the four 11-entry arrays,
        // and the 23-entry button array, in slot order.
        draftcard1 = findViewById(R.id.draftcard1);
        draftcard2 = findViewById(R.id.draftcard2);
        draftcard3 = findViewById(R.id.draftcard3);
        draftcard4 = findViewById(R.id.draftcard4);
        draftcard5 = findViewById(R.id.draftcard5);

        playerbaselayout = findViewById(R.id.playerbaselayout);
        connectionlayout = findViewById(R.id.connectionlayout);
        playerbaselayout.setVisibility(View.INVISIBLE);
        connectionlayout.setVisibility(View.INVISIBLE);

        players = findViewById(R.id.players);

        // Setup ProgressBars for Player Chemistry
        chemistry_progress = new ProgressBar[11];
        chemistry_progress[0] = findViewById(R.id.progress_player1);
        chemistry_progress[1] = findViewById(R.id.progress_player2);
        chemistry_progress[2] = findViewById(R.id.progress_player3);
        chemistry_progress[3] = findViewById(R.id.progress_player4);
        chemistry_progress[4] = findViewById(R.id.progress_player5);
        chemistry_progress[5] = findViewById(R.id.progress_player6);
        chemistry_progress[6] = findViewById(R.id.progress_player7);
        chemistry_progress[7] = findViewById(R.id.progress_player8);
        chemistry_progress[8] = findViewById(R.id.progress_player9);
        chemistry_progress[9] = findViewById(R.id.progress_player10);
        chemistry_progress[10] = findViewById(R.id.progress_player11);

        // Position Text
        positiontext = new TextView[11];
        positiontext[0] = findViewById(R.id.positiontext1);
        positiontext[1] = findViewById(R.id.positiontext2);
        positiontext[2] = findViewById(R.id.positiontext3);
        positiontext[3] = findViewById(R.id.positiontext4);
        positiontext[4] = findViewById(R.id.positiontext5);
        positiontext[5] = findViewById(R.id.positiontext6);
        positiontext[6] = findViewById(R.id.positiontext7);
        positiontext[7] = findViewById(R.id.positiontext8);
        positiontext[8] = findViewById(R.id.positiontext9);
        positiontext[9] = findViewById(R.id.positiontext10);
        positiontext[10] = findViewById(R.id.positiontext11);

        // Chemistry for each Player Text
        chemtext = new TextView[11];
        chemtext[0] = findViewById(R.id.chemtext1);
        chemtext[1] = findViewById(R.id.chemtext2);
        chemtext[2] = findViewById(R.id.chemtext3);
        chemtext[3] = findViewById(R.id.chemtext4);
        chemtext[4] = findViewById(R.id.chemtext5);
        chemtext[5] = findViewById(R.id.chemtext6);
        chemtext[6] = findViewById(R.id.chemtext7);
        chemtext[7] = findViewById(R.id.chemtext8);
        chemtext[8] = findViewById(R.id.chemtext9);
        chemtext[9] = findViewById(R.id.chemtext10);
        chemtext[10] = findViewById(R.id.chemtext11);

        // Doing the base of each player
        playerbase = new ImageView[11];
        playerbase[0] = findViewById(R.id.playerbase1);
        playerbase[1] = findViewById(R.id.playerbase2);
        playerbase[2] = findViewById(R.id.playerbase3);
        playerbase[3] = findViewById(R.id.playerbase4);
        playerbase[4] = findViewById(R.id.playerbase5);
        playerbase[5] = findViewById(R.id.playerbase6);
        playerbase[6] = findViewById(R.id.playerbase7);
        playerbase[7] = findViewById(R.id.playerbase8);
        playerbase[8] = findViewById(R.id.playerbase9);
        playerbase[9] = findViewById(R.id.playerbase10);
        playerbase[10] = findViewById(R.id.playerbase11);

        // Stuff for the player Buttons
        playerbuttons = new ImageButton[23];
        playerbuttons[0] = findViewById(R.id.player1);
        playerbuttons[1] = findViewById(R.id.player2);
        playerbuttons[2] = findViewById(R.id.player3);
        playerbuttons[3] = findViewById(R.id.player4);
        playerbuttons[4] = findViewById(R.id.player5);
        playerbuttons[5] = findViewById(R.id.player6);
        playerbuttons[6] = findViewById(R.id.player7);
        playerbuttons[7] = findViewById(R.id.player8);
        playerbuttons[8] = findViewById(R.id.player9);
        playerbuttons[9] = findViewById(R.id.player10);
        playerbuttons[10] = findViewById(R.id.player11);

        // Sub 1 positions - 11
        playerbuttons[11] = findViewById(R.id.player12);
        playerbuttons[12] = findViewById(R.id.player13);
        playerbuttons[13] = findViewById(R.id.player14);
        playerbuttons[14] = findViewById(R.id.player15);
        playerbuttons[15] = findViewById(R.id.player16);
        playerbuttons[16] = findViewById(R.id.player17);
        playerbuttons[17] = findViewById(R.id.player18);
        // Sub 2 positions - 18
        playerbuttons[18] = findViewById(R.id.player19);
        playerbuttons[19] = findViewById(R.id.player20);
        playerbuttons[20] = findViewById(R.id.player21);
        playerbuttons[21] = findViewById(R.id.player22);
        playerbuttons[22] = findViewById(R.id.player23);


        // Adding setOnTouchListener
        playerbuttons[0].setOnTouchListener(this);
        playerbuttons[1].setOnTouchListener(this);
        playerbuttons[2].setOnTouchListener(this);
        playerbuttons[3].setOnTouchListener(this);
        playerbuttons[4].setOnTouchListener(this);
        playerbuttons[5].setOnTouchListener(this);
        playerbuttons[6].setOnTouchListener(this);
        playerbuttons[7].setOnTouchListener(this);
        playerbuttons[8].setOnTouchListener(this);
        playerbuttons[9].setOnTouchListener(this);
        playerbuttons[10].setOnTouchListener(this);


    }

    @Override
    protected void onDestroy() {
        // No cleanup beyond the framework's own. The pooled lines bitmap and the billing client
        // are not released here.
        super.onDestroy();
    }

    private int getFlagID(String flagCode) {

        // A flag drawable is named by the nation in lower case with spaces as underscores. For
        // example, "New Zealand" becomes "new_zealand".
        String flagfix = flagCode.toLowerCase().replaceAll(" ", "_");

        return RESOURCES.getIdentifier(flagfix , "drawable", CONTEXT.getPackageName());
    }

    /**
     * Builds a league drawable name: spaces and hyphens become underscores, the text is
     * lower-cased, dots, apostrophes, ampersands and outer quotes are removed, and accents are
     * stripped. For example, "Ligue 1" becomes "league_ligue_1".
     */
    public static String getformattedLeague(String league) {
        //format league to match drawable format i.e. ALL LOWER CASE
        String leagueName = league.replaceAll("[ -]", "_")
                .toLowerCase()
                .replaceAll("\\.", "")
                .replaceAll("['&]", "")
                .replaceAll("^\"|\"$","")
                .replaceAll("ó", "o");
        return StringUtils.stripAccents("league_" + leagueName.replace(".", "").replaceAll("-","").replaceAll("'","").replaceAll("ü","u"));

    }

    /**
     * Slides a view in from one parent width to the left over 600 ms with an accelerating curve.
     */
    public static Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(600);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Slides a view out by one parent width to the left over 300 ms, twice as fast as the slide
     * in.
     */
    public static Animation outToLeftAnimation() {
        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outToLeft.setDuration(300);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        return outToLeft;
    }


    /**
     * On success, only the first purchase in the list is handled: it records that a purchase was
     * made and asks the client to consume it, so the same product can be bought again. No coins
     * are credited here, and cancelled or already-owned results are ignored.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK
                && purchases != null) {
            // Only the first purchase is consumed
            Iterator<Purchase> iterator = purchases.iterator();
            if (iterator.hasNext()) {
                Purchase purchase = iterator.next();

                String payload = purchase.getPurchaseToken();
                    final TinyDB tinyDB = new TinyDB(getApplicationContext());
                    tinyDB.putBoolean("madePurchase", true);

                // Consuming uses the billingClient field, which is the client built by the most
                // recent draftPlayer call.
                billingClient.consumeAsync(purchase.getPurchaseToken(), (responseCode1, purchaseToken) -> {

                });

            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {

        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {

        } else {


            // Handle any other error code.
            Log.d(TAG, "Other code" + responseCode);
        }

    }

    public void notEnoughCoins(){

        // Slides in the not-enough-coins panel above everything and re-binds the five buy buttons
        // with the same product mapping as draftPlayer. Its exit button slides the panel out and
        // hides it.
        LinearLayout notEnoughLayout = findViewById(R.id.not_enough_layout);
        ImageButton notEnoughExit = findViewById(R.id.exit_not_enough);
        notEnoughLayout.startAnimation(inFromLeftAnimation());
        notEnoughLayout.bringToFront();
        notEnoughLayout.setVisibility(View.VISIBLE);

        Button buy_coins_bronze = findViewById(R.id.buy_coins_bronze);
        Button buy_coins_silver = findViewById(R.id.buy_coins_silver);
        Button buy_coins_gold = findViewById(R.id.buy_coins_gold);
        Button buy_coins_deluxe = findViewById(R.id.buy_coins_deluxe);
        Button buy_coins_elite = findViewById(R.id.buy_coins_elite);


        notEnoughExit.setOnClickListener((view) -> {
                    notEnoughLayout.startAnimation(outToLeftAnimation());
                    notEnoughLayout.setVisibility(View.INVISIBLE);
                }
        );

        buy_coins_bronze.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_bronze);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

        buy_coins_silver.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_silver);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

        buy_coins_gold.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_gold);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

        buy_coins_deluxe.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_jumbo);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

        buy_coins_elite.setOnClickListener(view-> {

            Bundle purchase = new Bundle();
            purchase.putString("purchase", coins_deluxe);
            Intent purchaseActivity = new Intent(QuickDraftActivity.this,
                    PurchaseAct.class);
            purchaseActivity.putExtras(purchase);
            startActivity(purchaseActivity);

        });

    }

}
