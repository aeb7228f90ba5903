/*
 * Runs one draft round of a season mode: a random formation is filled slot by slot from five
 * generated candidates, and the squad's rating plus chemistry is scored against the division's win
 * and tie thresholds. onCreate loads the season from TinyDB and wires the controls, and the start
 * button leads to startDraft and the countdown. Touching an empty slot calls draftPlayer, whose
 * delayed runnables reveal the cards and then make them pickable. Every squad change ends in
 * reDrawFormation. Dragging a filled slot onto another swaps the players, and submitting records
 * the result, cancels the timers and opens the rewards screen.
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
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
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
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.DraftSeasonsObject;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;
import com.gmail.developers.nico.futseasons18.utils.ProgressBarAnimation;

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
     * Acts as the touch listener for every slot button and as the billing purchase listener. Most
     * state lives in fields shared by onCreate, the draft callbacks and the drag listener, so
     * those methods expect onCreate and setViews to have filled the view arrays first.
     */
    public class SeasonDraft extends AppCompatActivity implements View.OnTouchListener, PurchasesUpdatedListener {
        /**
         * Log tag used by onPurchasesUpdated for billing response codes other than OK,
         * USER_CANCELED and ITEM_ALREADY_OWNED.
         */
        private static final String TAG = "0";
        /**
         * Application context and its resources, read when the activity object is constructed;
         * getFlagID and the crest and league lookups in draftPlayer resolve drawable ids through
         * them.
         */
        private final Context CONTEXT = MyApplication.getContext();
        private final Resources RESOURCES = CONTEXT.getResources();
        /**
         * Product ids queried from the billing service in draftPlayer and passed to PurchaseAct
         * under the key purchase. coins_jumbo is bound to the buy_coins_deluxe button and
         * coins_deluxe to buy_coins_elite, both for prices and for clicks.
         */
        static final String coins_bronze = "coins_bronze";
        static final String coins_silver = "coins_silver";
        static final String coins_gold = "coins_gold";
        static final String coins_jumbo = "coins_jumbo";
        static final String coins_deluxe = "coins_deluxe";
        //TEXT
        TextView[] chemtext;
        TextView[] positiontext;
        /**
         * Drawing surface for the chemistry lines, taken once from GlideBitmapPool at WIDTH by
         * HEIGHT, then cleared and redrawn on every reDrawFormation call.
         */
        Bitmap bmp;
        //LAYOUTS
        private RelativeLayout playerbaselayout;
        RelativeLayout myplayers;
        private RelativeLayout connectionlayout;
        private RelativeLayout players;

        LinearLayout allsubs;
        LinearLayout subsone;
        LinearLayout substwo;
        LinearLayout free_layout;
        /**
         * Slot marker images for the eleven pitch positions; MyDragListener swaps their drawable
         * while a drag hovers over a pitch slot.
         */
        ImageView[] playerbase;
        ImageView subssup;
        /**
         * Twenty-three slot buttons: indexes 0 to 10 are the pitch slots matching testTeam.squad
         * and chemtext, and 11 to 22 are the bench slots. Layout ids player1 to player23 map to
         * indexes 0 to 22, which MyDragListener relies on when it parses the digits out of an id
         * name.
         */
        ImageButton[] playerbuttons;
        ImageButton draftcard1;
        ImageButton draftcard2;
        ImageButton draftcard3;
        ImageButton draftcard4;
        ImageButton draftcard5;
        ImageButton draftcard6;
        ImageButton draftcard7;
        ImageButton draftcard8;
        ImageButton createTeam;
        ImageButton choose_player;
        ImageButton exit_free;
        /**
         * Reset to 1 by MyDragListener each time a drag ends.
         */
        public int firstplayer = 1;
        Button goto_free;
        TextView time_text;

        String clubName;
        boolean firstDraft;
        /**
         * Set to false when a new draft opens in draftPlayer and when a preview ends in
         * end_preview_draft.
         */
        boolean previewing;
        /**
         * Index of the randomly chosen formation, 0 to 20, used to index every FormationData
         * table.
         */
        int formation;
        /**
         * Slot index a dragged player came from, read from the drop's clip data in MyDragListener.
         */
        int throwButton;
        int throwButton1;
        ProgressBar determinateBar;
        ProgressBar determinateBar_lose_win;
        ProgressBar[] chemistry_progress;
        private BillingClient billingClient;
        private GestureDetector gestureDetector;
        private boolean isLongPress;
        Boolean isConnected;
        /**
         * Squad being built; its squad array holds the chosen players by slot index, with null
         * marking an empty slot that a touch will draft for.
         */
        TeamObjects testTeam;
        /**
         * Season state loaded from TinyDB under currentDraftSeason. Its division picks the
         * thresholds and the draft time, and the submit handler writes it back after recording the
         * result.
         */
        DraftSeasonsObject activeSeason;
        List<PlayerObjects> squad;
        /**
         * HEIGHT and WIDTH size the chemistry line bitmap; they are set once in onCreate.
         */
        int HEIGHT;
        int WIDTH;
        /**
         * mCountDownTimer runs the base draft time; mCountDownTimer1 takes over when extra time is
         * bought, and both are cancelled on submit and in onDestroy.
         */
        CountDownTimer mCountDownTimer;
        CountDownTimer mCountDownTimer1;
        /**
         * timeForDraft is the base draft length in milliseconds and counter the same length in
         * seconds; counter1 holds the seconds given to the extended timer.
         */
        int timeForDraft;
        int counter;
        int counter1;
        /**
         * True once extra time has been bought in this draft; it blocks a second purchase and
         * tells the submit handler that mCountDownTimer1 exists and must be cancelled.
         */
        Boolean moretime;
        /**
         * Scores a squad must reach, as rating plus chemistry, for a win and for a tie; both stay
         * 0 when the division is outside 1 to 10, which makes any score a win.
         */
        int win;
        int tie;

        /**
         * Sets up the pre-draft screen: formation and empty team, season progress markers, result
         * thresholds, tutorial, bench and submit controls. The draft itself only begins when
         * start_draft is tapped.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_season__draft);
            TinyDB tinydb = new TinyDB(getApplicationContext());

            // Width of the default display in pixels; HEIGHT is 1.5 times that in integer math, so
            // 1080 gives 1620.
            WIDTH = getWindowManager().getDefaultDisplay().getWidth();
            HEIGHT = WIDTH * 15 / 10;
            System.gc();

            Random random = new Random();
            // nextInt(21) yields 0 to 20, the range every FormationData lookup in this screen is
            // indexed with.
            formation = random.nextInt(21);


            clubName = tinydb.getString("myClubName");
            // The team starts empty under the stored club name and fills as players are drafted.
            testTeam = new TeamObjects(clubName, formation);
            determinateBar = findViewById(R.id.determinateBar);

            determinateBar.setMax(100);
            determinateBar.setProgress(0);
            gestureDetector = new GestureDetector(this, new Gesture());
            firstDraft = true;

            // The draft's nation, club and league lists are reset to empty at the start of every
            // draft; the submit handler later overwrites them with the squad's distinct values.
            List<String> draftnations = new ArrayList<>();
            List<String> draftclubs = new ArrayList<>();
            List<String> draftleagues = new ArrayList<>();
            tinydb.putListString("draft_nations", (ArrayList<String>) draftnations);
            tinydb.putListString("draft_clubs", (ArrayList<String>) draftclubs);
            tinydb.putListString("draft_leagues", (ArrayList<String>) draftleagues);

            final LinearLayout tutorial_layout_1 = findViewById(R.id.tutorial_layout_1);
            final LinearLayout tutorial_layout_2 = findViewById(R.id.tutorial_layout_2);
            final LinearLayout tutorial_layout_3 = findViewById(R.id.tutorial_layout_3);
            final LinearLayout tutorial_layout_4 = findViewById(R.id.tutorial_layout_4);

            final Button nextbutton = findViewById(R.id.nextbutton);
            final Button next_2 = findViewById(R.id.next_2);
            final Button next_3 = findViewById(R.id.next_3);
            final Button next_4 = findViewById(R.id.next_4);
            final Button how_to = findViewById(R.id.how_to);

            // No extra time has been bought when the screen opens.
            moretime = false;
            final ProgressBar determinateBar2 = findViewById(R.id.determinateBar_points);
            final FrameLayout maketeamlayoutbase = findViewById(R.id.maketeamlayoutbase);
            final int red = Color.parseColor("#FD351E");
            final int green = Color.parseColor("#75eb36");
            final int orange = Color.parseColor("#FFCA28");
            // The animation runs 500 ms later, after activeSeason has been loaded below, which the
            // runnable reads. Division points are scaled by 333 against a max of 10000, so 12
            // points fill 3996 of 10000.
            maketeamlayoutbase.postDelayed(new Runnable() {
                @Override
                public void run() {
                    determinateBar2.setMax(10000);
                    ProgressBarAnimation anim2 = new ProgressBarAnimation(determinateBar2, 0, activeSeason.divisionPoints * (333));
                    anim2.setDuration(1500);
                    determinateBar2.startAnimation(anim2);
                }
            }, 500);


            // A 1000 by 100 bitmap from GlideBitmapPool becomes the progressLines image, and the
            // canvas below draws straight into that same bitmap.
            Bitmap b = GlideBitmapPool.getBitmap(1000, 100, Bitmap.Config.ARGB_4444);
            ImageView divisionLines = findViewById(R.id.progressLines);
            Canvas canvas = new Canvas(b);
            Paint linepaint = new Paint();
            linepaint.setStrokeWidth(11);
            linepaint.setColor(red);
            divisionLines.setImageBitmap(b);
            activeSeason = tinydb.getObject("currentDraftSeason", DraftSeasonsObject.class);
            // Column 1 of the division's threshold row is drawn with the red paint and column 0
            // with the green one, each at value times 33 pixels, so a value of 15 lands at x = 495
            // on the 1000-pixel-wide bitmap.
            float x1 = DraftSeasonsObject.getDivisionThresholds()[activeSeason.division][1] * 33;
            canvas.drawLine(x1, 0, x1, 100, linepaint);

            int x2 = DraftSeasonsObject.getDivisionThresholds()[activeSeason.division][0] * 33;
            linepaint.setColor(green);
            canvas.drawLine(x2, 0, x2, 100, linepaint);

            // The projected-points marker uses the same 33-pixel scale but is drawn as three
            // segments, y 0 to 25, 38 to 61 and 75 to 100, leaving gaps between them.
            int x3 = activeSeason.getProjectedPoints() * 33;
            linepaint.setColor(orange);
            canvas.drawLine(x3, 0, x3, 25, linepaint);
            canvas.drawLine(x3, 38, x3, 61, linepaint);
            canvas.drawLine(x3, 75, x3, 100, linepaint);


            ImageView divisionbadge = findViewById(R.id.divisionBadge);
            TextView seasonform = findViewById(R.id.seasonform);
            TextView seasondivisionpoints = findViewById(R.id.seasondivisionpoints);
            TextView seasongamesremaining = findViewById(R.id.seasongamesremaining);
            TextView seasonprojected = findViewById(R.id.seasonprojected);
            TextView seasonnumber = findViewById(R.id.seasonnumber);
            String seasonn = String.valueOf(tinydb.getInt("DraftSeasonNumber"));
            seasonnumber.setText(getString(R.string.season) + seasonn);
            // The badge drawable is resolved by its full resource name, so division 7 looks up
            // drawable division7badge in the app package; getIdentifier returns 0 when no such
            // drawable exists.
            String badgename = "com.gmail.developers.nico.futseasons18:drawable/division" + String.valueOf(activeSeason.division) + "badge";
            divisionbadge.setImageResource(getResources().getIdentifier(badgename, null, null));

            // Win and tie scores come from the division's own table, indexed by gamesNumber:
            // column 0 is the win score and column 1 the tie score.
            if (activeSeason.division == 10) {
                win = DraftSeasonsObject.divison_10_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_10_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            if (activeSeason.division == 9) {
                win = DraftSeasonsObject.divison_9_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_9_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            if (activeSeason.division == 8) {
                win = DraftSeasonsObject.divison_8_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_8_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            if (activeSeason.division == 7) {
                win = DraftSeasonsObject.divison_7_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_7_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            if (activeSeason.division == 6) {
                win = DraftSeasonsObject.divison_6_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_6_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            if (activeSeason.division == 5) {
                win = DraftSeasonsObject.divison_5_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_5_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            if (activeSeason.division == 4) {
                win = DraftSeasonsObject.divison_4_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_4_draft_thresholds()[activeSeason.gamesNumber][1];
            }

            if (activeSeason.division == 10) {
                win = DraftSeasonsObject.divison_10_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_10_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            if (activeSeason.division == 3) {
                win = DraftSeasonsObject.divison_3_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_3_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            if (activeSeason.division == 2) {
                win = DraftSeasonsObject.divison_2_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_2_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            if (activeSeason.division == 1) {
                win = DraftSeasonsObject.divison_1_draft_thresholds()[activeSeason.gamesNumber][0];
                tie = DraftSeasonsObject.divison_1_draft_thresholds()[activeSeason.gamesNumber][1];
            }
            determinateBar_lose_win = findViewById(R.id.determinateBar_lose_win);
            // The score bar runs from 0 to the win score, so a squad at or above the win score
            // fills it.
            determinateBar_lose_win.setMax(win);


            TextView win_value_text = findViewById(R.id.win_value);
            TextView tie_value_text = findViewById(R.id.tie_value);
            TextView loss_value_text = findViewById(R.id.loss_value);

            TextView win_value_text_1 = findViewById(R.id.win_value_1);
            TextView tie_value_text_1 = findViewById(R.id.tie_value_1);
            TextView loss_value_text_1 = findViewById(R.id.loss_value_1);
            TextView maxDraft_value_text = findViewById(R.id.win_3);
            maxDraft_value_text.setText(String.valueOf(win));
            // The goal labels show the three bands used on submit: win at the win score or more,
            // tie at the tie score or more, loss below the tie score.
            win_value_text.setText("RATING + CHEMISTRY\n= " + String.valueOf(win) + "+");
            tie_value_text.setText("RATING + CHEMISTRY\n= " + String.valueOf(tie) + "+");
            loss_value_text.setText("RATING + CHEMISTRY\n=LESS THAN " + String.valueOf(tie));

            win_value_text_1.setText("RATING + CHEMISTRY\n= " + String.valueOf(win) + "+");
            tie_value_text_1.setText("RATING + CHEMISTRY\n= " + String.valueOf(tie) + "+");
            loss_value_text_1.setText("RATING + CHEMISTRY\n=LESS THAN " + String.valueOf(tie));

            Button see_draft_goals = findViewById(R.id.see_draft_goals);
            LinearLayout draft_goals_layout = findViewById(R.id.draft_goals_layout);
            ImageButton exit_draft_thresholds = findViewById(R.id.exit_draft_thresholds);

            // The goals panel is shown on demand above the other layers and hidden again by its
            // exit button.
            see_draft_goals.setOnClickListener(v ->
            {
                draft_goals_layout.setVisibility(View.VISIBLE);
                draft_goals_layout.bringToFront();
            });
            exit_draft_thresholds.setOnClickListener(v ->
                    draft_goals_layout.setVisibility(View.GONE));

            seasonform.setText(activeSeason.getForm());
            seasondivisionpoints.setText(Integer.toString(activeSeason.divisionPoints));
            seasongamesremaining.setText(Integer.toString(activeSeason.gamesLeft));
            seasonprojected.setText(Integer.toString(activeSeason.getProjectedPoints()));

            // Tutorial pages 1 to 4 chain through their next buttons, each hiding its page and
            // raising the next; only next_4 stores Draft_Tutorial.
            how_to.setOnClickListener(v -> {
                tutorial_layout_1.setVisibility(View.VISIBLE);
                tutorial_layout_1.bringToFront();
            });

            nextbutton.setOnClickListener(v -> {
                tutorial_layout_1.setVisibility(View.INVISIBLE);
                tutorial_layout_2.setVisibility(View.VISIBLE);
                tutorial_layout_2.bringToFront();
            });

            next_2.setOnClickListener(v -> {
                tutorial_layout_2.setVisibility(View.INVISIBLE);
                tutorial_layout_3.setVisibility(View.VISIBLE);
                tutorial_layout_3.bringToFront();
            });

            next_3.setOnClickListener(v -> {
                tutorial_layout_3.setVisibility(View.INVISIBLE);
                tutorial_layout_4.setVisibility(View.VISIBLE);
                tutorial_layout_4.bringToFront();
            });

            next_4.setOnClickListener(v -> {
                tutorial_layout_4.setVisibility(View.INVISIBLE);
                tinydb.putBoolean("Draft_Tutorial", true);
            });

            // The tutorial opens by itself on every draft until Draft_Tutorial has been stored by
            // next_4.
            if (!tinydb.preferences.contains("Draft_Tutorial")) {
                tutorial_layout_1.setVisibility(View.VISIBLE);
                tutorial_layout_1.bringToFront();
            }

            // These locals share names with fields; setViews later assigns the fields to the same
            // views and also hides them.
            final RelativeLayout playerbaselayout = findViewById(R.id.playerbaselayout);
            final RelativeLayout connectionlayout = findViewById(R.id.connectionlayout);

            // Pitch layers stay hidden until startDraft fades them in.
            playerbaselayout.setVisibility(View.INVISIBLE);
            connectionlayout.setVisibility(View.INVISIBLE);


            free_layout = findViewById(R.id.freepacks_layout);
            exit_free = findViewById(R.id.exit_freepacks);
            goto_free = findViewById(R.id.go_tofreepacks);


            exit_free.setOnClickListener(v -> free_layout.setVisibility((View.INVISIBLE)));


            // Fills the view arrays and draft card fields; everything below that touches
            // playerbuttons, chemtext or the bench needs this to have run first.
            setViews();

            Animation bouncescale = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
            Animation bouncescalemedium = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_three);
            Animation bouncescaleslowish = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_four);
            Animation bouncescaleslow = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_five);
            Animation start_anim = AnimationUtils.loadAnimation(this, R.anim.your_fade_in_anim);
            Animation start_anim_chem = AnimationUtils.loadAnimation(this, R.anim.smalltobig_anim);
            Animation start_anim_full_x = AnimationUtils.loadAnimation(this, R.anim.small_tobig_fullx_anim);

            // Bench container and its two rows, toggled by the subsup arrow.
            allsubs = findViewById(R.id.bullshit);
            subsone = findViewById(R.id.subsone);
            substwo = findViewById(R.id.substwo);
            myplayers = findViewById(R.id.players);
            subssup = findViewById(R.id.subsup);

            // Toggles the two bench rows and flips the arrow image; bringing allsubs to the front
            // keeps the bench above the pitch views.
            subssup.setOnClickListener(v -> {
                if (subsone.getVisibility() == View.VISIBLE) {
                    subsone.setVisibility(View.GONE);
                    substwo.setVisibility(View.GONE);
                    subssup.setImageResource(R.drawable.subsleft);
                } else {
                    subsone.setVisibility(View.VISIBLE);
                    substwo.setVisibility(View.VISIBLE);
                    allsubs.bringToFront();
                    subssup.setImageResource(R.drawable.subsright);
                }
            });


            ImageButton exitexpandedlayout = findViewById(R.id.exitexpandedlayout);
            // Leaves the draft for FUTSeasons19 without scoring it.
            exitexpandedlayout.setOnClickListener(v -> {
                startActivity(new Intent(this, FUTSeasons19.class));
                finish();
                System.gc();
            });

            createTeam = findViewById(R.id.submit_team);
            // Submit handler: requires all eleven pitch slots to be filled, then scores rating
            // plus chemistry, stores stats and the season, and opens the rewards screen.
            createTeam.setOnClickListener(v -> {
                // Any empty pitch slot shows a toast and aborts the submit; bench slots 11 to 22
                // are not checked.
                for (int i = 0; i < 11; i++) {
                    if (testTeam.squad[i] == null) {
                        Toast.makeText(this, R.string.finishtoast, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // The sets count distinct leagues and nations for the bundle. The lists are filled
                // with all eleven entries and then reduced through a HashSet, which drops
                // duplicates and does not keep squad order.
                Set<String> squadLeagues = new HashSet<>();
                Set<String> squadNations = new HashSet<>();
                ArrayList<String> squadClubs = new ArrayList<>();
                ArrayList<String> squadNations_List = new ArrayList<>();
                ArrayList<String> squadLeagues_List = new ArrayList<>();

                // XP is granted before scoring, so every submitted team earns 500 regardless of
                // the result.
                Toast.makeText(this, "+500 XP", Toast.LENGTH_LONG).show();
                tinydb.putInt("myXP", tinydb.getInt("myXP") + 500);

                for (int i = 0; i < 11; i++) {
                    PlayerObjects player = testTeam.squad[i];
                    squadNations.add(player.nation);
                    squadLeagues.add(player.league);
                    squadClubs.add(player.club);
                    squadNations_List.add(player.nation);
                    squadLeagues_List.add(player.league);
                }
                Set<String> clubs_set = new HashSet<>(squadClubs);
                squadClubs.clear();
                squadClubs.addAll(clubs_set);

                Set<String> leagues_set = new HashSet<>(squadLeagues_List);
                squadLeagues_List.clear();
                squadLeagues_List.addAll(leagues_set);

                Set<String> nations_set = new HashSet<>(squadNations_List);
                squadNations_List.clear();
                squadNations_List.addAll(nations_set);

                tinydb.putListString("draft_clubs", squadClubs);
                tinydb.putListString("draft_nations", squadNations_List);
                tinydb.putListString("draft_leagues", squadLeagues_List);

                // Outcome bands, for example with win 180 and tie 160: a score of 185 is WIN for 3
                // points, 170 is TIE for 1, 150 is LOSE for 0.
                int totalscore = testTeam.chemistry + testTeam.rating;
                Bundle bun = new Bundle();
                if (totalscore >= win) {
                    bun.putString("win_loss_tie", "WIN");
                    bun.putInt("points", 3);
                } else if (totalscore >= tie && totalscore < win) {
                    bun.putString("win_loss_tie", "TIE");
                    bun.putInt("points", 1);
                } else if (totalscore < tie) {
                    bun.putString("win_loss_tie", "LOSE");
                    bun.putInt("points", 0);
                }


                // On the first draft the score is stored; the second check then compares equal and
                // changes nothing, and later drafts only overwrite with a higher score.
                if (!tinydb.preferences.contains("best_draft_score")) {
                    tinydb.putInt("best_draft_score", totalscore);

                }
                if (tinydb.preferences.contains("best_draft_score")) {
                    if (totalscore > tinydb.getInt("best_draft_score")) {
                        tinydb.putInt("best_draft_score", totalscore);
                    }
                }

                // The present check runs before the absent one; in the other order the first draft
                // would be stored as 1 and then incremented to 2.
                if (tinydb.preferences.contains("number_of_drafts")) {
                    tinydb.putInt("number_of_drafts", tinydb.getInt("number_of_drafts") + 1);
                }
                if (!tinydb.preferences.contains("number_of_drafts")) {
                    tinydb.putInt("number_of_drafts", 1);
                }

                // The season records the same score and thresholds that decided the bundle's
                // result, is saved back to TinyDB, and its checkSeason result is then passed on
                // under end.
                activeSeason.recordResult(testTeam.rating + testTeam.chemistry, win, tie);

                tinydb.putObject("currentDraftSeason", activeSeason);
                bun.putBoolean("end", activeSeason.checkSeason(getApplicationContext()));
                // The reward candidate is a random one of the eleven pitch players, sent as its
                // string form.
                bun.putString("rewardPlayer", testTeam.squad[random.nextInt(11)].toString());
                bun.putInt("rating", testTeam.rating);
                bun.putInt("chemistry", testTeam.chemistry);
                bun.putInt("userLeagues", squadLeagues.size());
                bun.putInt("userNations", squadNations.size());

                // Timers are stopped before leaving so no tick runs for a finished draft; the
                // extended timer is only cancelled when moretime shows it was created.
                mCountDownTimer.cancel();
                if (moretime) {
                    mCountDownTimer1.cancel();
                }

                // finish removes this screen, so back from the rewards screen cannot return to an
                // already submitted draft.
                Intent intent = new Intent(this, DraftRewards_Season.class);
                intent.putExtras(bun);
                startActivity(intent);
                System.gc();
                finish();
            });

            //HINT TEXTBOX
            final LinearLayout hintbuttonlayout = findViewById(R.id.hintbuttonlayout);
            // The hint layout and then tutorial page 1 are raised, so the tutorial ends on top
            // when both are visible.
            hintbuttonlayout.bringToFront();
            tutorial_layout_1.bringToFront();

            time_text = findViewById(R.id.time_text);

            Button startdraft = findViewById(R.id.start_draft);
            // The listener is built with this activity and the values startDraft takes, apart from
            // the clicked view.
            startdraft.setOnClickListener(new SeasonDraftStartClickListener(this, red, tinydb, hintbuttonlayout, maketeamlayoutbase, bouncescale, bouncescalemedium, bouncescaleslowish, bouncescaleslow, playerbaselayout, start_anim, connectionlayout, start_anim_chem, start_anim_full_x));

            // Every slot, bench included, gets this activity as touch listener and one shared drag
            // listener, so any slot can be both a drag source and a drop target.
            isLongPress = false;
            MyDragListener dragListen = new MyDragListener();
            for (ImageButton imageButton : playerbuttons) {
                imageButton.setOnTouchListener(this);
                imageButton.setOnDragListener(dragListen);
            }

        }

        /**
         * Starts the draft: lays out the formation, starts the countdown, grants 25 XP and reveals
         * the pitch in timed steps.
         */
        void startDraft(int red, TinyDB tinydb, LinearLayout hintbuttonlayout, FrameLayout maketeamlayoutbase, Animation bouncescale, Animation bouncescalemedium, Animation bouncescaleslowish, Animation bouncescaleslow, RelativeLayout playerbaselayout, Animation start_anim, RelativeLayout connectionlayout, Animation start_anim_chem, Animation start_anim_full_x, View v) {
            // Passing true defers the measured offsets to after layout, because the slot views are
            // still hidden and unmeasured at this point.
            reDrawFormation(true);
            Toast.makeText(this, "+25 XP", Toast.LENGTH_LONG).show();
            // Draft length comes from column 0 of the division's time row in seconds, so 60
            // becomes 60000 ms with counter set to 60; the timer ticks every 1000 ms.
            timeForDraft = DraftSeasonsObject.getDivisionTimes()[activeSeason.division][0] * 1000;

            counter = timeForDraft / 1000;
            mCountDownTimer = new SeasonDraftCountDownTimer(this, timeForDraft, 1000, red, tinydb);
            mCountDownTimer.start();

            tinydb.putInt("myXP", tinydb.getInt("myXP") + 25);
            hintbuttonlayout.setVisibility(View.INVISIBLE);
            // Staggered reveal on the layout's handler: pitch slot buttons at 100 ms, slot
            // markers, chemistry labels and chemistry bars at 600 ms, position labels at 1000 ms,
            // bench buttons at 1200 ms.
            maketeamlayoutbase.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerbuttons[0].startAnimation(bouncescale);
                    // One bounce interpolator is shared by all four bounce animations.
                    final MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 20);
                    bouncescale.setInterpolator(interpolator);
                    playerbuttons[0].startAnimation(bouncescale);
                    playerbuttons[0].setVisibility(View.VISIBLE);

                    playerbuttons[1].startAnimation(bouncescalemedium);
                    bouncescalemedium.setInterpolator(interpolator);
                    playerbuttons[1].startAnimation(bouncescalemedium);
                    playerbuttons[1].setVisibility(View.VISIBLE);

                    playerbuttons[2].startAnimation(bouncescalemedium);
                    bouncescalemedium.setInterpolator(interpolator);
                    playerbuttons[2].startAnimation(bouncescalemedium);
                    playerbuttons[2].setVisibility(View.VISIBLE);

                    playerbuttons[3].startAnimation(bouncescalemedium);
                    bouncescalemedium.setInterpolator(interpolator);
                    playerbuttons[3].startAnimation(bouncescalemedium);
                    playerbuttons[3].setVisibility(View.VISIBLE);

                    playerbuttons[4].startAnimation(bouncescalemedium);
                    bouncescalemedium.setInterpolator(interpolator);
                    playerbuttons[4].startAnimation(bouncescalemedium);
                    playerbuttons[4].setVisibility(View.VISIBLE);

                    playerbuttons[5].startAnimation(bouncescalemedium);
                    bouncescaleslowish.setInterpolator(interpolator);
                    playerbuttons[5].startAnimation(bouncescaleslowish);
                    playerbuttons[5].setVisibility(View.VISIBLE);

                    playerbuttons[6].startAnimation(bouncescaleslowish);
                    bouncescaleslowish.setInterpolator(interpolator);
                    playerbuttons[6].startAnimation(bouncescaleslowish);
                    playerbuttons[6].setVisibility(View.VISIBLE);

                    playerbuttons[7].startAnimation(bouncescaleslowish);
                    bouncescaleslowish.setInterpolator(interpolator);
                    playerbuttons[7].startAnimation(bouncescaleslowish);
                    playerbuttons[7].setVisibility(View.VISIBLE);

                    playerbuttons[8].startAnimation(bouncescaleslowish);
                    bouncescaleslowish.setInterpolator(interpolator);
                    playerbuttons[8].startAnimation(bouncescaleslowish);
                    playerbuttons[8].setVisibility(View.VISIBLE);

                    playerbuttons[9].setVisibility(View.VISIBLE);
                    playerbuttons[9].startAnimation(bouncescaleslow);
                    bouncescaleslow.setInterpolator(interpolator);
                    playerbuttons[9].startAnimation(bouncescaleslow);
                    playerbuttons[9].setVisibility(View.VISIBLE);

                    playerbuttons[10].startAnimation(bouncescaleslow);
                    bouncescaleslow.setInterpolator(interpolator);
                    playerbuttons[10].startAnimation(bouncescaleslow);
                    playerbuttons[10].setVisibility(View.VISIBLE);
                }
            }, 100);

            maketeamlayoutbase.postDelayed(() -> {
                playerbaselayout.startAnimation(start_anim);
                connectionlayout.startAnimation(start_anim);

                playerbaselayout.setVisibility(View.VISIBLE);
                connectionlayout.setVisibility(View.VISIBLE);

                chemtext[0].startAnimation(start_anim_chem);
                chemtext[0].setVisibility(View.VISIBLE);
                chemtext[1].startAnimation(start_anim_chem);
                chemtext[1].setVisibility(View.VISIBLE);

                chemtext[2].startAnimation(start_anim_chem);
                chemtext[2].setVisibility(View.VISIBLE);
                chemtext[3].startAnimation(start_anim_chem);
                chemtext[3].setVisibility(View.VISIBLE);

                chemtext[4].startAnimation(start_anim_chem);
                chemtext[4].setVisibility(View.VISIBLE);
                chemtext[5].startAnimation(start_anim_chem);
                chemtext[5].setVisibility(View.VISIBLE);

                chemtext[6].startAnimation(start_anim_chem);
                chemtext[6].setVisibility(View.VISIBLE);
                chemtext[7].startAnimation(start_anim_chem);
                chemtext[7].setVisibility(View.VISIBLE);

                chemtext[8].startAnimation(start_anim_chem);
                chemtext[8].setVisibility(View.VISIBLE);
                chemtext[9].startAnimation(start_anim_chem);
                chemtext[9].setVisibility(View.VISIBLE);

                chemtext[10].startAnimation(start_anim_chem);
                chemtext[10].setVisibility(View.VISIBLE);


                chemistry_progress[0].startAnimation(start_anim_chem);
                chemistry_progress[0].setVisibility(View.VISIBLE);
                chemistry_progress[1].startAnimation(start_anim_chem);
                chemistry_progress[1].setVisibility(View.VISIBLE);

                chemistry_progress[2].startAnimation(start_anim_chem);
                chemistry_progress[2].setVisibility(View.VISIBLE);
                chemistry_progress[3].startAnimation(start_anim_chem);
                chemistry_progress[3].setVisibility(View.VISIBLE);

                chemistry_progress[4].startAnimation(start_anim_chem);
                chemistry_progress[4].setVisibility(View.VISIBLE);
                chemistry_progress[5].startAnimation(start_anim_chem);
                chemistry_progress[5].setVisibility(View.VISIBLE);

                chemistry_progress[6].startAnimation(start_anim_chem);
                chemistry_progress[6].setVisibility(View.VISIBLE);
                chemistry_progress[7].startAnimation(start_anim_chem);
                chemistry_progress[7].setVisibility(View.VISIBLE);

                chemistry_progress[8].startAnimation(start_anim_chem);
                chemistry_progress[8].setVisibility(View.VISIBLE);
                chemistry_progress[9].startAnimation(start_anim_chem);
                chemistry_progress[9].setVisibility(View.VISIBLE);

                chemistry_progress[10].startAnimation(start_anim_chem);
                chemistry_progress[10].setVisibility(View.VISIBLE);

            }, 600);
            maketeamlayoutbase.postDelayed(() -> {
                for (int i = 0; i < 11; i++) {
                    positiontext[i].startAnimation(start_anim_chem);
                    positiontext[i].setVisibility(View.VISIBLE);
                }

            }, 1000);
            // Bench buttons are indexes 11 to 22; the bench rows are raised afterwards so they sit
            // above the pitch views.
            maketeamlayoutbase.postDelayed(() -> {


                for (int i = 11; i < 23; i++) {
                    playerbuttons[i].startAnimation(start_anim_full_x);
                    playerbuttons[i].setVisibility(View.VISIBLE);
                }

                LinearLayout subsone = findViewById(R.id.subsone);
                LinearLayout substwo = findViewById(R.id.substwo);

                subsone.bringToFront();
                substwo.bringToFront();

            }, 1200);
        }

        /**
         * Handles billing results: on OK with purchases, the first one sets madePurchase in TinyDB
         * and is consumed by token so the product can be bought again. USER_CANCELED and
         * ITEM_ALREADY_OWNED are ignored and other codes are logged.
         */
        @Override
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
            if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                // Only the first purchase in the list is handled
                Iterator<Purchase> iterator = purchases.iterator();
                if (iterator.hasNext()) {
                    Purchase purchase = iterator.next();
                    String purchaseToken = purchase.getPurchaseToken();
                    final TinyDB tinydb = new TinyDB(getApplicationContext());
                    tinydb.putBoolean("madePurchase", true);

                    // The consume result is not acted on.
                    ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(int responseCode, String outToken) {
                        }

                    };
                    billingClient.consumeAsync(purchase.getPurchaseToken(), consumeResponseListener);
                }
            } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED || responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            } else {
                Log.d(TAG, "Other code" + responseCode);
            }
        }

        /**
         * Places a candidate in the slot for a short preview: the team stats and bars are
         * recomputed and the slot button flashes. end_preview_draft, scheduled 2001 ms later by
         * makeOptionsPickable, removes the candidate again.
         */
        public void preview_draft(PlayerObjects potentialsubplayer, TeamObjects testTeam, int position, Bitmap[] drawnobjects) {
            final LinearLayout draftoptions = findViewById(R.id.draftoptions);
            final TextView chemistry = findViewById(R.id.chemistry);
            final TextView rating = findViewById(R.id.rating);
            final ImageView ratingstars = findViewById(R.id.ratingstars);
            Animation anim_red = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.fadeout_repeat);
            Animation anim_green = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.your_fade_in_repeat_anim);
            Animation anim_orange = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.fadeout_repeat);
            testTeam.addPlayer(potentialsubplayer, position);
            playerbuttons[position].setImageBitmap(potentialsubplayer.drawPlayerObjectsSmall());
            // The slot button starts four animations at 1, 500, 1000 and 1500 ms, all before the
            // 2001 ms undo.
            playerbuttons[position].postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerbuttons[position].startAnimation(anim_red);
                }
            }, 1);
            playerbuttons[position].postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerbuttons[position].startAnimation(anim_green);
                }
            }, 500);
            playerbuttons[position].postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerbuttons[position].startAnimation(anim_orange);
                }
            }, 1000);
            playerbuttons[position].postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerbuttons[position].startAnimation(anim_green);
                }
            }, 1500);

            determinateBar.setProgress(testTeam.getChemistry());
            // Passing false applies the offsets at once, since the pitch views were measured by
            // earlier layouts.
            reDrawFormation(false);
            testTeam.setRating();
            chemistry.setText(Integer.toString(testTeam.getChemistry()));
            rating.setText(Integer.toString(testTeam.getRating()));
            ratingstars.setImageResource(testTeam.setRatingStars(testTeam.getRating()));
            draftoptions.setVisibility(View.INVISIBLE);
        }

        /**
         * Undoes preview_draft: clears the pressed state of the five option rows, removes the
         * candidate, restores the empty slot image and recomputes the stats before showing the
         * options again.
         */
        public void end_preview_draft(PlayerObjects potentialsubplayer, TeamObjects testTeam, int position, Bitmap[] drawnobjects) {
            previewing = false;
            final LinearLayout draftplayer1_layout = findViewById(R.id.draftplayer1_layout);
            final LinearLayout draftplayer2_layout = findViewById(R.id.draftplayer2_layout);
            final LinearLayout draftplayer3_layout = findViewById(R.id.draftplayer3_layout);
            final LinearLayout draftplayer4_layout = findViewById(R.id.draftplayer4_layout);
            final LinearLayout draftplayer5_layout = findViewById(R.id.draftplayer5_layout);
            draftplayer1_layout.setPressed(false);
            draftplayer2_layout.setPressed(false);
            draftplayer3_layout.setPressed(false);
            draftplayer4_layout.setPressed(false);
            draftplayer5_layout.setPressed(false);
            final LinearLayout draftoptions = findViewById(R.id.draftoptions);
            final TextView chemistry = findViewById(R.id.chemistry);
            final TextView rating = findViewById(R.id.rating);
            final ImageView ratingstars = findViewById(R.id.ratingstars);
            draftoptions.bringToFront();
            // removePlayer returns the slot to the empty state that onTouchControl drafts for.
            testTeam.removePlayer(position);
            playerbuttons[position].setImageResource(R.drawable.seasonsnineteen);
            determinateBar.setProgress(testTeam.getChemistry());
            reDrawFormation(false);
            testTeam.setRating();
            chemistry.setText(Integer.toString(testTeam.getChemistry()));
            rating.setText(Integer.toString(testTeam.getRating()));
            ratingstars.setImageResource(testTeam.setRatingStars(testTeam.getRating()));
            draftoptions.setVisibility(View.VISIBLE);
        }

        /**
         * Commits a pick: adds the player, hides the five cards and their details, returns the
         * card bitmaps to the pool, clears the slot's click listener and animates the score bar
         * from the old score to the new one.
         */
        public void draftInExpandedView(PlayerObjects potentialsubplayer, TeamObjects testTeam, int position, Bitmap[] drawnobjects) {

            final LinearLayout draftoptions = findViewById(R.id.draftoptions);
            final TextView chemistry = findViewById(R.id.chemistry);
            final TextView rating = findViewById(R.id.rating);
            final ImageView ratingstars = findViewById(R.id.ratingstars);

            final TinyDB tinydb = new TinyDB(getApplicationContext());
            // Score before the pick, used as the start value of the bar animation below.
            int previousScore = testTeam.rating + testTeam.chemistry;
            testTeam.addPlayer(potentialsubplayer, position);
            draftcard1.setVisibility(View.INVISIBLE);
            draftcard2.setVisibility(View.INVISIBLE);
            draftcard3.setVisibility(View.INVISIBLE);
            draftcard4.setVisibility(View.INVISIBLE);
            draftcard5.setVisibility(View.INVISIBLE);


            // The five candidate bitmaps go back to GlideBitmapPool; the slot gets its own freshly
            // drawn bitmap, and the cards that showed the pooled ones were hidden above.
            for (Bitmap aDrawnObject : drawnobjects) {
                GlideBitmapPool.putBitmap(aDrawnObject);
            }

            playerbuttons[position].setOnClickListener(null);
            playerbuttons[position].setImageBitmap(potentialsubplayer.drawPlayerObjectsSmall());

            determinateBar.setProgress(testTeam.getChemistry());
            reDrawFormation(false);
            testTeam.setRating();
            chemistry.setText(Integer.toString(testTeam.getChemistry()));
            rating.setText(Integer.toString(testTeam.getRating()));
            ratingstars.setImageResource(testTeam.setRatingStars(testTeam.getRating()));
            draftoptions.setVisibility(View.INVISIBLE);
            final RelativeLayout myplayers = findViewById(R.id.players);
            myplayers.bringToFront();
            allsubs.bringToFront();
            final TextView playerOne_league = findViewById(R.id.player_1_league);
            final TextView playerOne_club = findViewById(R.id.player_1_club);
            final TextView playerOne_nation = findViewById(R.id.player_1_nation);
            playerOne_league.setVisibility(View.INVISIBLE);
            playerOne_club.setVisibility(View.INVISIBLE);
            playerOne_nation.setVisibility(View.INVISIBLE);

            final TextView playerTwo_league = findViewById(R.id.player_2_league);
            final TextView playerTwo_club = findViewById(R.id.player_2_club);
            final TextView playerTwo_nation = findViewById(R.id.player_2_nation);
            playerTwo_league.setVisibility(View.INVISIBLE);
            playerTwo_club.setVisibility(View.INVISIBLE);
            playerTwo_nation.setVisibility(View.INVISIBLE);

            final TextView playerThree_league = findViewById(R.id.player_3_league);
            final TextView playerThree_club = findViewById(R.id.player_3_club);
            final TextView playerThree_nation = findViewById(R.id.player_3_nation);
            playerThree_league.setVisibility(View.INVISIBLE);
            playerThree_club.setVisibility(View.INVISIBLE);
            playerThree_nation.setVisibility(View.INVISIBLE);

            final TextView playerFour_league = findViewById(R.id.player_4_league);
            final TextView playerFour_club = findViewById(R.id.player_4_club);
            final TextView playerFour_nation = findViewById(R.id.player_4_nation);
            playerFour_league.setVisibility(View.INVISIBLE);
            playerFour_club.setVisibility(View.INVISIBLE);
            playerFour_nation.setVisibility(View.INVISIBLE);

            final TextView playerFive_league = findViewById(R.id.player_5_league);
            final TextView playerFive_club = findViewById(R.id.player_5_club);
            final TextView playerFive_nation = findViewById(R.id.player_5_nation);
            playerFive_league.setVisibility(View.INVISIBLE);
            playerFive_club.setVisibility(View.INVISIBLE);
            playerFive_nation.setVisibility(View.INVISIBLE);

            final ImageView playerOne_leagueimage = findViewById(R.id.player_1_league_image);
            final ImageView playerOne_nationimage = findViewById(R.id.player_1_nation_image);
            final ImageView playerOne_clubimage = findViewById(R.id.player_1_club_image);
            final ImageView playerTwo_leagueimage = findViewById(R.id.player_2_league_image);
            final ImageView playerTwo_nationimage = findViewById(R.id.player_2_nation_image);
            final ImageView playerTwo_clubimage = findViewById(R.id.player_2_club_image);
            final ImageView playerThree_leagueimage = findViewById(R.id.player_3_league_image);
            final ImageView playerThree_nationimage = findViewById(R.id.player_3_nation_image);
            final ImageView playerThree_clubimage = findViewById(R.id.player_3_club_image);
            final ImageView playerFour_leagueimage = findViewById(R.id.player_4_league_image);
            final ImageView playerFour_nationimage = findViewById(R.id.player_4_nation_image);
            final ImageView playerFour_clubimage = findViewById(R.id.player_4_club_image);
            final ImageView playerFive_leagueimage = findViewById(R.id.player_5_league_image);
            final ImageView playerFive_nationimage = findViewById(R.id.player_5_nation_image);
            final ImageView playerFive_clubimage = findViewById(R.id.player_5_club_image);
            playerOne_clubimage.setVisibility(View.INVISIBLE);
            playerOne_leagueimage.setVisibility(View.INVISIBLE);
            playerOne_nationimage.setVisibility(View.INVISIBLE);
            playerTwo_clubimage.setVisibility(View.INVISIBLE);
            playerTwo_leagueimage.setVisibility(View.INVISIBLE);
            playerTwo_nationimage.setVisibility(View.INVISIBLE);
            playerThree_clubimage.setVisibility(View.INVISIBLE);
            playerThree_leagueimage.setVisibility(View.INVISIBLE);
            playerThree_nationimage.setVisibility(View.INVISIBLE);
            playerFour_clubimage.setVisibility(View.INVISIBLE);
            playerFour_leagueimage.setVisibility(View.INVISIBLE);
            playerFour_nationimage.setVisibility(View.INVISIBLE);
            playerFive_clubimage.setVisibility(View.INVISIBLE);
            playerFive_leagueimage.setVisibility(View.INVISIBLE);
            playerFive_nationimage.setVisibility(View.INVISIBLE);

            System.gc();
            // The bar's drawable follows the same bands as the submit result: low below tie,
            // medium from tie up to win, high at win or more.
            determinateBar_lose_win.setMax(win);
            if ((testTeam.rating + testTeam.chemistry) < tie) {
                determinateBar_lose_win.setProgressDrawable(getResources().getDrawable(R.drawable.low_progress));
            }

            if (((testTeam.rating + testTeam.chemistry) >= tie) && (testTeam.rating + testTeam.chemistry) < win) {
                determinateBar_lose_win.setProgressDrawable(getResources().getDrawable(R.drawable.medium_progress));
            }
            if ((testTeam.rating + testTeam.chemistry) >= win) {
                determinateBar_lose_win.setProgressDrawable(getResources().getDrawable(R.drawable.high_progress));
            }
            // A pick raising the score from 150 to 172 animates the bar from 150 to 172 over 500
            // ms, out of a max equal to win.
            ProgressBarAnimation anim = new ProgressBarAnimation(determinateBar_lose_win, previousScore, testTeam.rating + testTeam.chemistry);
            anim.setDuration(500);
            determinateBar_lose_win.startAnimation(anim);
        }

        /**
         * Redraws the formation on return only when the draft options panel is not visible.
         */
        @Override
        public void onResume() {
            System.gc();
            super.onResume();
            final TinyDB tinydb = new TinyDB(getApplicationContext());
            if (tinydb.getInt("AppGold") == 1 || tinydb.getInt("AppPremium") == 1 || tinydb.getInt("AppGold_pack") == 1) {
            }
            LinearLayout draftoptions = findViewById(R.id.draftoptions);
            if (draftoptions.getVisibility() != View.VISIBLE) {
                reDrawFormation(false);
            }
        }

        /**
         * Back leaves only while the hint layout is still visible, that is before startDraft hides
         * it; after that back only shows a toast.
         */
        @Override
        public void onBackPressed() {
            LinearLayout hintbuttonlayout = findViewById(R.id.hintbuttonlayout);
            if (hintbuttonlayout.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, R.string.draftnotcollected, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Positions every pitch view for the current formation and repaints chemistry. Each view
         * is first set to its raw FormationData point, with y scaled by 1.7, then shifted by its
         * measured size; since the raw point is set fresh on every call, the shifts do not build
         * up across calls.
         */
        public void reDrawFormation(boolean hint) {
            Display display = getWindowManager().getDefaultDisplay();
            final FrameLayout maintwo = findViewById(R.id.maketeamlayoutbase);
            final int displayWidth = display.getWidth();
            final ImageView connections = new ImageView(this);
            connections.setImageDrawable(null);
            final int white = Color.parseColor("#ffffff");
            final int red = Color.parseColor("#FD351E");
            final int orange = Color.parseColor("#C19C2F");
            final int green = Color.parseColor("#65FF00");
            // formationPos[f][i] holds the x and unscaled y of slot i in formation f for this
            // display width; posnames and posnamesBase give each slot's names, and connector lists
            // pairs of position names to join with lines.
            int[][][] formationPos = FormationData.setPositions(displayWidth);
            String[][][] posnames = FormationData.setPositionNames();
            String[][][] posnamesBase = FormationData.setPositionBaseNames();
            final String[][][] connector = FormationData.setChemConnections();
            final TextView chemistry = findViewById(R.id.chemistry);
            final TextView rating = findViewById(R.id.rating);
            final ImageView ratingstars = findViewById(R.id.ratingstars);

            int f = this.formation;
            // Chemistry is computed before any label or bar reads it.
            testTeam.calculateChemistry();
            for (int i = 0; i < 11; i++) {
                positiontext[i].setText(posnamesBase[f][i][0]);
                positiontext[i].setTextSize(9);
                positiontext[i].setTextColor(white);
            }
            for (int i = 0; i < 11; i++) {
                chemtext[i].setText(testTeam.getPlayerChemistry(testTeam, i));
                chemtext[i].setTextSize(9);
            }
            for (int i = 0; i < 11; i++) {
                playerbuttons[i].setX(formationPos[f][i][0]);
                playerbuttons[i].setY((formationPos[f][i][1]) * 1.7F);
                playerbase[i].setX(formationPos[f][i][0]);
                playerbase[i].setY((formationPos[f][i][1]) * 1.7F);
                positiontext[i].setX(formationPos[f][i][0]);
                positiontext[i].setY((formationPos[f][i][1]) * 1.7F);
                chemtext[i].setX(formationPos[f][i][0]);
                chemtext[i].setY((formationPos[f][i][1]) * 1.7F);
            }
            // Each bar runs 0 to 10 and shows the slot's chemistry string parsed with
            // Integer.valueOf, which throws when that string is not a plain integer.
            for (int i = 0; i < 11; i++) {
                chemistry_progress[i].setMax(10);
                chemistry_progress[i].setX(formationPos[f][i][0]);
                chemistry_progress[i].setY((formationPos[f][i][1]) * 1.7F);
                chemistry_progress[i].setProgress(Integer.valueOf(testTeam.getPlayerChemistry(testTeam, i)));
            }
            players = findViewById(R.id.players);
            // Both branches apply the same five offset passes; only their timing differs.
            if (hint) {
                // Views are only measured after layout, so the offsets are applied on the next pass
                maintwo.post(new Runnable() {
                    @Override
                    public void run() {

                        for (int i = 0; i < 11; i++) {
                            int playerheight = playerbuttons[i].getMeasuredHeight();
                            int playerwidth = playerbuttons[i].getMeasuredWidth();
                            // Buttons are centred horizontally on the point and sit above it: a
                            // 100 by 140 button at x 300, y 510 moves to 250, 370.
                            float x = playerbuttons[i].getX() - (playerwidth * 50 / 100);
                            float y = playerbuttons[i].getY() - (playerheight);
                            playerbuttons[i].setX(x);
                            playerbuttons[i].setY(y);
                        }
                        for (int i = 0; i < 11; i++) {
                            int playerwidth = playerbase[i].getMeasuredWidth();
                            int playerheight = playerbase[i].getMeasuredHeight();
                            // Markers rise by four fifths of their height and centre horizontally.
                            // Labels, chemistry text and bars are offset by the marker's size, not
                            // their own; in integer math a 64-pixel marker gives 64 * 2 / 32 = 4
                            // pixels.
                            float y = playerbase[i].getY() - (playerheight * 4 / 5);
                            float x = playerbase[i].getX() - (playerwidth * 32 / 64);
                            playerbase[i].setY(y);
                            playerbase[i].setX(x);
                        }

                        for (int i = 0; i < 11; i++) {
                            int playerwidth = playerbase[i].getMeasuredWidth();
                            int playerheight = playerbase[i].getMeasuredHeight();
                            float y = positiontext[i].getY() - (playerheight * 2 / 32);
                            float x = positiontext[i].getX() - (playerwidth * 71 / 100);
                            positiontext[i].setY(y);
                            positiontext[i].setX(x);
                        }
                        for (int i = 0; i < 11; i++) {
                            int playerwidth = playerbase[i].getMeasuredWidth();
                            int playerheight = playerbase[i].getMeasuredHeight();
                            float y = chemtext[i].getY() - (playerheight * 2 / 32);
                            float x = chemtext[i].getX() + (playerwidth * 2 / 32);
                            chemtext[i].setY(y);
                            chemtext[i].setX(x);
                        }
                        for (int i = 0; i < 11; i++) {
                            int playerwidth = playerbase[i].getMeasuredWidth();
                            int playerheight = playerbase[i].getMeasuredHeight();
                            float y = chemistry_progress[i].getY() + (playerheight * 1 / 32);
                            float x = chemistry_progress[i].getX() - (playerwidth * 12 / 50);
                            chemistry_progress[i].setY(y);
                            chemistry_progress[i].setX(x);
                        }
                    }
                });
            } else {
                // Same offsets applied at once, which relies on the views having been measured by
                // an earlier layout.
                for (int i = 0; i < 11; i++) {
                    int playerheight = playerbuttons[i].getMeasuredHeight();
                    int playerwidth = playerbuttons[i].getMeasuredWidth();
                    float x = playerbuttons[i].getX() - (playerwidth * 50 / 100);
                    float y = playerbuttons[i].getY() - (playerheight);
                    playerbuttons[i].setX(x);
                    playerbuttons[i].setY(y);
                }
                for (int i = 0; i < 11; i++) {
                    int playerwidth = playerbase[i].getMeasuredWidth();
                    int playerheight = playerbase[i].getMeasuredHeight();
                    float y = playerbase[i].getY() - (playerheight * 4 / 5);
                    float x = playerbase[i].getX() - (playerwidth * 32 / 64);
                    playerbase[i].setY(y);
                    playerbase[i].setX(x);
                }
                for (int i = 0; i < 11; i++) {
                    int playerwidth = playerbase[i].getMeasuredWidth();
                    int playerheight = playerbase[i].getMeasuredHeight();
                    float y = positiontext[i].getY() - (playerheight * 2 / 32);
                    float x = positiontext[i].getX() - (playerwidth * 71 / 100);
                    positiontext[i].setY(y);
                    positiontext[i].setX(x);
                }
                for (int i = 0; i < 11; i++) {
                    int playerwidth = playerbase[i].getMeasuredWidth();
                    int playerheight = playerbase[i].getMeasuredHeight();
                    float y = chemtext[i].getY() - (playerheight * 2 / 32);
                    float x = chemtext[i].getX() + (playerwidth * 2 / 32);
                    chemtext[i].setY(y);
                    chemtext[i].setX(x);
                }
                for (int i = 0; i < 11; i++) {
                    int playerwidth = playerbase[i].getMeasuredWidth();
                    int playerheight = playerbase[i].getMeasuredHeight();
                    float y = chemistry_progress[i].getY() + (playerheight * 1 / 32);
                    float x = chemistry_progress[i].getX() - (playerwidth * 12 / 50);
                    chemistry_progress[i].setY(y);
                    chemistry_progress[i].setX(x);
                }
            }
            // Position label colour by base chemistry level: 0 white, 1 the red paint, 2 and 3
            // orange, 4 green; any other value keeps the white set above.
            int[] basechem = testTeam.getBaseChemistry();
            for (int i = 0; i < 11; i++) {
                if (basechem[i] == 0) {
                    positiontext[i].setText(posnamesBase[f][i][0]);
                    positiontext[i].setTextSize(9);
                    positiontext[i].setTextColor(white);
                }
                if (basechem[i] == 1) {
                    positiontext[i].setText(posnamesBase[f][i][0]);
                    positiontext[i].setTextSize(9);
                    positiontext[i].setTextColor(red);
                }
                if (basechem[i] == 2) {
                    positiontext[i].setText(posnamesBase[f][i][0]);
                    positiontext[i].setTextSize(9);
                    positiontext[i].setTextColor(orange);
                }
                if (basechem[i] == 3) {
                    positiontext[i].setText(posnamesBase[f][i][0]);
                    positiontext[i].setTextSize(9);
                    positiontext[i].setTextColor(orange);
                }
                if (basechem[i] == 4) {
                    positiontext[i].setText(posnamesBase[f][i][0]);
                    positiontext[i].setTextSize(9);
                    positiontext[i].setTextColor(green);
                }
            }

            // Line endpoints use the unshifted formation points, the same points the views were
            // anchored to before their offsets.
            float[][] points = new float[11][2];
            for (int i = 0; i < 11; i++) {
                points[i][0] = formationPos[f][i][0];
                points[i][1] = (formationPos[f][i][1]) * 1.7F;

            }
            // The bitmap is taken once and reused; CLEAR mode wipes it to transparent so lines
            // from the previous call do not remain.
            if (bmp == null) {
                bmp = GlideBitmapPool.getBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint linepaint = new Paint();
            linepaint.setStrokeWidth(5);
            linepaint.setColor(red);

            // For each connector pair, both position names are matched to slots by scanning
            // posnames; with several matches the last slot wins, and no match leaves slot 0. The
            // paint comes from that pair's line chemistry: 0 red, 3 orange, 6 green, and any other
            // value keeps the previous line's colour.
            for (int c = 0; c < connector[f].length; c++) {
                int[] chemresult = testTeam.getLineChemistry();
                int startSlot = 0;
                int endSlot = 0;
                String startPosition = connector[f][c][0];
                String endPosition = connector[f][c][1];

                for (int i = 0; i < 11; i++) {
                    if (startPosition.equals(posnames[f][i][0])) {
                        startSlot = i;
                    }
                }
                for (int i = 0; i < 11; i++) {
                    if (endPosition.equals(posnames[f][i][0])) {
                        endSlot = i;
                    }
                }
                if (chemresult[c] == 0) {
                    linepaint.setColor(red);
                }
                if (chemresult[c] == 3) {
                    linepaint.setColor(orange);
                }
                if (chemresult[c] == 6) {
                    linepaint.setColor(green);
                }

                // Each line joins two slot points in unshifted coordinates, 5 pixels wide.
                canvas.drawLine(points[startSlot][0], points[startSlot][1], points[endSlot][0], points[endSlot][1], linepaint);
            }
            // Team rating is refreshed and shown with chemistry and stars after every redraw.
            testTeam.setRating();
            chemistry.setText(Integer.toString(testTeam.getChemistry()));
            rating.setText(Integer.toString(testTeam.getRating()));
            ratingstars.setImageResource(testTeam.setRatingStars(testTeam.getRating()));
            connections.setImageBitmap(bmp);
            determinateBar.setProgress(testTeam.getChemistry());
            // Layers are moved down by one hundredth of the display width, 10 pixels on a
            // 1080-wide screen. Each call adds a new ImageView with the shared bitmap to
            // connectionlayout, then restacks lines, markers and players, with the draft options
            // on top.
            playerbaselayout.setY((displayWidth / 100));
            players.setY((displayWidth / 100));
            connectionlayout.addView(connections);
            connectionlayout.bringToFront();
            connectionlayout.setY((displayWidth / 100));
            playerbaselayout.bringToFront();
            players.bringToFront();
            LinearLayout draftoptions = findViewById(R.id.draftoptions);
            draftoptions.bringToFront();
        }

        /**
         * Starts a system drag from a filled slot: the clip text is the slot index, which
         * MyDragListener reads on drop, and the view is the local state. isLongPress is cleared so
         * the next drag needs a new long press.
         */
        public void startDragFunction(View v, MotionEvent event, int position) {
            v.startDrag(ClipData.newPlainText(Integer.toString(position), Integer.toString(position)), new View.DragShadowBuilder(v), v, 0);
            isLongPress = false;
        }

        /**
         * Shows the full card with nation, league and club in capitals, plus position and name.
         * Names over 40 characters get a 9 sp text size; pitch slots show their chemistry and
         * bench slots, index 11 or more, show SUBSTITUTE.
         */
        public void displayPlayerDetails(PlayerObjects player, int position) {
            final LinearLayout expandedplayerview = findViewById(R.id.expandedplayerview);
            final ImageView expandedplayercard = findViewById(R.id.expandedplayercard2);
            final TextView nation = findViewById(R.id.player_nation2);
            final TextView league = findViewById(R.id.player_league2);
            final TextView team = findViewById(R.id.player_team2);
            final TextView name = findViewById(R.id.player_name2);
            final TextView position_one = findViewById(R.id.player_position2);
            final ImageButton exitexpandedlayout = findViewById(R.id.backtoteam);
            final TextView chemistry = findViewById(R.id.player_chemistry);
            expandedplayerview.setVisibility(View.VISIBLE);

            nation.setText(player.nation.toUpperCase());
            league.setText(player.league.toUpperCase());
            team.setText(player.club.toUpperCase());
            expandedplayercard.setImageBitmap(player.drawPlayerObjects());
            position_one.setText(player.position);
            String namePlayer = (player.firstName + " " + player.lastName).toUpperCase();
            if (namePlayer.length() > 40) {
                name.setTextSize(9);
            }
            name.setText(namePlayer);
            if (position < 11) {
                chemistry.setText(testTeam.getPlayerChemistry(testTeam, position));
            } else {
                chemistry.setText("SUBSTITUTE");
            }
            expandedplayerview.setVisibility(View.VISIBLE);
            expandedplayerview.bringToFront();
            // The back button only hides the card; its listener is rebound each time details are
            // shown.
            exitexpandedlayout.setOnClickListener(v -> expandedplayerview.setVisibility(View.INVISIBLE));
        }

        /**
         * Maps each slot button id to its index 0 to 22 and passes the event on. All 23 cases
         * return false, leaving the event unconsumed so the button's own handling still runs;
         * other ids return true.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int viewId = v.getId();

            switch (viewId) {
                case R.id.player1:
                    onTouchControl(0, v, event);
                    return false;

                case R.id.player2:
                    onTouchControl(1, v, event);
                    return false;
                case R.id.player3:
                    onTouchControl(2, v, event);
                    return false;

                case R.id.player4:
                    onTouchControl(3, v, event);
                    return false;
                case R.id.player5:
                    onTouchControl(4, v, event);
                    return false;

                case R.id.player6:
                    onTouchControl(5, v, event);
                    return false;
                case R.id.player7:
                    onTouchControl(6, v, event);
                    return false;

                case R.id.player8:
                    onTouchControl(7, v, event);
                    return false;
                case R.id.player9:
                    onTouchControl(8, v, event);
                    return false;

                case R.id.player10:
                    onTouchControl(9, v, event);
                    return false;
                case R.id.player11:
                    onTouchControl(10, v, event);
                    return false;

                case R.id.player12:
                    onTouchControl(11, v, event);
                    return false;
                case R.id.player13:
                    onTouchControl(12, v, event);
                    return false;

                case R.id.player14:
                    onTouchControl(13, v, event);
                    return false;
                case R.id.player15:
                    onTouchControl(14, v, event);
                    return false;

                case R.id.player16:
                    onTouchControl(15, v, event);
                    return false;
                case R.id.player17:
                    onTouchControl(16, v, event);
                    return false;

                case R.id.player18:
                    onTouchControl(17, v, event);
                    return false;
                case R.id.player19:
                    onTouchControl(18, v, event);
                    return false;

                case R.id.player20:
                    onTouchControl(19, v, event);
                    return false;
                case R.id.player21:
                    onTouchControl(20, v, event);
                    return false;

                case R.id.player22:
                    onTouchControl(21, v, event);
                    return false;
                case R.id.player23:
                    onTouchControl(22, v, event);
                    return false;
            }

            return true;
        }

        /**
         * Empty slot: a press opens the draft for it, and the index is saved under button so the
         * re-draft button can repeat it. Filled slot: every event goes through the gesture
         * detector; a single tap shows the player's details, and once onLongPress has set
         * isLongPress the next event starts a drag.
         */
        private void onTouchControl(int arrayNumber, View v, MotionEvent event) {
            final TinyDB tinydb = new TinyDB(getApplicationContext());
            if (testTeam.squad[arrayNumber] == null && event.getAction() == MotionEvent.ACTION_DOWN) {
                draftPlayer(arrayNumber);
                tinydb.putInt("button", arrayNumber);
            } else if (testTeam.squad[arrayNumber] != null) {
                if (gestureDetector.onTouchEvent(event)) {
                    displayPlayerDetails(testTeam.squad[arrayNumber], arrayNumber);
                }
                if (isLongPress) {
                    startDragFunction(v, event, arrayNumber);
                }
            }
        }

        /**
         * Long press vibrates for 100 ms, hides the bench and sets isLongPress, which
         * onTouchControl turns into a drag on the next touch event.
         */
        private class Gesture extends GestureDetector.SimpleOnGestureListener {

            @Override
            public void onLongPress(MotionEvent e) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                Objects.requireNonNull(vibrator).vibrate(100);
                allsubs.setVisibility(View.GONE);
                isLongPress = true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                //onSingleTapUp is called as a result of 1 finger single tap.
                //return true as we've handled the event.
                return true;
            }

        }

        /**
         * Shared drag logic for all 23 slots. A slot index comes from the view's id name with
         * non-digits stripped, minus one, so player12 gives 11; only indexes below 11 have a slot
         * marker to highlight.
         */
        private class MyDragListener implements View.OnDragListener {

            /**
             * baseint is the slot last entered; intitialid is set from whichever view handles the
             * drag start.
             */
            int baseint;
            int intitialid;

            @Override
            public boolean onDrag(View v, DragEvent event) {
                int action = event.getAction();
                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // DRAG_STARTED reaches every view with a drag listener, so this shared
                        // field ends up holding the index of whichever view handled it last.
                        intitialid = Integer.parseInt(getResources().getResourceEntryName(v.getId()).replaceAll("\\D+", ""));
                        --intitialid;
                        break;
                    // Entering a slot marks it with a frame and, for pitch slots, swaps the marker
                    // to the highlighted image; exiting restores both.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        v.setBackgroundResource(R.drawable.fourcorners);
                        baseint = Integer.parseInt(getResources().getResourceEntryName(v.getId()).replaceAll("\\D+", ""));
                        --baseint;
                        if (baseint < 11) playerbase[baseint].setImageResource(R.drawable.fut19playerbasetwo);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        int exitint = Integer.parseInt(getResources().getResourceEntryName(v.getId()).replaceAll("\\D+", ""));
                        --exitint;

                        if (exitint < 11) playerbase[exitint].setImageResource(R.drawable.fut19playerbase);
                        v.setBackgroundColor(Color.parseColor("#00000000"));
                        break;
                    // On drop the source index comes from the clip text set in startDragFunction.
                    // The squad swap happens first, then the two button bitmaps are exchanged so
                    // the images follow the players; dragging slot 3 onto bench slot 14 swaps
                    // squad[3] and squad[14].
                    case DragEvent.ACTION_DROP:

                        int finalint = Integer.parseInt(getResources().getResourceEntryName(v.getId()).replaceAll("\\D+", ""));
                        --finalint;

                        if (finalint < 11) playerbase[finalint].setImageResource(R.drawable.fut19playerbase);
                        ClipData.Item item = event.getClipData().getItemAt(0);
                        throwButton = Integer.parseInt(item.getText().toString());
                        final int previousScore = testTeam.rating + testTeam.chemistry;
                        testTeam.switchPlayers(throwButton, finalint);
                        // Both buttons are read as BitmapDrawables, which filled slots hold
                        // because they are set through setImageBitmap.
                        Bitmap firstplayer = ((BitmapDrawable) playerbuttons[throwButton].getDrawable()).getBitmap();
                        Bitmap secondplayer = ((BitmapDrawable) playerbuttons[finalint].getDrawable()).getBitmap();
                        playerbuttons[finalint].setImageBitmap(firstplayer);
                        playerbuttons[throwButton].setImageBitmap(secondplayer);
                        // Redrawing after the swap recalculates chemistry, lines and rating for
                        // the new arrangement.
                        reDrawFormation(false);
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        Objects.requireNonNull(vibrator).vibrate(50);
                        v.setBackgroundColor(Color.parseColor("#00000000"));
                        // The score bar is recoloured with the same bands as draftInExpandedView
                        // and animated from the pre-swap score.
                        determinateBar_lose_win.setMax(win);
                        if ((testTeam.rating + testTeam.chemistry) <tie) {
                            determinateBar_lose_win.setProgressDrawable(getResources().getDrawable(R.drawable.low_progress));
                        }

                        if (((testTeam.rating + testTeam.chemistry) >= tie) && (testTeam.rating + testTeam.chemistry) < win) {
                            determinateBar_lose_win.setProgressDrawable(getResources().getDrawable(R.drawable.medium_progress));
                        }
                        if ((testTeam.rating + testTeam.chemistry) >= win) {

                            determinateBar_lose_win.setProgressDrawable(getResources().getDrawable(R.drawable.high_progress));
                        }
                        ProgressBarAnimation anim = new ProgressBarAnimation(determinateBar_lose_win, previousScore, testTeam.rating + testTeam.chemistry);
                        anim.setDuration(500);
                        determinateBar_lose_win.startAnimation(anim);


                        break;
                    // When the drag ends, on the next frame, the bench and its toggle are shown
                    // again after the long press hid them.
                    case DragEvent.ACTION_DRAG_ENDED:
                        allsubs.post(
                                () -> {
                                    subssup.setVisibility(View.VISIBLE);
                                    allsubs.setVisibility(View.VISIBLE);
                                    allsubs.bringToFront();
                                    SeasonDraft.this.firstplayer = 1;

                                }
                        );

                        break;
                    default:
                        break;
                }
                return true;
            }
        }

        /**
         * Looks up the five draft cards, the layer layouts and the slot view arrays. The order of
         * each array defines the slot indexes used everywhere else, so it must stay aligned with
         * testTeam.squad.
         */
        private void setViews() {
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

            // Eleven chemistry bars, one per pitch slot, in slot order.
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

            // Twenty-three slot buttons; reordering these assignments would break the id-to-index
            // mapping in onTouch and MyDragListener.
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
            playerbuttons[11] = findViewById(R.id.player12);
            playerbuttons[12] = findViewById(R.id.player13);
            playerbuttons[13] = findViewById(R.id.player14);
            playerbuttons[14] = findViewById(R.id.player15);
            playerbuttons[15] = findViewById(R.id.player16);
            playerbuttons[16] = findViewById(R.id.player17);
            playerbuttons[17] = findViewById(R.id.player18);
            playerbuttons[18] = findViewById(R.id.player19);
            playerbuttons[19] = findViewById(R.id.player20);
            playerbuttons[20] = findViewById(R.id.player21);
            playerbuttons[21] = findViewById(R.id.player22);
            playerbuttons[22] = findViewById(R.id.player23);

            // Pitch buttons get the touch listener here; onCreate later sets it again on all 23
            // along with the drag listener.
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
            // A draft left before its time runs out is not scored from the closed screen.
            if (mCountDownTimer != null) mCountDownTimer.cancel();
            if (mCountDownTimer1 != null) mCountDownTimer1.cancel();
            super.onDestroy();
        }

        /**
         * Turns a nation name into a drawable name, lowercased with spaces as underscores, so
         * Costa Rica becomes costa_rica; getIdentifier returns 0 when no drawable matches.
         */
        private int getFlagID(String flag) {
            return RESOURCES.getIdentifier(flag.toLowerCase().replaceAll(" ", "_"), "drawable",
                    CONTEXT.getPackageName());
        }

        /**
         * Builds a league drawable name: spaces and hyphens become underscores, text is
         * lowercased, dots, apostrophes, ampersands and surrounding double quotes are removed,
         * accents are stripped and league_ is prefixed, so Ligue 1 Conforama becomes
         * league_ligue_1_conforama.
         */
        public static String getformattedLeague(String league) {
            String leagueID = league.replaceAll("[ -]", "_").toLowerCase();
            leagueID = leagueID.replaceAll("\\.", "");
            leagueID = leagueID.replaceAll("['&]", "");
            leagueID = leagueID.replaceAll("^\"|\"$", "");
            leagueID = leagueID.replaceAll("\u00f3", "o");
            leagueID = leagueID.replaceAll("\\.", "");
            leagueID = leagueID.replaceAll("-", "");
            leagueID = leagueID.replaceAll("'", "");
            leagueID = leagueID.replaceAll("\u00fc", "u");
            return StringUtils.stripAccents("league_" + leagueID);
        }

        /**
         * Opens the five-candidate pick for one slot. It refreshes the coin and re-draft counts,
         * rebinds the re-draft, extra time and coin purchase controls, builds five distinct
         * candidates for the slot's position, reveals their cards in timed steps and finally makes
         * them pickable. Calling it again, as the re-draft button does, replaces all of these.
         */
        public void draftPlayer(int playerposition) {

            final LinearLayout draftoptions = findViewById(R.id.draftoptions);
            final LinearLayout refresh_draft_button = findViewById(R.id.refresh_draft_button);
            final LinearLayout buy_more_time = findViewById(R.id.buy_more_time);
            final LinearLayout buy_time_layout = findViewById(R.id.buy_time_layout);
            final TinyDB tinydb = new TinyDB(getApplicationContext());
            final TextView myCoins = findViewById(R.id.myCoins);
            final TextView myCoins_text = findViewById(R.id.myCoins1);
            myCoins.setText(String.valueOf(tinydb.getInt("myCoins")));
            myCoins_text.setText(String.valueOf(tinydb.getInt("myCoins")));

            // Re-draft stock starts at 5 the first time it is read.
            if (!tinydb.preferences.contains("reDraft")) {
                tinydb.putInt("reDraft", 5);
            }
            final TextView redraft_number = findViewById(R.id.redraft_number);
            redraft_number.setText(String.valueOf(tinydb.getInt("reDraft")));
            final LinearLayout buy_more_coins = findViewById(R.id.buy_refresh_layout);

            // A re-draft redraws for the slot saved under button by onTouchControl and then takes
            // one from stock. The zero check runs after that, so using the last one shows the buy
            // panel in the same click: 1 becomes 0, then the toast and panel.
            refresh_draft_button.setOnClickListener(v -> {
                if (tinydb.getInt("reDraft") >= 1) {
                    draftPlayer(tinydb.getInt("button"));
                    tinydb.putInt("reDraft", tinydb.getInt("reDraft") - 1);
                    redraft_number.setText(String.valueOf(tinydb.getInt("reDraft")));
                }
                if (tinydb.getInt("reDraft") == 0) {
                    Toast.makeText(this, "NO RE-DRAFTS IN INVENTORY!", Toast.LENGTH_LONG).show();
                    buy_more_coins.setVisibility(View.VISIBLE);
                    buy_more_coins.bringToFront();
                }
            });
            // One extension per draft: once moretime is set, the button only shows a toast.
            if (moretime) {
                buy_more_time.setOnClickListener(null);
            }
            buy_more_time.setOnClickListener(v -> {
                if (!moretime) {
                    buy_time_layout.setVisibility(View.VISIBLE);
                    buy_time_layout.bringToFront();
                    myCoins_text.setText(String.valueOf(tinydb.getInt("myCoins")));
                }
                if (moretime) {
                    Toast.makeText(this, "YOU HAVE ALREADY USED EXTRA TIME THIS DRAFT!", Toast.LENGTH_LONG).show();
                }

            });
            ImageButton exit_more_time = findViewById(R.id.exit_more_time);
            exit_more_time.setOnClickListener(v -> buy_time_layout.setVisibility(View.GONE));

            LinearLayout buy_10_seconds = findViewById(R.id.buy_10_seconds);
            LinearLayout buy_30_secs = findViewById(R.id.buy_30_secs);
            LinearLayout BUY_60_SECs = findViewById(R.id.BUY_60_SECs);
            // Extra time costs 20000, 50000 or 90000 coins for 10, 30 or 60 seconds. The base
            // timer is cancelled and a new one runs counter plus the bonus, so counter 45 with 30
            // bought gives counter1 75 and a 75000 ms timer.
            buy_10_seconds.setOnClickListener(v -> {
                if (tinydb.getInt("myCoins") >= 20000) {
                    mCountDownTimer.cancel();
                    moretime = true;
                    buy_time_layout.setVisibility(View.GONE);
                    counter1 = counter + 10;

                    tinydb.putInt("myCoins", tinydb.getInt("myCoins") - 20000);

                    // The timer class depends on the amount bought; each gets the new total in
                    // milliseconds and ticks every second.
                    mCountDownTimer1 = new ExtraTenSecondsCountDownTimer(this, counter1 * 1000, 1000, tinydb);

                    mCountDownTimer1.start();
                    Toast.makeText(this, "+10 SECONDS ADDED", Toast.LENGTH_LONG).show();
                } else {
                    notEnoughCoins();
                }
            });
            buy_30_secs.setOnClickListener(v -> {
                if (tinydb.getInt("myCoins") >= 50000) {
                    mCountDownTimer.cancel();
                    buy_time_layout.setVisibility(View.GONE);
                    counter1 = counter + 30;
                    moretime = true;

                    tinydb.putInt("myCoins", tinydb.getInt("myCoins") - 50000);

                    mCountDownTimer1 = new ExtraThirtySecondsCountDownTimer(this, counter1 * 1000, 1000, tinydb);

                    mCountDownTimer1.start();
                    Toast.makeText(this, "+30 SECONDS ADDED", Toast.LENGTH_LONG).show();
                } else {
                    notEnoughCoins();
                }
            });
            BUY_60_SECs.setOnClickListener(v -> {
                if (tinydb.getInt("myCoins") >= 90000) {
                    mCountDownTimer.cancel();
                    buy_time_layout.setVisibility(View.GONE);
                    counter1 = counter + 60;
                    moretime = true;

                    tinydb.putInt("myCoins", tinydb.getInt("myCoins") - 90000);

                    mCountDownTimer1 = new ExtraSixtySecondsCountDownTimer(this, counter1 * 1000, 1000, tinydb);

                    mCountDownTimer1.start();
                    Toast.makeText(this, "+60 SECONDS ADDED", Toast.LENGTH_LONG).show();
                } else {
                    notEnoughCoins();
                }
            });

            // Prices for the five coin products are fetched each time a draft opens; a new
            // BillingClient is built per call and connected before the query runs.
            final List<String> skuList = new ArrayList<>();
            skuList.add(coins_bronze);
            skuList.add(coins_silver);
            skuList.add(coins_gold);
            skuList.add(coins_jumbo);
            skuList.add(coins_deluxe);

            final Button buy_coins_bronze = findViewById(R.id.buy_coins_bronze);
            final Button buy_coins_silver = findViewById(R.id.buy_coins_silver);
            final Button buy_coins_gold = findViewById(R.id.buy_coins_gold);
            final Button buy_coins_deluxe = findViewById(R.id.buy_coins_deluxe);
            final Button buy_coins_elite = findViewById(R.id.buy_coins_elite);

            billingClient = BillingClient.newBuilder(this).setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int responseCode) {
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        // Each returned product's localized price is written onto its button once
                        // the query succeeds; products missing from the reply keep their current
                        // label.
                        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                if (responseCode == BillingClient.BillingResponse.OK) {
                                    if (skuDetailsList != null) {
                                        for (SkuDetails details : skuDetailsList) {
                                            String sku = details.getSku();
                                            String price = details.getPrice();
                                            final Button buy_coins_bronze = findViewById(R.id.buy_coins_bronze);
                                            final Button buy_coins_silver = findViewById(R.id.buy_coins_silver);
                                            final Button buy_coins_gold = findViewById(R.id.buy_coins_gold);
                                            final Button buy_coins_deluxe = findViewById(R.id.buy_coins_deluxe);
                                            final Button buy_coins_elite = findViewById(R.id.buy_coins_elite);
                                            if (coins_silver.equals(sku)) {
                                                buy_coins_silver.setText(price);
                                            }
                                            if (coins_bronze.equals(sku)) {
                                                buy_coins_bronze.setText(price);
                                            }
                                            if (coins_gold.equals(sku)) {
                                                buy_coins_gold.setText(price);
                                            }
                                            // coins_jumbo shows on the deluxe button and
                                            // coins_deluxe on the elite button, matching the click
                                            // bindings below.
                                            if (coins_jumbo.equals(sku)) {
                                                buy_coins_deluxe.setText(price);
                                            }
                                            if (coins_deluxe.equals(sku)) {
                                                buy_coins_elite.setText(price);
                                            }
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


            // Each coin button opens PurchaseAct with the product id under purchase.
            buy_coins_bronze.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_bronze);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });
            buy_coins_silver.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_silver);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });
            buy_coins_gold.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_gold);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });
            // The deluxe button buys coins_jumbo and the elite button coins_deluxe.
            buy_coins_deluxe.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_jumbo);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });
            buy_coins_elite.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_deluxe);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });

            ImageButton exit_redraft = findViewById(R.id.exit_redraft);
            exit_redraft.setOnClickListener(v -> buy_more_coins.setVisibility(View.GONE));

            LinearLayout buy_1_redraft = findViewById(R.id.buy_1_redraft);
            LinearLayout buy_10_redraft = findViewById(R.id.buy_10_redraft);
            LinearLayout buy_100_redraft = findViewById(R.id.buy_100_redraft);
            // Re-draft packs cost 30000 coins for 1, 200000 for 10 and 1200000 for 100; stock and
            // coin labels update after a purchase, otherwise the not-enough-coins panel slides in.
            buy_1_redraft.setOnClickListener(v -> {
                if (tinydb.getInt("myCoins") >= 30000) {
                    Toast.makeText(this, "1 RE-DRAFT ADDED", Toast.LENGTH_LONG).show();
                    tinydb.putInt("reDraft", tinydb.getInt("reDraft") + 1);
                    tinydb.putInt("myCoins", tinydb.getInt("myCoins") - 30000);
                    redraft_number.setText(String.valueOf(tinydb.getInt("reDraft")));
                    myCoins.setText(String.valueOf(tinydb.getInt("myCoins")));
                } else {
                    Toast.makeText(this, "NOT ENOUGH COINS", Toast.LENGTH_LONG).show();
                    notEnoughCoins();
                }
            });
            buy_10_redraft.setOnClickListener(v -> {
                if (tinydb.getInt("myCoins") >= 200000) {
                    Toast.makeText(this, "10 RE-DRAFT ADDED", Toast.LENGTH_LONG).show();
                    tinydb.putInt("reDraft", tinydb.getInt("reDraft") + 10);
                    tinydb.putInt("myCoins", tinydb.getInt("myCoins") - 200000);
                    redraft_number.setText(String.valueOf(tinydb.getInt("reDraft")));
                    myCoins.setText(String.valueOf(tinydb.getInt("myCoins")));
                } else {
                    Toast.makeText(this, "NOT ENOUGH COINS", Toast.LENGTH_LONG).show();
                    notEnoughCoins();
                }
            });
            buy_100_redraft.setOnClickListener(v -> {
                if (tinydb.getInt("myCoins") >= 1200000) {
                    Toast.makeText(this, "100 RE-DRAFT ADDED", Toast.LENGTH_LONG).show();
                    tinydb.putInt("reDraft", tinydb.getInt("reDraft") + 100);
                    tinydb.putInt("myCoins", tinydb.getInt("myCoins") - 1200000);
                    redraft_number.setText(String.valueOf(tinydb.getInt("reDraft")));
                    myCoins.setText(String.valueOf(tinydb.getInt("myCoins")));
                } else {
                    notEnoughCoins();
                }
            });

            // The options panel is shown and raised before the candidates are built.
            draftoptions.setVisibility(View.VISIBLE);
            draftoptions.bringToFront();
            String[][][] posnamesBase = FormationData.setPositionBaseNames();
            String draftcardposition;
            // Pitch slots draft for their own base position; bench slots use a random formation 0
            // to 19 and a random slot 0 to 10.
            if (playerposition < 11) {
                int f = this.formation;
                draftcardposition = posnamesBase[f][playerposition][0];
            } else {
                // Substitutes get a random position from a random formation
                Random random = new Random();
                int f = random.nextInt(20);
                draftcardposition = posnamesBase[f][random.nextInt(11)][0];
            }

            //Game Logic
            List<PlayerObjects> randomdraftplayers = new ArrayList<>();
            // Arrays.asList gives a list view of testTeam.squad, so the check sees the current
            // squad; List.contains compares with PlayerObjects.equals.
            squad = Arrays.asList(testTeam.squad);
            for (int i = 0; i < 5; i++) {

                // Draws again until a candidate rated 77 or more is neither already offered nor in
                // the squad, which relies on at least five such players existing for the position.
                while (true) {
                    PlayerObjects draftPlayer = new PlayerObjects(PlayerObjects.getRandomPlayerbyPositionAndMinRating(draftcardposition, 77));
                    if (!randomdraftplayers.contains(draftPlayer) && !squad.contains(draftPlayer)) {
                        randomdraftplayers.add(draftPlayer);
                        break;
                    }
                }
            }
            PlayerObjects draftOne = randomdraftplayers.get(0);
            PlayerObjects draftTwo = randomdraftplayers.get(1);
            PlayerObjects draftThree = randomdraftplayers.get(2);
            PlayerObjects draftFour = randomdraftplayers.get(3);
            PlayerObjects draftFive = randomdraftplayers.get(4);


            Bitmap draftplayer_card_one = draftOne.drawPlayerObjectsSmall();
            Bitmap draftplayer_card_two = draftTwo.drawPlayerObjectsSmall();
            Bitmap draftplayer_card_three = draftThree.drawPlayerObjectsSmall();
            Bitmap draftplayer_card_four = draftFour.drawPlayerObjectsSmall();
            Bitmap draftplayer_card_five = draftFive.drawPlayerObjectsSmall();
            // Kept together so draftInExpandedView can return all five to the pool after a pick.
            Bitmap[] drawnobjects = new Bitmap[]{draftplayer_card_one, draftplayer_card_two, draftplayer_card_three, draftplayer_card_four, draftplayer_card_five};

            final TextView playerOne_league = findViewById(R.id.player_1_league);
            final TextView playerOne_club = findViewById(R.id.player_1_club);
            final TextView playerOne_nation = findViewById(R.id.player_1_nation);
            final ImageView playerOne_leagueimage = findViewById(R.id.player_1_league_image);
            final ImageView playerOne_nationimage = findViewById(R.id.player_1_nation_image);
            final ImageView playerOne_clubimage = findViewById(R.id.player_1_club_image);


            playerOne_league.setText(draftOne.league);
            playerOne_club.setText(draftOne.club);
            playerOne_nation.setText(draftOne.nation);
            // Club, league and nation fill both text and image views; crest and league drawable
            // names come from PlayerObjects helpers and flags from getFlagID.
            String formattedClub_one = PlayerObjects.getFormattedCrest(draftOne.club);
            playerOne_clubimage.setImageResource(RESOURCES.getIdentifier(formattedClub_one, "drawable", getPackageName()));
            String formattedLeague_one = PlayerObjects.getformattedLeague(draftOne.league);
            playerOne_leagueimage.setImageResource(RESOURCES.getIdentifier(formattedLeague_one, "drawable", getPackageName()));
            playerOne_nationimage.setImageResource(getFlagID(draftOne.nation));

            final TextView playerTwo_league = findViewById(R.id.player_2_league);
            final TextView playerTwo_club = findViewById(R.id.player_2_club);
            final TextView playerTwo_nation = findViewById(R.id.player_2_nation);
            final ImageView playerTwo_leagueimage = findViewById(R.id.player_2_league_image);
            final ImageView playerTwo_nationimage = findViewById(R.id.player_2_nation_image);
            final ImageView playerTwo_clubimage = findViewById(R.id.player_2_club_image);

            playerTwo_league.setText(draftTwo.league);
            playerTwo_club.setText(draftTwo.club);
            playerTwo_nation.setText(draftTwo.nation);
            String formattedClub_two = PlayerObjects.getFormattedCrest(draftTwo.club);
            playerTwo_clubimage.setImageResource(RESOURCES.getIdentifier(formattedClub_two, "drawable", getPackageName()));
            String formattedLeague_two = PlayerObjects.getformattedLeague(draftTwo.league);
            playerTwo_leagueimage.setImageResource(RESOURCES.getIdentifier(formattedLeague_two, "drawable", getPackageName()));
            playerTwo_nationimage.setImageResource(getFlagID(draftTwo.nation));

            final TextView playerThree_league = findViewById(R.id.player_3_league);
            final TextView playerThree_club = findViewById(R.id.player_3_club);
            final TextView playerThree_nation = findViewById(R.id.player_3_nation);
            final ImageView playerThree_leagueimage = findViewById(R.id.player_3_league_image);
            final ImageView playerThree_nationimage = findViewById(R.id.player_3_nation_image);
            final ImageView playerThree_clubimage = findViewById(R.id.player_3_club_image);

            playerThree_league.setText(draftThree.league);
            playerThree_club.setText(draftThree.club);
            playerThree_nation.setText(draftThree.nation);
            String formattedClub_three = PlayerObjects.getFormattedCrest(draftThree.club);
            playerThree_clubimage.setImageResource(RESOURCES.getIdentifier(formattedClub_three, "drawable", getPackageName()));
            String formattedLeague_three = PlayerObjects.getformattedLeague(draftThree.league);
            playerThree_leagueimage.setImageResource(RESOURCES.getIdentifier(formattedLeague_three, "drawable", getPackageName()));
            playerThree_nationimage.setImageResource(getFlagID(draftThree.nation));

            final TextView playerFour_league = findViewById(R.id.player_4_league);
            final TextView playerFour_club = findViewById(R.id.player_4_club);
            final TextView playerFour_nation = findViewById(R.id.player_4_nation);
            final ImageView playerFour_leagueimage = findViewById(R.id.player_4_league_image);
            final ImageView playerFour_nationimage = findViewById(R.id.player_4_nation_image);
            final ImageView playerFour_clubimage = findViewById(R.id.player_4_club_image);

            playerFour_league.setText(draftFour.league);
            playerFour_club.setText(draftFour.club);
            playerFour_nation.setText(draftFour.nation);
            String formattedClub_four = PlayerObjects.getFormattedCrest(draftFour.club);
            playerFour_clubimage.setImageResource(RESOURCES.getIdentifier(formattedClub_four, "drawable", getPackageName()));
            String formattedLeague_four = PlayerObjects.getformattedLeague(draftFour.league);
            playerFour_leagueimage.setImageResource(RESOURCES.getIdentifier(formattedLeague_four, "drawable", getPackageName()));
            playerFour_nationimage.setImageResource(getFlagID(draftFour.nation));

            final TextView playerFive_league = findViewById(R.id.player_5_league);
            final TextView playerFive_club = findViewById(R.id.player_5_club);
            final TextView playerFive_nation = findViewById(R.id.player_5_nation);
            final ImageView playerFive_leagueimage = findViewById(R.id.player_5_league_image);
            final ImageView playerFive_nationimage = findViewById(R.id.player_5_nation_image);
            final ImageView playerFive_clubimage = findViewById(R.id.player_5_club_image);

            playerFive_league.setText(draftFive.league);
            playerFive_club.setText(draftFive.club);
            playerFive_nation.setText(draftFive.nation);
            String formattedClub_five = PlayerObjects.getFormattedCrest(draftFive.club);
            playerFive_clubimage.setImageResource(RESOURCES.getIdentifier(formattedClub_five, "drawable", getPackageName()));
            String formattedLeague_five = PlayerObjects.getformattedLeague(draftFive.league);
            playerFive_leagueimage.setImageResource(RESOURCES.getIdentifier(formattedLeague_five, "drawable", getPackageName()));
            playerFive_nationimage.setImageResource(getFlagID(draftFive.nation));

            Animation cardbounce_one = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.bouncefaset);
            Animation cardbounce_two = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.bouncefaset);
            Animation cardbounce_three = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.bouncefaset);
            Animation cardbounce_four = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.bouncefaset);
            Animation cardbounce_five = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.bouncefaset);

            Animation cardText_one = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.fadeinfast_anim);
            Animation cardText_two = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.fadeinfast_anim);
            Animation cardText_three = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.fadeinfast_anim);
            Animation cardText_four = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.fadeinfast_anim);
            Animation cardText_five = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.fadeinfast_anim);
            Animation cardButton_five = AnimationUtils.loadAnimation(SeasonDraft.this, R.anim.fadeinfast_anim);


