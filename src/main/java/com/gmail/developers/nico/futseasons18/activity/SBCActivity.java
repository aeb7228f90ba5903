/*
 * Runs one squad building challenge screen. It loads the challenge whose id comes in the starting
 * intent, builds an empty eleven-slot team for that challenge's formation, and lets the user fill
 * slots through a market screen, swap slots by long-press drag, and submit. Every change to the
 * team goes through drawFormation, which repositions the slot views, recolors position labels,
 * redraws chemistry lines on one pooled bitmap and refreshes the team totals; checkReqs then marks
 * each requirement row. Submitting needs all eleven slots filled and every requirement passing,
 * then records completion, grants the reward and plays a timed reward sequence. Shared state lives
 * in fields: sbcTeam holds the squad, currentPosition carries the chosen slot from draftPlayer to
 * onActivityResult, and isLongPress carries a long press from the gesture listener to the touch
 * handler.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.ClipData;
import android.content.ClipDescription;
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
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.jinatonic.confetti.CommonConfetti;
import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.SBC;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;
import com.gmail.developers.nico.futseasons18.reqs.SbcRequirement;
import com.gmail.developers.nico.futseasons18.room.SquadBuildingChallenge;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Besides hosting the screen, the activity is the touch listener for the eleven slot buttons, and
 * onTouch routes each touch by view id to a slot index.
 */
public class SBCActivity extends AppCompatActivity implements View.OnTouchListener{


