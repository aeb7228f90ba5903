/*
 * Settings screen for choosing match length and wiping stored progress. onCreate applies one asset
 * font to the titles and buttons and reads the saved game length. Four length buttons handle their
 * own touch-up: each saves its seconds under gamesecs in a TinyDB shared by the listeners and
 * leaves only itself shown as pressed. The delete button bounces in a confirm panel; its no button
 * fades the panel out, and its yes button clears a fresh TinyDB and opens CreateProfileActivity.
 * The menu button opens FUTSeasons19.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;

public class SettingsActivity extends AppCompatActivity {
    /**
     * The four match-length buttons act as one choice group; each handler sets the pressed state
     * on all four by hand.
     */
    Button matchlength30sec,matchlength60secs,matchlength15secs,matchlength120secs;
    /**
     * Saved game length read once in onCreate; the handlers write new lengths straight to TinyDB
     * without changing this field.
     */
    int secs;
    /**
     * Confirm panel for deleting progress; hidden until the delete button shows it.
     */
    LinearLayout deleteyouraccounlayout;
    Button deleteaccountbutton;
    Button yesdelete;
    Button nodelete;
    TextView warning,settingstitle,matchlengthtitle,restartgametitle;
    ImageButton hamburgerbutton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // FONT
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/font17_1.otf");

        //INITIALIZERS
        deleteyouraccounlayout = findViewById(R.id.deleteyouraccounlayout);

        settingstitle = findViewById(R.id.settingstitle);
        settingstitle.setTypeface(myfont);

        warning = findViewById(R.id.warning);
        warning.setTypeface(myfont);

        yesdelete = findViewById(R.id.yesdelete);
        yesdelete.setTypeface(myfont);

        nodelete = findViewById(R.id.nodelete);
        nodelete.setTypeface(myfont);

        matchlengthtitle = findViewById(R.id.matchlengthtitle);
        matchlengthtitle.setTypeface(myfont);

        restartgametitle = findViewById(R.id.restartgametitle);
        restartgametitle.setTypeface(myfont);

        Animation fade_out_anim = AnimationUtils.loadAnimation(this, R.anim.your_fade_out_anim);
        final Animation bounce_anim = AnimationUtils.loadAnimation(this, R.anim.bounce_anim );

        // Starts FUTSeasons19 without calling finish, so Settings stays under it on the back
        // stack.
        findViewById(R.id.hamburgerbutton).setOnClickListener(v -> {
            final Intent mainMenu = new Intent(SettingsActivity.this, FUTSeasons19 .class);
            startActivity(mainMenu);
        });

        matchlength30sec= findViewById(R.id.matchlength30secs);
        matchlength30sec.setTypeface(myfont);

        matchlength60secs= findViewById(R.id.matchlength60secs);
        matchlength60secs.setTypeface(myfont);

        matchlength15secs= findViewById(R.id.matchlength15sec);
        matchlength15secs.setTypeface(myfont);

        matchlength120secs= findViewById(R.id.matchlength120secs);
        matchlength120secs.setTypeface(myfont);


        deleteaccountbutton = findViewById(R.id.deleteaccountbutton);
        deleteaccountbutton.setTypeface(myfont);


        // Created on the application context and shared by the four length handlers, which all
        // write the same gamesecs key.
        TinyDB tinyDB = new TinyDB(getApplicationContext());

        secs = tinyDB.getInt("gamesecs");


        // Only ACTION_UP is handled: it shows a toast, marks this button pressed and the other
        // three not, and saves 30. Returning true on ACTION_UP keeps the event from the button's
        // own handler, which would clear the pressed state just set. Returning false for down and
        // move keeps the normal press feedback.
        matchlength30sec.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                Toast.makeText(SettingsActivity.this, "GAME LENGTH SET TO 30 SECONDS", Toast.LENGTH_LONG).show();
                matchlength60secs.setPressed(false);
                matchlength30sec.setPressed(true);
                matchlength15secs.setPressed(false);
                matchlength120secs.setPressed(false);
                tinyDB.putInt("gamesecs", 30);

                return true;
            }

            return false;
        });
        // Same pattern as the 30-second button: on release it saves 60 and becomes the only button
        // shown pressed.
        matchlength60secs.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                Toast.makeText(SettingsActivity.this, "GAME LENGTH SET TO 60 SECONDS", Toast.LENGTH_LONG).show();
                matchlength60secs.setPressed(true);
                matchlength30sec.setPressed(false);
                matchlength15secs.setPressed(false);
                matchlength120secs.setPressed(false);

                tinyDB.putInt("gamesecs", 60);

                return true;
            }


            return false;
        });

        // Saves 120 on release; the up event is consumed so the pressed look stays on this button.
        matchlength120secs.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                Toast.makeText(SettingsActivity.this, "GAME LENGTH SET TO 120 SECONDS", Toast.LENGTH_LONG).show();
                matchlength60secs.setPressed(false);
                matchlength30sec.setPressed(false);
                matchlength15secs.setPressed(false);
                matchlength120secs.setPressed(true);

                tinyDB.putInt("gamesecs", 120);

                return true;
            }


            return false;
        });

        // Saves 15 on release and clears the pressed look on the other three buttons.
        matchlength15secs.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                Toast.makeText(SettingsActivity.this, "GAME LENGTH SET TO 15 SECONDS", Toast.LENGTH_LONG).show();
                matchlength60secs.setPressed(false);
                matchlength30sec.setPressed(false);
                matchlength15secs.setPressed(true);
                matchlength120secs.setPressed(false);

                tinyDB.putInt("gamesecs", 15);

                return true;
            }


            return false;
        });

        // The panel is animated, given a MyBounceInterpolator, animated again now that the
        // interpolator is set, and only then made visible.
        deleteaccountbutton.setOnClickListener(v -> {

            deleteyouraccounlayout.startAnimation(bounce_anim);
            MyBounceInterpolator interpolator = new         MyBounceInterpolator(0.1, 3);
           bounce_anim.setInterpolator(interpolator);

            deleteyouraccounlayout.startAnimation(bounce_anim);

            deleteyouraccounlayout.setVisibility(View.VISIBLE);
        });

        // INVISIBLE hides the panel but keeps its space in the layout, so the screen does not
        // shift when it closes.
        nodelete.setOnClickListener(v -> {

            deleteyouraccounlayout.startAnimation(fade_out_anim);
            deleteyouraccounlayout.setVisibility(View.INVISIBLE);

        });

        // Uses its own TinyDB instead of the shared one. It calls clear before opening
        // CreateProfileActivity, and Settings is not finished, so it stays on the back stack.
        yesdelete.setOnClickListener(v -> {
            TinyDB tinyDB1 = new TinyDB(getApplicationContext());
            tinyDB1.clear();
            final Intent firstStep = new Intent(SettingsActivity.this, CreateProfileActivity.class);
            startActivity( firstStep);
        });



    }




}
