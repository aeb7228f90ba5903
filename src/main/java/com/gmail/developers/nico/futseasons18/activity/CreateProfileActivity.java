/*
 * Runs the profile setup screen, where a new player picks one of five formations, a badge and a
 * club name; it then fills storage with a starting squad and default values and opens
 * FUTSeasons19. onCreate wires the views and restores draft input that onPause wrote under temp
 * keys in TinyDB, so a trip to ChooseBadgeActivity and back keeps the club name and formation. The
 * formation field is shared by long presses, preview taps and the continue button. It holds a
 * button index plus one, and 0 means none chosen. previewFormation moves eleven player buttons to
 * pitch coordinates from FormationData, and drawFormationText paints the chosen formation's label
 * onto the choose button.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.DraftSeasonsObject;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.SeasonObject;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;
import com.gmail.developers.nico.futseasons18.datastructure.XP_object;
import com.gmail.developers.nico.futseasons18.utils.Animations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class CreateProfileActivity extends AppCompatActivity {

    LinearLayout formationsone;
    LinearLayout players;
    ImageButton gotomainactivity;
    TextView useridtext;
    Button[] formations;
    /**
     * Button index plus one (1 to 5) once a formation is picked or previewed, and 0 before that;
     * it also indexes formationsString, whose entry 0 is not shown on any button.
     */
    int formation;
    ImageButton[] playerbuttons;
    /**
     * Index of the formation now shown on the pitch, or -1 before the first preview;
     * previewFormation uses it to decide whether to slide the old layout out and reposition.
     */
    int formation_index=-1;
    String clubString;
    ImageButton chooseformation;
    ImageButton choosebadgebutton;
    TeamObjects testTeam;
    /**
     * Set to true only when a saved "myBadge" is found during the restore in onCreate.
     */
    boolean crestChosen;
    String clubName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createprofile);

        final TinyDB tinyDB = new TinyDB(getApplicationContext());

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font17_1.otf");

        gotomainactivity = findViewById(R.id.gotomainactivity);

        useridtext = findViewById(R.id.useridtext);
        useridtext.setTypeface(font);

        formationsone = findViewById(R.id.formationone);

        // The display width in pixels is the input FormationData.setPositions scales its pitch
        // coordinates from.
        @SuppressWarnings("deprecation")
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        players = findViewById(R.id.players);

        formations = new Button[5];

        playerbuttons = new ImageButton[11];
        chooseformation = findViewById(R.id.chooseformation);
        choosebadgebutton = findViewById(R.id.choosebadgebutton);
        playerbuttons[0] = findViewById(R.id.playerone);
        playerbuttons[1] = findViewById(R.id.playertwo);
        playerbuttons[2] = findViewById(R.id.playerthree);
        playerbuttons[3] = findViewById(R.id.playerfour);
        playerbuttons[4] = findViewById(R.id.playerfive);
        playerbuttons[5] = findViewById(R.id.playersix);
        playerbuttons[6] = findViewById(R.id.playerseven);
        playerbuttons[7] = findViewById(R.id.playereight);
        playerbuttons[8] = findViewById(R.id.playernine);
        playerbuttons[9] = findViewById(R.id.playerten);
        playerbuttons[10] = findViewById(R.id.playereleven);
        formations[0] = findViewById(R.id.fourfourtwo);
        formations[1] = findViewById(R.id.fourfiveone);
        formations[2] = findViewById(R.id.threefivetwo);
        formations[3] = findViewById(R.id.fourfourone);
        formations[4] = findViewById(R.id.fourthreethree);

        // The team is built from the field values at this moment, before any formation is restored
        // or chosen.
        testTeam = new TeamObjects(clubName, formation);


        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
        Animation myAnim2 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_three);
        Animation myAnim3 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_four);
        Animation myAnim4 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_five);
        Animation myAnim5 = AnimationUtils.loadAnimation(this, R.anim.your_fade_out_anim);

        // Coordinates for every formation and player are computed once here and shared by all five
        // preview listeners.
        int[][][] positions = FormationData.setPositions(screenWidth);

        String[] formationsString = getResources().getStringArray(R.array.formations_array);

        chooseformation.setOnClickListener(view -> {
            formationsone.startAnimation(Animations.inFromLeftAnimation());
            formationsone.setVisibility(View.VISIBLE);
            Toast toast = Toast.makeText(getApplicationContext(), R.string.choose_formation_toast, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();

        });

        EditText clubText = findViewById(R.id.editText);
        clubText.setTypeface(font);

        choosebadgebutton.setOnClickListener(view -> startActivity(new Intent(CreateProfileActivity.this, ChooseBadgeActivity.class)));


        // Restores the draft that onPause saved, so returning from the badge screen keeps the
        // earlier input.
        try{
            clubText.setText(tinyDB.getString("tempClubName"));
            if(tinyDB.preferences.contains("tempFormation")) {
                // tempFormation holds formation+1 from onPause, so one is taken off again.
                formation = tinyDB.getInt("tempFormation") - 1;
                chooseformation.setImageBitmap(drawFormationText(formationsString[formation]));
                // ImageView's int setAlpha takes 0 to 255, so 100 draws the label image at about
                // 39 percent opacity.
                chooseformation.setAlpha(100);
            }

            if(tinyDB.preferences.contains("myBadge")) {
                String myBadge = tinyDB.getString("myBadge");
                crestChosen = true;
                // The stored badge name is resolved to a drawable resource id in this package by
                // name.
                int imageid= getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/" + myBadge, null, null);
                choosebadgebutton.setImageResource(imageid);
            }

        }catch (ArrayIndexOutOfBoundsException e){
            crestChosen = false;
        }


        gotomainactivity.setOnClickListener(view -> {

            // Continuing needs both a chosen formation (0 until one is picked) and a badge loaded
            // from storage. crestChosen is set only in the restore block above, so the badge must
            // already be saved under "myBadge".
            if (formation == 0 || crestChosen == false){
                Toast.makeText(getApplicationContext(),R.string.select_crest_toast,Toast.LENGTH_LONG).show();
            }

            else {

                // The text is read only after the formation and badge checks pass, so those toasts
                // come first.
                clubString = clubText.getText().toString();

                if(clubString.trim().equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.enterclub_toast, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                }

                else if(clubString.length()<3 || clubString.length()>11) {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.clubname_length, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();
                }

                else {
                    tinyDB.putString("myClubName", clubString);

                    // The chosen badge is stored as the first owned badge, mapped to itself.
                    final HashMap<String, String> badgeMap = new HashMap<>();
                    String myBadge = tinyDB.getString("myBadge");
                    badgeMap.put(myBadge, myBadge);

                    tinyDB.putString("myBadge", myBadge);
                    tinyDB.putHashMap("badges", badgeMap);

                    // Formation 0 is bumped to 1, so position tables are never looked up with
                    // index -1 here.
                    if (formation == 0) {
                        formation = 1;
                    }

                    String[][][] positionsStrings = FormationData.setPositionBaseNames();
                    Random random = new Random();
                    List<String> positionNames = FormationData.getPositionNames();

                    // 11 starters by formation, the rest of the squad on random positions
                    for (int i = 0; i < 23; i++) {
                        String position = "";
                        if (i < 11) {
                            position = positionsStrings[formation - 1][i][0];
                        } else {
                            int k = random.nextInt(positionNames.size());
                            position = positionNames.get(k);

                        }

                        // Each pick is capped at a rating of 83, and the copy is what goes into
                        // the team.
                        PlayerObjects playerObjects = PlayerObjects.getRandomPlayerbyPositionAndMaxRating(position, 83);

                        PlayerObjects pl = new PlayerObjects(playerObjects);// create a copy of player variable

                        testTeam.addPlayer(pl, i);


                    }

                    // If any squad slot is still null, nothing is saved and the screen stays open
                    // without a message.
                    boolean myTeamFilled = true;

                    for (PlayerObjects player : testTeam.squad) {
                        if (player == null) {
                            myTeamFilled = false;
                            break;

                        }
                    }
                    if (myTeamFilled) {

                        // The squad is saved as one string per player, in slot order, so starters
                        // come first.
                        ArrayList<String> list = new ArrayList<>();
                        for (PlayerObjects player : testTeam.squad) {
                            if (player == null) {
                                list.add("");
                            } else {
                                list.add(player.toString());
                            }
                        }
                        tinyDB.putListString("mySquad", list);
                        HashMap<String, Boolean> squadfull = new HashMap<>();
                        // Players whose strings are equal share one key, so this map can hold
                        // fewer entries than the squad list.
                        for (String playeritem : list) {
                            squadfull.put(playeritem, true);
                        }
                        tinyDB.putHashMap("myClubPlayers", squadfull);

                        // The XP, league season and draft season objects start from their first
                        // level or season, and the integer keys below set the starting balance,
                        // such as 1000000 coins and 120 game tokens, along with counters and flags
                        // for a new profile.
                        XP_object xpobject = new XP_object(1, getApplicationContext());
                        tinyDB.putObject("currentXP", xpobject);

                        SeasonObject seasonobject_1 = new SeasonObject(10, 10, getApplicationContext());

                        DraftSeasonsObject draftSeasonsObject = new DraftSeasonsObject(10, 10, 0, getApplicationContext());

                        tinyDB.putObject("currentSeason", seasonobject_1);

                        tinyDB.putObject("currentDraftSeason", draftSeasonsObject);

                        tinyDB.putInt("DraftSeasonNumber", 1);

                        tinyDB.putInt("onegoallead", 0);

                        tinyDB.putInt("AppPremium", 0);

                        tinyDB.putInt("AppGold", 0);

                        tinyDB.putInt("freepacks", 0);

                        tinyDB.putInt("sbcPrem", 0);

                        tinyDB.putInt("momentum1", 1);

                        tinyDB.putInt("momentum2", 0);

                        tinyDB.putInt("amountPlayed", 0);

                        tinyDB.putInt("ratingplus5", 1);

                        tinyDB.putInt("chemistryplus10", 0);

                        tinyDB.putInt("oppformation", 0);

                        tinyDB.putInt("myCoins", 1000000);

                        tinyDB.putInt("SeasonNumber", 1);

                        tinyDB.putInt("silver", 1);

                        tinyDB.putInt("silverPremium", 1);

                        tinyDB.putInt("GOLD", 1);

                        tinyDB.putInt("myXP", 0);

                        tinyDB.putInt("goldPremium", 1);

                        tinyDB.putInt("gameTokens", 120);

                        tinyDB.putInt("seasons", 1);

                        tinyDB.putInt("seasonsPremium", 1);

                        tinyDB.putInt("totw", 1);

                        tinyDB.putInt("gamesecs", 5);

                        // The formation is saved last, after any bump from 0 to 1, as its FormationData index.
                        tinyDB.putInt("myFormation", formation - 1);

                        // finish removes this screen so it is not kept behind the main one; back
                        // presses are already ignored here.
                        startActivity(new Intent(CreateProfileActivity.this, FUTSeasons19.class));

                        finish();
                    }
                }
            }
        });



        // Button i shows formationsString[i + 1], so formation = i + 1 always names the label on
        // the tapped button.
        for (int n = 0; n < 5; n++){
            final int i = n;
            formations[i].setText(formationsString[i + 1]);
            // A long press commits the formation: it vibrates for 500 ms, draws the label on the
            // choose button and fades the formation panel away.
            formations[i].setOnLongClickListener((v) -> {
                Vibrator v1 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                Objects.requireNonNull(v1).vibrate(500);

                formation = i + 1;
                chooseformation.setImageBitmap(drawFormationText(formationsString[formation]));
                chooseformation.setAlpha(100);
                formationsone.startAnimation(myAnim5);
                formationsone.setVisibility(View.GONE);

                return true;
            });

            // A tap is handed to FormationPreviewClickListener, along with this activity, the
            // button index and the shared positions and animations.
            formations[i].setOnClickListener(new FormationPreviewClickListener(this, i, positions, myAnim, myAnim2, myAnim3, myAnim4));


        }
    }

    // A tap on formation button i previews that formation on the pitch.
    void previewFormation(int i, int[][][] positions, Animation myAnim, Animation myAnim2, Animation myAnim3, Animation myAnim4, View v) {
        // Repositioning only happens for a formation other than the one shown; a repeat tap on the
        // same button skips to the bounce further down.
        if (formation_index != i) {
            if (formation_index != -1) {
                // When an earlier layout is visible, all eleven buttons slide out to the right
                // almost at once, before the new coordinates are applied 400 ms later.
                formations[i].postDelayed(() -> {
                    playerbuttons[0].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[0].setVisibility(View.INVISIBLE);

                    playerbuttons[1].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[1].setVisibility(View.INVISIBLE);

                    playerbuttons[2].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[2].setVisibility(View.INVISIBLE);

                    playerbuttons[3].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[3].setVisibility(View.INVISIBLE);

                    playerbuttons[4].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[4].setVisibility(View.INVISIBLE);

                    playerbuttons[5].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[5].setVisibility(View.INVISIBLE);

                    playerbuttons[6].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[6].setVisibility(View.INVISIBLE);

                    playerbuttons[7].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[7].setVisibility(View.INVISIBLE);

                    playerbuttons[8].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[8].setVisibility(View.INVISIBLE);

                    playerbuttons[9].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[9].setVisibility(View.INVISIBLE);

                    playerbuttons[10].startAnimation(Animations.outToRightAnimation());
                    playerbuttons[10].setVisibility(View.INVISIBLE);
                }, 1);
            }

            // This is queued before the bounce runnable with the same 400 ms delay, so the buttons
            // are moved before they reappear.
            formations[i].postDelayed(() -> {
                for (int k1 = 0; k1 < 11; k1++) {
                    // A plain tap sets formation to i+1, as the long press does.
                    formation = i + 1;

                    // positions is indexed as [FormationData index i][player][0 for x, 1 for y].
                    playerbuttons[k1].setX(positions[i][k1][0]);
                    playerbuttons[k1].setY(positions[i][k1][1]);

                }
                for (int k1 = 0; k1 < 11; k1++) {

                    int myheight = playerbuttons[k1].getMeasuredHeight();
                    int mywidth = playerbuttons[k1].getMeasuredWidth();

                    // Shifts each button left by half its width and up by nine tenths of its
                    // height, so the spot ends up near the bottom center. For example, an 80x100
                    // button at (300, 500) moves to (260, 410).
                    float x = playerbuttons[k1].getX() - mywidth / 2;
                    float y = playerbuttons[k1].getY() - 9 * myheight / 10;
                    playerbuttons[k1].setX(x);
                    playerbuttons[k1].setY(y);
                }


            }, 400);


        }


        // This runs on every tap. Button 0 uses myAnim, buttons 1 to 4 use myAnim2, 5 to 8 use
        // myAnim3 and 9 to 10 use myAnim4, all sharing one bounce interpolator.
        formations[i].postDelayed(() -> {

            playerbuttons[0].startAnimation(myAnim);

            // The interpolator is set after the first startAnimation on each button, so the second
            // call on each button starts the animation with the bounce in place.
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 20);
            myAnim.setInterpolator(interpolator);
            playerbuttons[0].startAnimation(myAnim);
            playerbuttons[0].setVisibility(View.VISIBLE);

            playerbuttons[1].startAnimation(myAnim2);

            myAnim2.setInterpolator(interpolator);
            playerbuttons[1].startAnimation(myAnim2);
            playerbuttons[1].setVisibility(View.VISIBLE);

            playerbuttons[2].startAnimation(myAnim2);

            myAnim2.setInterpolator(interpolator);
            playerbuttons[2].startAnimation(myAnim2);
            playerbuttons[2].setVisibility(View.VISIBLE);

            playerbuttons[3].startAnimation(myAnim2);

            myAnim2.setInterpolator(interpolator);
            playerbuttons[3].startAnimation(myAnim2);
            playerbuttons[3].setVisibility(View.VISIBLE);

            playerbuttons[4].startAnimation(myAnim2);

            myAnim2.setInterpolator(interpolator);
            playerbuttons[4].startAnimation(myAnim2);
            playerbuttons[4].setVisibility(View.VISIBLE);

            playerbuttons[5].startAnimation(myAnim2);

            myAnim3.setInterpolator(interpolator);
            playerbuttons[5].startAnimation(myAnim3);
            playerbuttons[5].setVisibility(View.VISIBLE);

            playerbuttons[6].startAnimation(myAnim3);

            myAnim3.setInterpolator(interpolator);
            playerbuttons[6].startAnimation(myAnim3);
            playerbuttons[6].setVisibility(View.VISIBLE);

            playerbuttons[7].startAnimation(myAnim3);

            myAnim3.setInterpolator(interpolator);
            playerbuttons[7].startAnimation(myAnim3);
            playerbuttons[7].setVisibility(View.VISIBLE);

            playerbuttons[8].startAnimation(myAnim3);

            myAnim3.setInterpolator(interpolator);
            playerbuttons[8].startAnimation(myAnim3);
            playerbuttons[8].setVisibility(View.VISIBLE);

            playerbuttons[9].setVisibility(View.VISIBLE);
            playerbuttons[9].startAnimation(myAnim4);

            myAnim4.setInterpolator(interpolator);
            playerbuttons[9].startAnimation(myAnim4);
            playerbuttons[9].setVisibility(View.VISIBLE);

            playerbuttons[10].startAnimation(myAnim4);

            myAnim4.setInterpolator(interpolator);
            playerbuttons[10].startAnimation(myAnim4);
            playerbuttons[10].setVisibility(View.VISIBLE);
            // Recorded only after the bounce, so a second tap within 400 ms on a new button still
            // sees the earlier index.
            formation_index = i;
        }, 400);

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause () {
        super.onPause();
        EditText clubText = findViewById(R.id.editText);
        TinyDB tinyDB = new TinyDB(getApplicationContext());

        tinyDB.putString("tempClubName",clubText.getText().toString());
        // Stored as formation + 1 and reduced by one on restore, so an unchosen formation saves as
        // 1 and comes back as 0.
        tinyDB.putInt("tempFormation",formation+1);
    }

    /**
     * Renders a formation label as a 200x200 bitmap for the choose button, loading the custom font
     * again on each call.
     */
    private Bitmap drawFormationText(String text) {

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font17_1.otf");
        String text1 = text;
        // This one long label is shortened so it fits the 200-pixel bitmap at text size 50.
        if (text.equals("4-5-1- Attacking")){
            text1 = "4-5-1-Att";
        }
        int width = 200, height = 200;

        // Create a Bitmap with the specified width and height
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Create a Canvas to draw onto the Bitmap
        Canvas canvas = new Canvas(bitmap);

        // With center alignment, x = 100 centers the text across the 200-pixel width, and y = 90
        // is the text baseline, so the text sits in the upper half.
        int posX = 100, posY = 90;
        // Create a Paint for text properties with the custom font
        Paint textPaint = new Paint();
        textPaint.setTextSize(50);
        textPaint.setFakeBoldText(true);
        textPaint.setTypeface(font);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Draw the text on the Canvas
        textPaint.setColor(Color.parseColor("#746AA7"));
        canvas.drawText(text1, posX, posY, textPaint);

        return bitmap;
    }

}