    /**
     * Team chemistry bar. setProgressBar fixes its range at 0 to 100, and onResume writes the team
     * chemistry into it.
     */
    ProgressBar determinateBar;
    /**
     * Squad under construction, named after the challenge and created with its formation. A slot
     * counts as filled once its entry in squad is non-null, which is what the submit check and
     * onTouchControl test.
     */
    TeamObjects sbcTeam;
    private SBC sbc;
    /**
     * Slot buttons. setViews allocates 23 entries and looks up indices 0 to 10, the only ones any
     * loop or handler here reads.
     */
    ImageButton[] playerbuttons;
    TextView[] chemtext, positiontext;
    ImageView[] playerbase;
    /**
     * Screen width in pixels and 1.5 times that width in integer math, e.g. 1080 wide gives 1620.
     * The two values size the bitmap that holds the chemistry lines.
     */
    int WIDTH,HEIGHT;
    /**
     * Formation index taken from the challenge. It is the first index into every FormationData
     * table used here.
     */
    int formation;
    String teamName;
    private RelativeLayout players, playerbaselayout, connectionlayout;
    private LinearLayout startLayout;
    /**
     * Bitmap holding the chemistry lines. It is taken from GlideBitmapPool on the first
     * drawFormation call and then cleared and redrawn on each later call.
     */
    Bitmap bmp;
    /**
     * Set by Gesture.onLongPress and cleared by startDragFunction. While it is true, the next
     * touch event on a filled slot starts a drag.
     */
    private boolean isLongPress;
    /**
     * Source slot index, read from the drag's ClipData when a drop lands.
     */
    int draggedSlot;
    Intent moveon;
    GestureDetector gestureDetector;
    Button createTeam;
    /**
     * Slot chosen in draftPlayer. onActivityResult places the returned player at this index, so it
     * must hold the slot whose market screen produced the result.
     */
    Integer currentPosition;
    ProgressBar chemistry_progress[];
    /**
     * Check-mark images for the six requirement rows, recreated by setReqViews. checkReqs indexes
     * it by requirement number.
     */
    ImageView[] checks;
    AdView mAdView;
    /**
     * Set once in onCreate: true when an active network is connected or connecting at that moment.
     */
    Boolean isConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbc);
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        TinyDB tinydb = new TinyDB(getApplicationContext());
        // requireNonNull throws if the connectivity service is missing. A null active network only
        // makes isConnected false.
        NetworkInfo networkInfo = Objects.requireNonNull(connMgr).getActiveNetworkInfo();
        isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        // When the stored coinsUnlimmited flag is set, the coin balance is overwritten with
        // 1000000000 each time this screen is created.
        if(tinydb.getBoolean("coinsUnlimmited")){
            tinydb.putInt("myCoins",1000000000);
        }
        Display display = getWindowManager().getDefaultDisplay();
        WIDTH = display.getWidth();
        // Integer math truncates the product, e.g. a width of 1081 gives 16215 / 10 = 1621.
        HEIGHT = WIDTH * 15/10;
        // The starting intent must carry the challenge id under the key sbc, or this line throws.
        // drawFormation reads the same extra again at its end.
        String sbcId = this.getIntent().getExtras().getString("sbc");
        gestureDetector = new GestureDetector(this,new Gesture());

        //Set challenge from id;
        SquadBuildingChallenge sbcRoom = SquadBuildingChallenge.byId(sbcId);
        // The stored numeric fields are strings, and an empty string becomes 0. For example, chem
        // "" gives minChemistry 0 and rating "84" gives minRating 84, while any other non-numeric
        // text throws NumberFormatException.
        sbc = new SBC.Builder()
                .id(sbcRoom.id)
                .formation(sbcRoom.formation.equals("") ? 0 : Integer.parseInt(sbcRoom.formation))
                .description(sbcRoom.name)
                .reqPlayer(sbcRoom.reqPlayer)
                .minChemistry(sbcRoom.chem.equals("") ? 0 : Integer.parseInt(sbcRoom.chem))
                .minRating(sbcRoom.rating.equals("") ? 0 : Integer.parseInt(sbcRoom.rating))
                .minClubs(sbcRoom.minClubs.equals("") ? 0 : Integer.parseInt(sbcRoom.minClubs))
                .minNations(sbcRoom.minNations.equals("") ? 0 : Integer.parseInt(sbcRoom.minNations))
                .minLeagues(sbcRoom.minLeagues.equals("") ? 0 : Integer.parseInt(sbcRoom.minLeagues))
                .build();
        formation =  sbc.getFormation();
        teamName = sbc.getDesc();
        LinearLayout allreqslayout = findViewById(R.id.allreqslayout);
        ImageButton reqsPopup = findViewById(R.id.see_reqs);

        //Set new team named after the challenge;
        sbcTeam = new TeamObjects(teamName,formation);


        // Order matters here. setReqViews and setStartreqViews need sbc, setViews must fill the
        // view arrays before setAnimations and drawFormation use them, and drawFormation(true)
        // defers its offset pass until layout has measured the views.
        setProgressBar();
        setReqViews();
        setStartreqViews();
        setViews();
        setAnimations(true);
        drawFormation( true);
        SBCActivity.MyDragListener myDragListener = new MyDragListener();
        // Each of the eleven slot buttons accepts drops. The shared listener swaps the dragged
        // slot with the slot it lands on.
        for (int i = 0; i < 11; i++){
            playerbuttons[i].setOnDragListener(myDragListener);
        }

        // Opening the requirements panel rebuilds the rows, which resets every check image to the
        // coin image, and checkReqs then writes the current pass or fail marks.
        // setAnimations(false) rewires the start button without the entrance animations.
        reqsPopup.setOnClickListener(v -> {
            allreqslayout.bringToFront();
            allreqslayout.setVisibility(View.VISIBLE);
            setReqViews();
            setAnimations(false);
            checkReqs();
        });
        // Tapping the panel hides it and refreshes the marks behind it.
        allreqslayout.setOnClickListener(v -> {
            allreqslayout.setVisibility(View.INVISIBLE);
            checkReqs();
        });
        ImageButton mysquadinfo = findViewById(R.id.mysquad_info);
        LinearLayout mysquadinfolayout = findViewById(R.id.mysquadinfolayout);
        // The my-squad panel shows the totals that drawFormation last wrote into the team_* text
        // views.
        mysquadinfo.setOnClickListener(v -> {
            mysquadinfolayout.bringToFront();
            mysquadinfolayout.setVisibility(View.VISIBLE);
            checkReqs();
        });
        mysquadinfolayout.setOnClickListener(v -> {
            mysquadinfolayout.setVisibility(View.INVISIBLE);
            checkReqs();
        });

        createTeam = findViewById(R.id.submit_team);
        createTeam.setOnClickListener(v -> {

            // One empty slot is enough to block submission, and this happens before any
            // requirement is tested.
            for(int i =0;i < 11;i++) {
                if (sbcTeam.squad[i] == null){
                    Toast.makeText(this,R.string.finish_team,Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if(finalCheck()){
                // The challenge is marked completed and the reward granted before any animation
                // runs, so leaving during the sequence keeps the result. The button then does
                // nothing more, so the reward is given once on this screen.
                SquadBuildingChallenge.setCompleted(sbc.getId(), true);
                giveReward();
                createTeam.setOnClickListener(null);
                Toast.makeText(this,R.string.sbc_done,Toast.LENGTH_LONG).show();

                // The big reward image uses the unraised card from rewardPlayerfinal, the same
                // card that giveReward stores.
                final LinearLayout confetti = findViewById(R.id.confettilayout);
                RelativeLayout rewardLayout = findViewById(R.id.bigrewardlayout);
                Animation out_anim = AnimationUtils.loadAnimation(this, R.anim.your_fade_out_anim);
                Animation in_anim = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);
                ImageView bigReward = findViewById(R.id.bigReward);
                bigReward.setImageBitmap(rewardPlayerfinal().drawPlayerObjects());

                // The steps below are timed from the tap and posted on the button's handler. At
                // 500 ms the team layers hide and the reward fades in, at 750 ms confetti starts,
                // at 2050 ms the two header buttons change roles, and at 7500 ms the reward fades
                // out and the team shows again.
                createTeam.postDelayed(() -> {
                    allreqslayout.setVisibility(View.INVISIBLE);
                    mysquadinfolayout.setVisibility(View.INVISIBLE);
                    connectionlayout.setVisibility(View.INVISIBLE);
                    playerbaselayout.setVisibility(View.INVISIBLE);
                    players.setVisibility(View.INVISIBLE);

                    rewardLayout.startAnimation(in_anim);
                    rewardLayout.setVisibility(View.VISIBLE);

                }, 500);
                createTeam.postDelayed(() -> {
                    confetti.setVisibility(View.VISIBLE);
                    // infinite() keeps confetti falling with no set end. The 7500 ms step hides
                    // the layout that holds it.
                    CommonConfetti.rainingConfetti(confetti, new int[] { Color.YELLOW, Color.BLACK, Color.WHITE }).infinite();
                }, 750);

                // From this point the info button saves a screenshot and opens a fixed web address
                // in a viewer app. The requirements button returns to the challenge menu and
                // finishes this screen.
                createTeam.postDelayed(() -> {
                    ImageButton see_reqs = findViewById(R.id.see_reqs);
                    ImageButton mysquad_info = findViewById(R.id.mysquad_info);

                    mysquad_info.setImageResource(R.drawable.takescreenshot_selector);
                    see_reqs.setImageResource(R.drawable.backhomesbc_selector);

                    mysquad_info.setOnClickListener(v1 -> {
                        // The screenshot is taken and written to external storage before the view
                        // intent starts, so the saved file shows this screen.
                        Bitmap bitmap = takeScreenshot();
                        saveBitmap(bitmap);
                        Uri uri = Uri.parse("https://www.instagram.com/");
                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(likeIng);
                    });
                    see_reqs.setOnClickListener(v12 -> {
                        final Intent intent = new Intent(this, SBCMenuActivity.class);
                        startActivity(intent);
                        System.gc();
                        finish();
                    });
                },2050);

                // Both 7500 ms blocks run in the order they were posted. This one hides the reward
                // and confetti first, then the next one fades the team layers back in.
                createTeam.postDelayed(() -> {
                    confetti.startAnimation(out_anim);
                    rewardLayout.startAnimation(out_anim);
                    confetti.setVisibility(View.INVISIBLE);
                    rewardLayout.setVisibility(View.INVISIBLE);

                    connectionlayout.setVisibility(View.VISIBLE);
                    playerbaselayout.setVisibility(View.VISIBLE);
                    players.setVisibility(View.VISIBLE);
                }, 7500);

                createTeam.postDelayed(() -> {
                    connectionlayout.startAnimation(in_anim);
                    connectionlayout.startAnimation(in_anim);
                    playerbaselayout.startAnimation(in_anim);
                    connectionlayout.setVisibility(View.VISIBLE);
                    players.setVisibility(View.VISIBLE);
                    players.setVisibility(View.VISIBLE);
                }, 7500);
            }
            else{
                // A full squad that fails any requirement only gets this message. The button stays
                // active, so the user can change the team and submit again.
                Toast.makeText(this,R.string.sbc_notdone,Toast.LENGTH_LONG).show();
            }



        });

    }

    /**
     * Progress stays at 0 until onResume writes the team chemistry.
     */
    private void setProgressBar(){
        determinateBar = findViewById(R.id.determinateBar);
        determinateBar.setMax(100);
        determinateBar.setProgress(0);
    }

    private void setSpinner(){
    }


    /**
     * Looks up the eleven views of each kind by id, where array index i maps to the id with suffix
     * i+1, and registers this activity as touch listener for each slot button. The base and line
     * layers start hidden, and the start button's animation reveals them.
     */
    private void setViews(){
        // Instantiate views
        playerbaselayout = findViewById(R.id.playerbaselayout);
        connectionlayout = findViewById(R.id.connectionlayout);
        playerbaselayout.setVisibility(View.INVISIBLE);
        connectionlayout.setVisibility(View.INVISIBLE);

        players = findViewById(R.id.players);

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

    /**
     * Wires the start button so that a tap hides the start panel. When animated is true, the tap
     * also reveals the team in three timed steps measured from the tap: slot buttons bounce in at
     * 100 ms, the base and line layers fade in at 700 ms, and the labels and chemistry bars grow
     * in at 1000 ms. With animated false, the button only hides the start panel.
     */
    private void setAnimations(boolean animated) {

        Animation bounce_anim = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
        Animation bounce_anim_three = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_three);
        Animation bounce_anim_four = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_four);
        Animation bounce_anim_five = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_five);
        Animation popupanim = AnimationUtils.loadAnimation(this, R.anim.your_fade_in_anim);
        Animation smalltobig_anim = AnimationUtils.loadAnimation(this, R.anim.smalltobig_anim);
        FrameLayout animation_layout = findViewById(R.id.maketeamlayoutbase);
        startLayout = findViewById(R.id.startlayout);
        TinyDB tinydb = new TinyDB(getApplicationContext());

        Button startSbc = findViewById(R.id.start_sbc);
        startSbc.setOnClickListener(v -> {
            startLayout.setVisibility(View.INVISIBLE);
            if(animated){
                animation_layout.postDelayed(() -> {
                    playerbuttons[0].startAnimation(bounce_anim);
                    // MyBounceInterpolator(0.1, 20) is set on each bounce animation before that
                    // animation starts again. Button 0 uses bounce_anim, buttons 1 to 4 use the
                    // second one, buttons 5 to 8 end on the third, and buttons 9 and 10 use the
                    // last.
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 20);
                    bounce_anim.setInterpolator(interpolator);
                    playerbuttons[0].startAnimation(bounce_anim);
                    playerbuttons[0].setVisibility(View.VISIBLE);

                    playerbuttons[1].startAnimation(bounce_anim_three);
                    bounce_anim_three.setInterpolator(interpolator);
                    playerbuttons[1].startAnimation(bounce_anim_three);
                    playerbuttons[1].setVisibility(View.VISIBLE);

                    playerbuttons[2].startAnimation(bounce_anim_three);
                    bounce_anim_three.setInterpolator(interpolator);
                    playerbuttons[2].startAnimation(bounce_anim_three);
                    playerbuttons[2].setVisibility(View.VISIBLE);

                    playerbuttons[3].startAnimation(bounce_anim_three);
                    bounce_anim_three.setInterpolator(interpolator);
                    playerbuttons[3].startAnimation(bounce_anim_three);
                    playerbuttons[3].setVisibility(View.VISIBLE);

                    playerbuttons[4].startAnimation(bounce_anim_three);
                    bounce_anim_three.setInterpolator(interpolator);
                    playerbuttons[4].startAnimation(bounce_anim_three);
                    playerbuttons[4].setVisibility(View.VISIBLE);

                    playerbuttons[5].startAnimation(bounce_anim_three);
                    bounce_anim_four.setInterpolator(interpolator);
                    playerbuttons[5].startAnimation(bounce_anim_four);
                    playerbuttons[5].setVisibility(View.VISIBLE);

                    playerbuttons[6].startAnimation(bounce_anim_four);
                    bounce_anim_four.setInterpolator(interpolator);
                    playerbuttons[6].startAnimation(bounce_anim_four);
                    playerbuttons[6].setVisibility(View.VISIBLE);

                    playerbuttons[7].startAnimation(bounce_anim_four);
                    bounce_anim_four.setInterpolator(interpolator);
                    playerbuttons[7].startAnimation(bounce_anim_four);
                    playerbuttons[7].setVisibility(View.VISIBLE);

                    playerbuttons[8].startAnimation(bounce_anim_four);
                    bounce_anim_four.setInterpolator(interpolator);
                    playerbuttons[8].startAnimation(bounce_anim_four);
                    playerbuttons[8].setVisibility(View.VISIBLE);

                    playerbuttons[9].setVisibility(View.VISIBLE);
                    playerbuttons[9].startAnimation(bounce_anim_five);
                    bounce_anim_five.setInterpolator(interpolator);
                    playerbuttons[9].startAnimation(bounce_anim_five);
                    playerbuttons[9].setVisibility(View.VISIBLE);

                    playerbuttons[10].startAnimation(bounce_anim_five);
                    bounce_anim_five.setInterpolator(interpolator);
                    playerbuttons[10].startAnimation(bounce_anim_five);
                    playerbuttons[10].setVisibility(View.VISIBLE);
                }, 100);

                // Base and line layers share one fade-in animation so they appear together.
                animation_layout.postDelayed(() -> {
                    playerbaselayout.startAnimation(popupanim);
                    connectionlayout.startAnimation(popupanim);
                    playerbaselayout.setVisibility(View.VISIBLE);
                    connectionlayout.setVisibility(View.VISIBLE);

                }, 700);
                animation_layout.postDelayed(() -> {
                    positiontext[0].startAnimation(smalltobig_anim);
                    positiontext[0].setVisibility(View.VISIBLE);
                    positiontext[1].startAnimation(smalltobig_anim);
                    positiontext[1].setVisibility(View.VISIBLE);
                    positiontext[2].startAnimation(smalltobig_anim);
                    positiontext[2].setVisibility(View.VISIBLE);
                    positiontext[3].startAnimation(smalltobig_anim);
                    positiontext[3].setVisibility(View.VISIBLE);
                    positiontext[4].startAnimation(smalltobig_anim);
                    positiontext[4].setVisibility(View.VISIBLE);
                    positiontext[5].startAnimation(smalltobig_anim);
                    positiontext[5].setVisibility(View.VISIBLE);
                    positiontext[6].startAnimation(smalltobig_anim);
                    positiontext[6].setVisibility(View.VISIBLE);
                    positiontext[7].startAnimation(smalltobig_anim);
                    positiontext[7].setVisibility(View.VISIBLE);
                    positiontext[8].startAnimation(smalltobig_anim);
                    positiontext[8].setVisibility(View.VISIBLE);
                    positiontext[9].startAnimation(smalltobig_anim);
                    positiontext[9].setVisibility(View.VISIBLE);
                    positiontext[10].startAnimation(smalltobig_anim);
                    positiontext[10].setVisibility(View.VISIBLE);

                    chemtext[0].startAnimation(smalltobig_anim);
                    chemtext[0].setVisibility(View.VISIBLE);
                    chemtext[1].startAnimation(smalltobig_anim);
                    chemtext[1].setVisibility(View.VISIBLE);
                    chemtext[2].startAnimation(smalltobig_anim);
                    chemtext[2].setVisibility(View.VISIBLE);
                    chemtext[3].startAnimation(smalltobig_anim);
                    chemtext[3].setVisibility(View.VISIBLE);
                    chemtext[4].startAnimation(smalltobig_anim);
                    chemtext[4].setVisibility(View.VISIBLE);
                    chemtext[5].startAnimation(smalltobig_anim);
                    chemtext[5].setVisibility(View.VISIBLE);
                    chemtext[6].startAnimation(smalltobig_anim);
                    chemtext[6].setVisibility(View.VISIBLE);
                    chemtext[7].startAnimation(smalltobig_anim);
                    chemtext[7].setVisibility(View.VISIBLE);
                    chemtext[8].startAnimation(smalltobig_anim);
                    chemtext[8].setVisibility(View.VISIBLE);
                    chemtext[9].startAnimation(smalltobig_anim);
                    chemtext[9].setVisibility(View.VISIBLE);
                    chemtext[10].startAnimation(smalltobig_anim);
                    chemtext[10].setVisibility(View.VISIBLE);

                    chemistry_progress[0].startAnimation(smalltobig_anim);
                    chemistry_progress[0].setVisibility(View.VISIBLE);
                    chemistry_progress[1].startAnimation(smalltobig_anim);
                    chemistry_progress[1].setVisibility(View.VISIBLE);
                    chemistry_progress[2].startAnimation(smalltobig_anim);
                    chemistry_progress[2].setVisibility(View.VISIBLE);
                    chemistry_progress[3].startAnimation(smalltobig_anim);
                    chemistry_progress[3].setVisibility(View.VISIBLE);
                    chemistry_progress[4].startAnimation(smalltobig_anim);
                    chemistry_progress[4].setVisibility(View.VISIBLE);
                    chemistry_progress[5].startAnimation(smalltobig_anim);
                    chemistry_progress[5].setVisibility(View.VISIBLE);
                    chemistry_progress[6].startAnimation(smalltobig_anim);
                    chemistry_progress[6].setVisibility(View.VISIBLE);
                    chemistry_progress[7].startAnimation(smalltobig_anim);
                    chemistry_progress[7].setVisibility(View.VISIBLE);
                    chemistry_progress[8].startAnimation(smalltobig_anim);
                    chemistry_progress[8].setVisibility(View.VISIBLE);
                    chemistry_progress[9].startAnimation(smalltobig_anim);
                    chemistry_progress[9].setVisibility(View.VISIBLE);
                    chemistry_progress[10].startAnimation(smalltobig_anim);
                    chemistry_progress[10].setVisibility(View.VISIBLE);

                }, 1000);
            }
        });
    }

    /**
     * Opens the market screen for slot i with request code 1, passing the slot index and that
     * slot's base position name in the current formation. currentPosition records the slot for
     * onActivityResult, so a second call before the result arrives would redirect that result to
     * the newer slot.
     */
    public void draftPlayer(int i) {
        Bundle draftPlayerBundle = new Bundle();
        draftPlayerBundle.putInt("index", i);
        currentPosition = i;
        String position = FormationData.setPositionBaseNames()[formation][i][0];
        draftPlayerBundle.putString("position", position);

        Intent draftPlayerIntent = new Intent(this, SBCMarketActivity.class);
        draftPlayerIntent.putExtras(draftPlayerBundle);
        this.startActivityForResult(draftPlayerIntent, 1);
    }

    /**
     * Handles the market result for request code 1. On RESULT_OK the result string is turned into
     * a player; a duplicate of a player already in the team changes nothing. Otherwise the player
     * goes into currentPosition, the slot button gets the small card image, and the formation and
     * requirement marks are refreshed. On RESULT_CANCELED only a toast is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // The intent is read only on RESULT_OK, and it must carry the player string under
                // the key result.
                String result=data.getStringExtra("result");
                PlayerObjects draftedPlayer = new PlayerObjects(result);
                if (TeamObjects.containsDupePlayer(sbcTeam,draftedPlayer)){
                    Toast.makeText(this,R.string.dup,Toast.LENGTH_LONG).show();
                }
                else{
                    sbcTeam.addPlayer(draftedPlayer, currentPosition);
                    Toast.makeText(this, draftedPlayer.getCardName() + getString(R.string.playeradded), Toast.LENGTH_SHORT).show();
                    // The button image is set before drawFormation runs, so a later drag can read
                    // it as a BitmapDrawable.
                    playerbuttons[currentPosition].setImageBitmap(draftedPlayer.drawPlayerObjectsSmall());
                    drawFormation(false);
                    checkReqs();
                }
            }
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, R.string.playernotadded, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Android delivers onActivityResult before onResume, so the totals refreshed here already
     * include a player just added. The two overlay panels are raised last so they stay above the
     * team layers that drawFormation brings to the front.
     */
    @Override
    public void onResume() {
        System.gc();
        super.onResume();
        TinyDB tinydb = new TinyDB(getApplicationContext());
        if (tinydb.getInt("AppGold")!=1&&tinydb.getInt("AppPremium")!=1){
            tinydb.getInt("AppGold_pack");
        }
        TextView myFormationRating = findViewById(R.id.rating);
        ImageView ratingStars = findViewById(R.id.ratingstars);
        TextView myFormationChem = findViewById(R.id.chemistry);

        // The bar shows team chemistry against its 0 to 100 range. setRating runs before getRating
        // is read, the same order drawFormation uses.
        determinateBar.setProgress(sbcTeam.getChemistry());
        sbcTeam.setRating();
        myFormationChem.setText(Integer.toString(sbcTeam.getChemistry()));
        myFormationRating.setText(Integer.toString(sbcTeam.getRating()));
        ratingStars.setImageResource(sbcTeam.setRatingStars(sbcTeam.getRating()));

        drawFormation(false);

        LinearLayout allreqslayout = findViewById(R.id.allreqslayout);
        LinearLayout mysquadinfolayout = findViewById(R.id.mysquadinfolayout);
        mysquadinfolayout.bringToFront();
        allreqslayout.bringToFront();
    }

    /**
     * Builds the preview card for the start panel. The overall rating and the six attributes each
     * go through raiseRating, and the card type becomes sbc plus the challenge category. It
     * changes the fields of the object that getReward returns.
     */
    private PlayerObjects rewardPlayer(){
        PlayerObjects rewardPlayer = sbc.getReward();
        rewardPlayer.rating = raiseRating(rewardPlayer.rating);
        rewardPlayer.PAC =  raiseRating(rewardPlayer.PAC);
        rewardPlayer.SHO =  raiseRating(rewardPlayer.SHO);
        rewardPlayer.PAS =  raiseRating(rewardPlayer.PAS);
        rewardPlayer.DRI =  raiseRating(rewardPlayer.DRI);
        rewardPlayer.DEF =  raiseRating(rewardPlayer.DEF);
        rewardPlayer.PHY =  raiseRating(rewardPlayer.PHY);
        rewardPlayer.cardType = "sbc" + SquadBuildingChallenge.byId(sbc.getId()).category;
        return rewardPlayer;
    }

    /**
     * Sets the same card type as rewardPlayer but leaves every value as it is. This is the card
     * shown on success and stored by giveReward.
     */
    private PlayerObjects rewardPlayerfinal(){
        PlayerObjects rewardPlayer = sbc.getReward();
        rewardPlayer.cardType ="sbc" + SquadBuildingChallenge.byId(sbc.getId()).category;
        return rewardPlayer;
    }


    /**
     * Stores the reward in the club map, keyed by the player's string form with the value false,
     * when that key is new. If the key already exists, the user gets the card's sell price in
     * coins instead; e.g. a card whose rating string is 85 adds getSellPrice(85) to myCoins.
     */
    private void giveReward(){

        // Add playerObject to MyClubPlayers;
        PlayerObjects rewardPlayer = rewardPlayerfinal();
        final TinyDB tinydb = new TinyDB(this);
        HashMap<String, Boolean> myClubPlayers = tinydb.getMyClubPlayers("myClubPlayers");
        if (!myClubPlayers.containsKey(rewardPlayer.toString())) {
            myClubPlayers.put(rewardPlayer.toString(), false);
            tinydb.putHashMap("myClubPlayers", myClubPlayers);
            Toast.makeText(this, rewardPlayer.getCardName() + getString(R.string.new_player), Toast.LENGTH_LONG).show();

        } else {
            // The rating is parsed from its string form, so a non-numeric rating would throw here.
            final int reward = PlayerObjects.getSellPrice(Integer.parseInt(rewardPlayer.rating));
            tinydb.putInt("myCoins", tinydb.getInt("myCoins") + reward);
            Toast.makeText(this, getString(R.string.dupe_reward) + String.valueOf(reward), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Adds 5 to a numeric rating and caps the result at 99. For example, 90 gives 95, 94 gives 99,
     * and any value above 94 gives 99. Non-numeric text throws NumberFormatException.
     */
    private String raiseRating(String oldRating){
        int baseRating, newRating;
        baseRating = Integer.parseInt(oldRating);
        if(baseRating > 94){
            newRating = 99;
            return String.valueOf(newRating);
        }
        newRating = baseRating + 5;
        return String.valueOf(newRating);
    }

    /**
     * Back returns to the challenge menu and finishes this screen instead of popping to whatever
     * came before.
     */
    @Override
    public void onBackPressed() {
        moveon = new Intent(this, SBCMenuActivity.class);
        new TinyDB(getApplicationContext());
        startActivity(moveon);
        System.gc();
        finish();
    }

    /**
     * Lays out and redraws the whole team. Each call first puts every slot view back on its raw
     * formation point (x from Positions, y times 1.7) and then shifts it by a fraction of its
     * measured size, so repeated calls do not drift. With execute true the shift waits in a post
     * until layout has measured the views; with false it runs at once using sizes already
     * measured. It then colors the labels, draws the chemistry lines and refreshes the totals.
     */
    public void drawFormation(boolean execute){

        Display display = this.getWindowManager().getDefaultDisplay();
        FrameLayout animation_layout = findViewById(R.id.maketeamlayoutbase);
        final int Width = display.getWidth();
        ImageView iv;
        iv = new ImageView(SBCActivity.this);
        iv.setImageDrawable(null);
        //Primary lines color
        final int white = Color.parseColor("#ffffff");
        final int red = Color.parseColor("#FD351E");
        final int gold = Color.parseColor("#C19C2F");
        final int green = Color.parseColor("#65FF00");

        // Positions is scaled to the screen width and indexed as [formation][slot][x or y]. The
        // name tables use the same first two indices, and ChemistryConnections holds one row per
        // line with two position names.
        int[][][] Positions = FormationData.setPositions(Width);
        String[][][] PositionNames = FormationData.setPositionNames();
        String[][][] PositionBaseNames = FormationData.setPositionBaseNames();
        String[][][] ChemistryConnections = FormationData.setChemConnections();

        //myChemistry
        TextView myFormationChem = findViewById(R.id.chemistry);
        TextView myFormationRating = findViewById(R.id.rating);
        ImageView ratingstars = findViewById(R.id.ratingstars);
        // Chemistry is recomputed before any per-slot value or total is read below, so every view
        // shows the same snapshot of the team.
        sbcTeam.calculateChemistry();


        //Set position names
        for (int i = 0; i < 11 ; i++){
            positiontext[i].setText(PositionBaseNames[formation][i][0]);
            positiontext[i].setTextSize(9);
            positiontext[i].setTextColor(white);
        }
        //Set player chemistry texts
        for (int i = 0; i < 11 ; i++){
            chemtext[i].setText(sbcTeam.getPlayerChemistry(sbcTeam,i));
            chemtext[i].setTextSize(9);
        }



        for (int i = 0; i< 11; i++) {
            playerbuttons[i].setX(Positions[formation][i][0]);
            // Vertical coordinates are stretched by 1.7 for every view and for the line end
            // points, e.g. a stored y of 200 becomes 340. This keeps the lines and the slot views
            // on the same anchors.
            playerbuttons[i].setY(Positions[formation][i][1]*1.7f);
            playerbase[i].setX(Positions[formation][i][0]);
            playerbase[i].setY(Positions[formation][i][1]*1.7f);
            positiontext[i].setX(Positions[formation][i][0]);
            positiontext[i].setY(Positions[formation][i][1]*1.7f);
            chemtext[i].setX(Positions[formation][i][0]);
            chemtext[i].setY(Positions[formation][i][1]*1.7f);
        }

        //Set chemistry bar positions and values
        for (int i = 0; i< 11; i++) {
            chemistry_progress[i].setMax(10);
            chemistry_progress[i].setX(Positions[formation][i][0]);
            chemistry_progress[i].setY(Positions[formation][i][1]*1.7f);
            // Per-player chemistry comes back as text and is parsed for the 0 to 10 bar, so it
            // must be numeric.
            chemistry_progress[i].setProgress(Integer.valueOf(sbcTeam.getPlayerChemistry(sbcTeam,i)));
        }
        players= findViewById(R.id.players);
        if(execute){
            // Measured sizes are zero before the first layout pass, which is why the first call
            // from onCreate posts this block instead of running it at once.
            animation_layout.post(() -> {
                for (int i = 0; i < 11; i++) {
                    int h = playerbuttons[i].getMeasuredHeight();
                    int w = playerbuttons[i].getMeasuredWidth();
                    // Centers each button above its anchor. With a measured width of 100 and a
                    // height of 120, an anchor at (300, 340) moves to (255, 220).
                    float x = playerbuttons[i].getX() - ((w * 45) / 100);
                    float y = playerbuttons[i].getY() - (h);
                    playerbuttons[i].setX(x);
                    playerbuttons[i].setY(y);
                }
                for (int i = 0; i < 11; i++) {
                    int w = playerbase[i].getMeasuredWidth();
                    int h = playerbase[i].getMeasuredHeight();
                    // Base images move up by four fifths of their height and left by half their
                    // width. For an 80 by 100 base, that is 80 up and 40 left.
                    float y = playerbase[i].getY() - ((h * 4) / 5);
                    float x = playerbase[i].getX() - ((w * 32) / 64);
                    playerbase[i].setY(y);
                    playerbase[i].setX(x);
                }
                for (int i = 0; i < 11; i++) {
                    int w = playerbase[i].getMeasuredWidth();
                    int h = playerbase[i].getMeasuredHeight();
                    // Labels and bars are offset by the base image's size rather than their own,
                    // so they stay lined up with the base. Integer division truncates, e.g. a base
                    // height of 100 gives 100*2/32 = 6.
                    float y = positiontext[i].getY() - ((h * 2) / 32);
                    float x = positiontext[i].getX() - ((w * 71) / 100);
                    positiontext[i].setY(y);
                    positiontext[i].setX(x);
                }
                for (int i = 0; i < 11; i++) {
                    int w = playerbase[i].getMeasuredWidth();
                    int h = playerbase[i].getMeasuredHeight();
                    float y = chemtext[i].getY() - ((h * 2) / 32);
                    float x = chemtext[i].getX() + ((w * 2) / 32);
                    chemtext[i].setY(y);
                    chemtext[i].setX(x);
                }
                for (int i = 0; i < 11; i++) {
                    int w = playerbase[i].getMeasuredWidth();
                    int h = playerbase[i].getMeasuredHeight();
                    float y = chemistry_progress[i].getY() + ((h) / 32);
                    // Chemistry bars move down by a thirty-second of the base height and left by
                    // 12/50 of its width, e.g. 19 px for a base 80 wide.
                    float x = chemistry_progress[i].getX() - ((w * 12) / 50);
                    chemistry_progress[i].setY(y);
                    chemistry_progress[i].setX(x);
                }
            });
        }
        else{
            // Same offsets as the posted branch, applied at once. Calls after an add or a swap
            // reach this branch, when sizes are already measured.
            for (int i = 0; i < 11; i++) {
                int h = playerbuttons[i].getMeasuredHeight();
                int w = playerbuttons[i].getMeasuredWidth();
                float x = playerbuttons[i].getX() - ((w * 45) / 100);
                float y = playerbuttons[i].getY() - (h);
                playerbuttons[i].setX(x);
                playerbuttons[i].setY(y);
            }
            for (int i = 0; i < 11; i++) {
                int w = playerbase[i].getMeasuredWidth();
                int h = playerbase[i].getMeasuredHeight();
                float y = playerbase[i].getY() - ((h * 4) / 5);
                float x = playerbase[i].getX() - ((w * 32) / 64);
                playerbase[i].setY(y);
                playerbase[i].setX(x);
            }
            for (int i = 0; i < 11; i++) {
                int w = playerbase[i].getMeasuredWidth();
                int h = playerbase[i].getMeasuredHeight();
                float y = positiontext[i].getY() - ((h * 2) / 32);
                float x = positiontext[i].getX() - ((w * 71) / 100);
                positiontext[i].setY(y);
                positiontext[i].setX(x);
            }
            for (int i = 0; i < 11; i++) {
                int w = playerbase[i].getMeasuredWidth();
                int h = playerbase[i].getMeasuredHeight();
                float y = chemtext[i].getY() - ((h * 2) / 32);
                float x = chemtext[i].getX() + ((w * 2) / 32);
                chemtext[i].setY(y);
                chemtext[i].setX(x);
            }
            for (int i = 0; i < 11; i++) {
                int w = playerbase[i].getMeasuredWidth();
                int h = playerbase[i].getMeasuredHeight();
                float y = chemistry_progress[i].getY() + ((h) / 32);
                float x = chemistry_progress[i].getX() - ((w * 12) / 50);
                chemistry_progress[i].setY(y);
                chemistry_progress[i].setX(x);
            }
        }
        //Color position names by each player's base chemistry;
        int [] baseChemistry = sbcTeam.getBaseChemistry();
        // draw position names
        for (int k = 0; k < 11; k++) {
            if(baseChemistry[k] == 0){
                positiontext[k].setText(PositionBaseNames[formation][k][0]);
                positiontext[k].setTextSize(9);
                positiontext[k].setTextColor(white);
            }

            if(baseChemistry[k] == 1){
                positiontext[k].setText(PositionBaseNames[formation][k][0]);
                positiontext[k].setTextSize(9);
                positiontext[k].setTextColor(red);
            }

            if(baseChemistry[k] == 2){
                positiontext[k].setText(PositionBaseNames[formation][k][0]);
                positiontext[k].setTextSize(9);
                positiontext[k].setTextColor(gold);
            }

            if(baseChemistry[k] == 3){
                positiontext[k].setText(PositionBaseNames[formation][k][0]);
                positiontext[k].setTextSize(9);
                positiontext[k].setTextColor(gold);
            }

            if(baseChemistry[k] == 4){
                positiontext[k].setText(PositionBaseNames[formation][k][0]);
                positiontext[k].setTextSize(9);
                positiontext[k].setTextColor(green);
            }
        }


        // Set new array

        float[][] playerPosition_coordinates = new float[11][2];

        // line end points at the formation locations;
        for (int i = 0; i < 11 ; i++){
            // Lines join the unshifted anchors, so their ends fall on the stretched formation
            // points rather than on the shifted view corners.
            playerPosition_coordinates[i][0] = Positions[formation][i][0];
            playerPosition_coordinates[i][1] = Positions[formation][i][1] * 1.7f;
        }

        //Draw lines in correct position
        if(bmp == null){
            bmp = GlideBitmapPool.getBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setColor(red);

        for (int i = 0; i < ChemistryConnections[formation].length; i++) {
            // Entry i of the line chemistry array belongs to connection row i of the current
            // formation.
            int[] lineChemistry = sbcTeam.getLineChemistry();

            int startPosition = 0;
            String playerOne = ChemistryConnections[formation][i][0];
            String playerTwo = ChemistryConnections[formation][i][1];

            //Find the indices of both connected positions
            for (int k = 0; k < 11; k++) {
                if (playerOne.equals(PositionNames[formation][k][0])) {
                    startPosition = k;
                }
            }
            int endPosition = 0;
            for (int k = 0; k < 11; k++) {
                if (playerTwo.equals(PositionNames[formation][k][0])) {
                    endPosition = k;
                }
            }
            //Line color based on chemistry
            if (lineChemistry[i] == 0) {
                paint.setColor(red);
            }
            if (lineChemistry[i] == 3) {
                paint.setColor(gold);
            }
            if (lineChemistry[i] == 6) {
                paint.setColor(green);
            }
            canvas.drawLine(playerPosition_coordinates[startPosition][0], playerPosition_coordinates[startPosition][1],
                    playerPosition_coordinates[endPosition][0], playerPosition_coordinates[endPosition][1], paint);
        }



        // The header totals are written again here so that both the drag path and the market path
        // update them.
        sbcTeam.setRating();
        myFormationChem.setText(Integer.toString(sbcTeam.getChemistry()));
        myFormationRating.setText(Integer.toString(sbcTeam.getRating()));
        ratingstars.setImageResource(sbcTeam.setRatingStars(sbcTeam.getRating()));

        iv.setImageBitmap(bmp);

        //Launch Connection Layer
        playerbaselayout.setY(Width / 100);
        players.setY(Width / 100);
        connectionlayout.addView(iv);
        connectionlayout.bringToFront();
        connectionlayout.setY(Width / 100);
        playerbaselayout.bringToFront();
        players.bringToFront();

        TextView teamChemFinal = findViewById(R.id.team_chem);
        TextView teamRatFinal = findViewById(R.id.team_rat);
        TextView teamNatFinal = findViewById(R.id.team_nat);
        TextView teamLeagueFinal = findViewById(R.id.team_leagues);
        TextView teamClubFinal = findViewById(R.id.team_clubs);

        // These totals feed the my-squad panel opened by the info button.
        teamChemFinal.setText(Integer.toString(sbcTeam.getChemistry()));
        teamRatFinal.setText(Integer.toString(sbcTeam.getRating()));
        teamNatFinal.setText(Integer.toString(sbcTeam.getNations()));
        teamLeagueFinal.setText(Integer.toString(sbcTeam.getLeagues()));
        teamClubFinal.setText(Integer.toString(sbcTeam.getClubs()));

        String id = this.getIntent().getExtras().getString("sbc");

        SquadBuildingChallenge sbcData = SquadBuildingChallenge.byId(id);
    }



    //Button drag listener
    private class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Highlights a slot while a drag hovers over it and clears the highlight on exit or
            // drop. Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
            // receiving the rest of the drag.
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.setBackgroundResource(R.drawable.fourcorners);
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setBackgroundColor(Color.parseColor("#00000000"));
                    break;
                case DragEvent.ACTION_DROP:
                    Resources resources = getResources();
                    // The target slot comes from the view's resource name. For player7 the digits
                    // are 7, which gives slot 6, so this relies on the ids player1 to player11.
                    final String name = resources.getResourceEntryName(v.getId());
                    String slotDigits =name.replaceAll("\\D+","");
                    int dropSlot = Integer.parseInt(slotDigits) -1;

                    playerbase[dropSlot].setImageResource(R.drawable.fut19playerbase);

                    ClipData.Item item = event.getClipData().getItemAt(0);
                    // The source slot is the index text that startDragFunction placed in the
                    // ClipData.
                    draggedSlot = Integer.parseInt(item.getText().toString());
                    // The squad swap and the image swap both run, so each button keeps showing the
                    // player in its slot. Both images are read before either is set, and the casts
                    // need both slots to show a BitmapDrawable.
                    sbcTeam.switchPlayers(dropSlot,draggedSlot);
                    Bitmap bmpA = ((BitmapDrawable)playerbuttons[dropSlot].getDrawable()).getBitmap();
                    Bitmap bmpB = ((BitmapDrawable)playerbuttons[draggedSlot].getDrawable()).getBitmap();
                    playerbuttons[draggedSlot].setImageBitmap(bmpA);
                    playerbuttons[dropSlot].setImageBitmap(bmpB);

                    drawFormation(false);

                    // A 50 ms vibration confirms the drop, half the length of the long-press
                    // vibration.
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    Objects.requireNonNull(vibrator).vibrate(50);
                    v.setBackgroundColor(Color.parseColor("#00000000"));
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                case DragEvent.ACTION_DRAG_STARTED:
                case DragEvent.ACTION_DRAG_LOCATION:
                default:
                    break;
            }

            return true;
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Maps a slot button id to its index and passes the event on. Returning false leaves the
        // event to the button's own handling, while views outside the eleven ids are consumed with
        // true.
        switch(v.getId()){

            case R.id.player1 :
                onTouchControl(0,v,event);
                return false;

            case R.id.player2 :
                onTouchControl(1,v,event);
                return false;

            case R.id.player3 :
                onTouchControl(2,v,event);
                return false;

            case R.id.player4 :
                onTouchControl(3,v,event);
                return false;
            case R.id.player5 :
                onTouchControl(4,v,event);
                return false;


            case R.id.player6 :
                onTouchControl(5,v,event);
                return false;


            case R.id.player7 :
                onTouchControl(6,v,event);
                return false;

            case R.id.player8 :
                onTouchControl(7,v,event);
                return false;

            case R.id.player9 :
                onTouchControl(8,v,event);
                return false;

            case R.id.player10 :
                onTouchControl(9,v,event);
                return false;

            case R.id.player11 :
                onTouchControl(10,v,event);
                return false;
        }

        return true;
    }

    private void checkReqs() {
        // Tests each requirement against the current team and shows a green check or a red cross.
        // It needs checks from setReqViews and expects no more than six requirements, one per row.
        for(int i =0; i < sbc.getReqs().size(); i++){
            if(sbc.getReqs().get(i).testReq(sbcTeam)){
                checks[i].setImageResource(R.drawable.greencheckmark);
            }
            else{
                checks[i].setImageResource(R.drawable.redex);
            }
        }
    }

    private boolean finalCheck() {
        // returns false if the team does not pass the requirements
        for(int i =0; i < sbc.getReqs().size(); i++){
            if(!sbc.getReqs().get(i).testReq(sbcTeam)){
                return false;
            }
        }
        return true;
    }

    private void setReqViews(){
        // Shows one row per requirement, up to the six rows in the layout, each with its
        // description and a coin image until checkReqs sets a pass or fail mark. Rows past the end
        // of the list keep their layout visibility.
        TextView[] reqs = {
                findViewById(R.id.req1),
                findViewById(R.id.req2),
                findViewById(R.id.req3),
                findViewById(R.id.req4),
                findViewById(R.id.req5),
                findViewById(R.id.req6)
        };
        LinearLayout[] reqs_layouts = {
                findViewById(R.id.reqlayout1),
                findViewById(R.id.reqlayout2),
                findViewById(R.id.reqlayout3),
                findViewById(R.id.reqlayout4),
                findViewById(R.id.reqlayout5),
                findViewById(R.id.reqlayout6)
        };
        // The array is rebuilt on every call, and checkReqs and the submit flow use whichever one
        // was built last.
        checks = new ImageView[6];
        checks[0] = findViewById(R.id.req1check);
        checks[1] = findViewById(R.id.req2check);
        checks[2] = findViewById(R.id.req3check);
        checks[3] = findViewById(R.id.req4check);
        checks[4] = findViewById(R.id.req5check);
        checks[5] = findViewById(R.id.req6check);
        ArrayList<SbcRequirement> reqs_list = sbc.getReqs();

        for(int i = 0; i < reqs_list.size(); i++){
            reqs_layouts[i].setVisibility(View.VISIBLE);
            reqs[i].setText(reqs_list.get(i).getDesc());
            checks[i].setImageResource(R.drawable.futcoinsone);
        }
    }

    private void setStartreqViews(){
        // instantiate sbc description text views
        TextView[] reqs = {
                findViewById(R.id.sbcreq1_start),
                findViewById(R.id.sbcreq2_start),
                findViewById(R.id.sbcreq3_start),
                findViewById(R.id.sbcreq4_start),
                findViewById(R.id.sbcreq5_start),
                findViewById(R.id.sbcreq6_start)
        };

        // iteratively populate the description text views
        ArrayList<SbcRequirement> reqs_list = sbc.getReqs();
        for(int i = 0; i < reqs_list.size(); i++){
            reqs[i].setVisibility(View.VISIBLE);
            reqs[i].setText(reqs_list.get(i).getDesc());
        }

        // then also set up the reward preview.
        final ImageView reward_preview = findViewById(R.id.reward_preview);
        // The preview uses rewardPlayer, whose rating and attributes are raised, so it differs
        // from the card granted on success.
        reward_preview.setImageBitmap(rewardPlayer().drawPlayerObjects());
    }

    public void startDragFunction(View view, MotionEvent motionEvent, int i) {
        // Create a new ClipData.
        // This is done in two steps to provide clarity. The convenience method
        // ClipData.newPlainText() can create a plain text ClipData in one step.
        // Create a new ClipData.Item from the player index.
        ClipData.Item item = new ClipData.Item(Integer.toString(i));
        // Create a new ClipData using the index as a label, the plain text MIME type, and
        // the already-created item. This will create a new ClipDescription object within the
        // ClipData, and set its MIME type entry to "text/plain".
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
        ClipData data = new ClipData(item.getText(), clipDescription, item);
        // Instantiate the drag shadow builder.
        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
        // Start the drag.
        view.startDrag(data,  // The data to be dragged.
                myShadow,  // The drag shadow builder.
                view,      // The dragged view as local state.
                0         // No flags
        );
        // Clearing the flag means one long press starts one drag. Dragging again needs another
        // long press.
        isLongPress = false;
    }

    private void onTouchControl(int playerPosition, View v, MotionEvent event) {
        // An empty slot opens the market on finger down. A filled slot passes the event to the
        // gesture detector: a single tap returns true through onSingleTapUp and opens the player
        // details, and once onLongPress has set isLongPress, the next event on that slot starts a
        // drag.
        if (sbcTeam.squad[playerPosition] == null && event.getAction() == MotionEvent.ACTION_DOWN) {
            draftPlayer(playerPosition);
        }
        else if (sbcTeam.squad[playerPosition] != null) {
            if (gestureDetector.onTouchEvent(event)){
                displayPlayerDetails(sbcTeam.squad[playerPosition], playerPosition);
            }
            if (isLongPress) {
                startDragFunction(v, event,playerPosition);
            }
        }
    }

    //Long press listener
    private class Gesture extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent event) {
            // Vibrates for 100 ms and sets the flag that onTouchControl checks on the next touch
            // event.
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            long milliseconds = 100;
            Objects.requireNonNull(vibrator).vibrate(milliseconds);
            isLongPress = true;
        }
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning true makes the detector report the tap, and onTouchControl takes that as
            // the signal to open the details view.
            return true;
        }
    }

    // Display player dialogue
    public void displayPlayerDetails(final PlayerObjects player, final int playerPosition){
        // Fills and raises the expanded player panel. Slots below 11 show that player's chemistry,
        // and higher indices show SUBSTITUTE. The switch button reopens the market for the same
        // slot, so the new pick replaces this player through onActivityResult.
        final LinearLayout expandedplayer_layout = findViewById(R.id.expandedplayerview);
        final ImageView playercard2 = findViewById(R.id.expandedplayercard2);
        TextView nation2 = findViewById(R.id.player_nation2);
        TextView league2 = findViewById(R.id.player_league2);
        TextView team2 = findViewById(R.id.player_team2);
        TextView name2 = findViewById(R.id.player_name2);
        TextView position2 = findViewById(R.id.player_position2);
        ImageButton back = findViewById(R.id.backtoteam);
        TextView position_chem = findViewById(R.id.player_chemistry);
        expandedplayer_layout.setVisibility(View.VISIBLE);

        nation2.setText(player.nation.toUpperCase());
        league2.setText(player.league.toUpperCase());
        team2.setText(player.club.toUpperCase());
        playercard2.setImageBitmap(player.drawPlayerObjects());
        position2.setText(player.position);

        String fullName = (player.firstName + " " + player.lastName).toUpperCase();
        // Names longer than 40 characters get size 9 text. Shorter names keep the view's current
        // size, which stays 9 once a long name has been shown.
        if(fullName.length() > 40){
            name2.setTextSize(9);
        }
        name2.setText(fullName);

        if(playerPosition < 11){
            position_chem.setText(sbcTeam.getPlayerChemistry(sbcTeam,playerPosition));
        }
        else{
            position_chem.setText("SUBSTITUTE");
        }

        expandedplayer_layout.setVisibility(View.VISIBLE);
        expandedplayer_layout.bringToFront();


        // The listeners are set again on every call, so back and switch always act on the player
        // shown last.
        back.setOnClickListener(v -> expandedplayer_layout.setVisibility(View.INVISIBLE));
        Button switch_Player = findViewById(R.id.switchplayer);
        switch_Player.setOnClickListener(v -> {
                draftPlayer(playerPosition);
                expandedplayer_layout.setVisibility(View.INVISIBLE);
        });
    }

    public Bitmap takeScreenshot() {
        // Enables the drawing cache on the root view and returns its bitmap, which covers the
        // whole window.
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    public void saveBitmap(Bitmap bitmap) {
        // Writes screenshot.png at the top of external storage and overwrites any earlier file
        // with that name. Errors are only logged, so the caller goes on either way.
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        // The stream is closed however the write ends.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }
}