//Set the card buttons
            draftcard1.setImageBitmap(draftplayer_card_one);
            // Card one appears at once; the others follow at 100, 300, 500 and 700 ms.
            draftcard1.startAnimation(cardbounce_one);
            draftcard1.setVisibility(View.VISIBLE);
//Set the block to hide options and buttons
            final LinearLayout block = findViewById(R.id.block);
///Set the text and animate
            playerOne_club.startAnimation(cardText_one);
            playerOne_league.startAnimation(cardText_one);
            playerOne_nation.startAnimation(cardText_one);

            playerOne_club.setVisibility(View.VISIBLE);
            playerOne_nation.setVisibility(View.VISIBLE);
            playerOne_league.setVisibility(View.VISIBLE);
//Set the images for cards and animate

            playerOne_clubimage.startAnimation(cardText_one);
            playerOne_leagueimage.startAnimation(cardText_one);
            playerOne_nationimage.startAnimation(cardText_one);

            playerOne_clubimage.setVisibility(View.VISIBLE);
            playerOne_leagueimage.setVisibility(View.VISIBLE);
            playerOne_nationimage.setVisibility(View.VISIBLE);

            final LinearLayout draftplayer1_layout = findViewById(R.id.draftplayer1_layout);
            final LinearLayout draftplayer2_layout = findViewById(R.id.draftplayer2_layout);
            final LinearLayout draftplayer3_layout = findViewById(R.id.draftplayer3_layout);
            final LinearLayout draftplayer4_layout = findViewById(R.id.draftplayer4_layout);
            final LinearLayout draftplayer5_layout = findViewById(R.id.draftplayer5_layout);


            // Listeners from the previous candidates are cleared and previewing reset, so a tap
            // during the reveal cannot pick an outdated player; the new ones are bound at 1201 ms.
            draftplayer5_layout.setOnClickListener(null);
            draftplayer4_layout.setOnClickListener(null);
            draftplayer3_layout.setOnClickListener(null);
            draftplayer2_layout.setOnClickListener(null);
            draftplayer1_layout.setOnClickListener(null);
            previewing = false;


            // Card two appears at 100 ms; card four at 500 ms follows the same steps.
            draftcard2.postDelayed(() -> {
                draftcard2.setImageBitmap(draftplayer_card_two);
                draftcard2.startAnimation(cardbounce_two);
                draftcard2.setVisibility(View.VISIBLE);
                playerTwo_clubimage.startAnimation(cardText_two);
                playerTwo_leagueimage.startAnimation(cardText_two);
                playerTwo_nationimage.startAnimation(cardText_two);
                playerTwo_clubimage.setVisibility(View.VISIBLE);
                playerTwo_leagueimage.setVisibility(View.VISIBLE);
                playerTwo_nationimage.setVisibility(View.VISIBLE);
                playerTwo_club.startAnimation(cardText_two);
                playerTwo_league.startAnimation(cardText_two);
                playerTwo_nation.startAnimation(cardText_two);
                playerTwo_club.setVisibility(View.VISIBLE);
                playerTwo_nation.setVisibility(View.VISIBLE);
                playerTwo_league.setVisibility(View.VISIBLE);
            },100);
            draftcard3.postDelayed(new SeasonDraftThirdCardRevealRunnable(this, draftplayer_card_three, cardbounce_three, playerThree_clubimage, cardText_three, playerThree_leagueimage, playerThree_nationimage, playerThree_club, playerThree_league, playerThree_nation),300);
            draftcard4.postDelayed(() -> {
                draftcard4.setImageBitmap(draftplayer_card_four);
                draftcard4.startAnimation(cardbounce_four);
                draftcard4.setVisibility(View.VISIBLE);
                playerFour_clubimage.startAnimation(cardText_four);
                playerFour_leagueimage.startAnimation(cardText_four);
                playerFour_nationimage.startAnimation(cardText_four);
                playerFour_clubimage.setVisibility(View.VISIBLE);
                playerFour_leagueimage.setVisibility(View.VISIBLE);
                playerFour_nationimage.setVisibility(View.VISIBLE);
                playerFour_club.startAnimation(cardText_four);
                playerFour_league.startAnimation(cardText_four);
                playerFour_nation.startAnimation(cardText_four);
                playerFour_club.setVisibility(View.VISIBLE);
                playerFour_nation.setVisibility(View.VISIBLE);
                playerFour_league.setVisibility(View.VISIBLE);
            },500);

            // The fifth card is revealed at 700 ms, with the player, slot and bitmaps it needs to
            // make the card itself pickable.
            draftcard5.postDelayed(new SeasonDraftFifthCardRevealRunnable(this, draftplayer_card_five, cardbounce_five, playerFive_clubimage, cardText_five, playerFive_leagueimage, playerFive_nationimage, playerFive_club, playerFive_league, playerFive_nation, draftFive, playerposition, drawnobjects),700);
            // At 1201 ms, after card five, the option rows become pickable for this slot.
            draftcard5.postDelayed(new SeasonDraftOptionsPickableRunnable(this, draftplayer1_layout, draftOne, playerposition, drawnobjects, block, draftplayer2_layout, draftTwo, draftplayer3_layout, draftThree, draftplayer4_layout, draftFour, draftplayer5_layout, draftFive), 1201);


        }

        /**
         * Shows card three with its bitmap and bounce, then fades in its club, league and nation
         * images and texts.
         */
        void revealThirdCard(Bitmap draftplayer_card_three, Animation cardbounce_three, ImageView playerThree_clubimage, Animation cardText_three, ImageView playerThree_leagueimage, ImageView playerThree_nationimage, TextView playerThree_club, TextView playerThree_league, TextView playerThree_nation) {
            draftcard3.setImageBitmap(draftplayer_card_three);
            draftcard3.startAnimation(cardbounce_three);
            draftcard3.setVisibility(View.VISIBLE);
            playerThree_clubimage.startAnimation(cardText_three);
            playerThree_leagueimage.startAnimation(cardText_three);
            playerThree_nationimage.startAnimation(cardText_three);
            playerThree_clubimage.setVisibility(View.VISIBLE);
            playerThree_leagueimage.setVisibility(View.VISIBLE);
            playerThree_nationimage.setVisibility(View.VISIBLE);
            playerThree_club.startAnimation(cardText_three);
            playerThree_league.startAnimation(cardText_three);
            playerThree_nation.startAnimation(cardText_three);
            playerThree_club.setVisibility(View.VISIBLE);
            playerThree_nation.setVisibility(View.VISIBLE);
            playerThree_league.setVisibility(View.VISIBLE);
        }

        /**
         * Shows card five like revealThirdCard and also makes a tap on the card pick draftFive for
         * playerposition.
         */
        void revealFifthCard(Bitmap draftplayer_card_five, Animation cardbounce_five, ImageView playerFive_clubimage, Animation cardText_five, ImageView playerFive_leagueimage, ImageView playerFive_nationimage, TextView playerFive_club, TextView playerFive_league, TextView playerFive_nation, PlayerObjects draftFive, int playerposition, Bitmap[] drawnobjects) {
            draftcard5.setImageBitmap(draftplayer_card_five);
            draftcard5.startAnimation(cardbounce_five);
            draftcard5.setVisibility(View.VISIBLE);
            playerFive_clubimage.startAnimation(cardText_five);
            playerFive_leagueimage.startAnimation(cardText_five);
            playerFive_nationimage.startAnimation(cardText_five);
            playerFive_clubimage.setVisibility(View.VISIBLE);
            playerFive_leagueimage.setVisibility(View.VISIBLE);
            playerFive_nationimage.setVisibility(View.VISIBLE);
            playerFive_club.startAnimation(cardText_five);
            playerFive_league.startAnimation(cardText_five);
            playerFive_nation.startAnimation(cardText_five);
            playerFive_club.setVisibility(View.VISIBLE);
            playerFive_nation.setVisibility(View.VISIBLE);
            playerFive_league.setVisibility(View.VISIBLE);

            draftcard5.setOnClickListener(v -> draftInExpandedView(draftFive, testTeam, playerposition, drawnobjects));
        }

        /**
         * Binds the five option rows: a tap picks the candidate through draftInExpandedView, and a
         * long press previews it. The preview is applied at 1 ms with the block overlay raised
         * over the options, and undone at 2001 ms when the overlay is hidden.
         */
        void makeOptionsPickable(LinearLayout draftplayer1_layout, PlayerObjects draftOne, int playerposition, Bitmap[] drawnobjects, LinearLayout block, LinearLayout draftplayer2_layout, PlayerObjects draftTwo, LinearLayout draftplayer3_layout, PlayerObjects draftThree, LinearLayout draftplayer4_layout, PlayerObjects draftFour, LinearLayout draftplayer5_layout, PlayerObjects draftFive) {
            draftplayer1_layout.setOnLongClickListener(v -> {
                draftplayer1_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preview_draft(draftOne, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.VISIBLE);
                        block.bringToFront();
                    }
                }, 1);
                draftplayer1_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        end_preview_draft(draftOne, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.GONE);
                    }
                }, 2001);

                return true;
            });

            // A tap commits the player; draftInExpandedView then removes the slot's click
            // listener.
            draftplayer1_layout.setOnClickListener(v -> draftInExpandedView(draftOne, testTeam, playerposition, drawnobjects));

            draftplayer2_layout.setOnLongClickListener(v -> {
                draftplayer2_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preview_draft(draftTwo, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.VISIBLE);
                        block.bringToFront();
                    }
                }, 1);
                draftplayer2_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        end_preview_draft(draftTwo, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.GONE);
                    }
                }, 2001);

                return true;
            });

            draftplayer2_layout.setOnClickListener(v -> draftInExpandedView(draftTwo, testTeam, playerposition, drawnobjects));

            draftplayer3_layout.setOnLongClickListener(v -> {
                draftplayer3_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preview_draft(draftThree, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.VISIBLE);
                        block.bringToFront();
                    }
                }, 1);
                draftplayer3_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        end_preview_draft(draftThree, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.GONE);
                    }
                }, 2001);

                return true;
            });

            draftplayer3_layout.setOnClickListener(v -> draftInExpandedView(draftThree, testTeam, playerposition, drawnobjects));

            draftplayer4_layout.setOnLongClickListener(v -> {
                draftplayer4_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preview_draft(draftFour, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.VISIBLE);
                        block.bringToFront();
                    }
                }, 1);
                draftplayer4_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        end_preview_draft(draftFour, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.GONE);
                    }
                }, 2001);
                return true;
            });

            draftplayer4_layout.setOnClickListener(v -> draftInExpandedView(draftFour, testTeam, playerposition, drawnobjects));
            draftplayer5_layout.setOnLongClickListener(v -> {
                draftplayer5_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preview_draft(draftFive, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.VISIBLE);
                        block.bringToFront();
                    }
                }, 1);
                draftplayer5_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        end_preview_draft(draftFive, testTeam, playerposition, drawnobjects);
                        block.setVisibility(View.GONE);
                    }
                }, 2001);
                return true;
            });
            draftplayer5_layout.setOnClickListener(v -> draftInExpandedView(draftFive, testTeam, playerposition, drawnobjects));
        }

        /**
         * Slides a view in from one parent width to the left over 600 ms, accelerating.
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
         * Slides a view out by one parent width to the left over 300 ms.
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
         * Slides in the not-enough-coins panel and binds its close button and the five coin
         * purchase buttons, using the same product mapping as draftPlayer.
         */
        public void notEnoughCoins() {
            final LinearLayout not_enough_layout = findViewById(R.id.not_enough_layout);
            ImageButton exit_not_enough = findViewById(R.id.exit_not_enough);
            not_enough_layout.startAnimation(inFromLeftAnimation());
            not_enough_layout.bringToFront();
            not_enough_layout.setVisibility(View.VISIBLE);
            Button buy_coins_bronze = findViewById(R.id.buy_coins_bronze);
            Button buy_coins_silver = findViewById(R.id.buy_coins_silver);
            Button buy_coins_gold = findViewById(R.id.buy_coins_gold);
            Button buy_coins_deluxe = findViewById(R.id.buy_coins_deluxe);
            Button buy_coins_elite = findViewById(R.id.buy_coins_elite);

            // Close slides the panel out and hides it.
            exit_not_enough.setOnClickListener(v -> {
                not_enough_layout.startAnimation(outToLeftAnimation());
                not_enough_layout.setVisibility(View.INVISIBLE);
            });

            buy_coins_bronze.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_bronze);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });
            buy_coins_silver.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_silver);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });
            buy_coins_gold.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_gold);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });
            buy_coins_deluxe.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_jumbo);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });
            buy_coins_elite.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("purchase", coins_deluxe);
                Intent buycoins = new Intent(SeasonDraft.this, PurchaseAct.class);
                buycoins.putExtras(b);
                startActivity(buycoins);
            });
        }


    }
