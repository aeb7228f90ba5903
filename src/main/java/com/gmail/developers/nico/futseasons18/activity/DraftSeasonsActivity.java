/*
 * Shows the draft-seasons hub. It reads the stored draft season and the career totals from TinyDB,
 * fills the text and badge views, and draws the division gauge. If no draft season is stored yet,
 * a fresh one and season number 1 are saved first, so every later read in onCreate finds an
 * object. The gauge has two layers: a 1000x100 bitmap with vertical marker lines at threshold*33
 * px, and a ProgressBar animated to divisionPoints*333 out of 10000. One point therefore moves
 * both layers by about a thirtieth of the width. Buttons lead to the quick draft, the season draft
 * and the main screen.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.DraftSeasonsObject;
import com.gmail.developers.nico.futseasons18.utils.ProgressBarAnimation;

import java.util.Objects;

public class DraftSeasonsActivity extends AppCompatActivity {
    /**
     * Loaded from TinyDB in onCreate and read again by the delayed bar animation, so it has to
     * outlive onCreate as a field.
     */
    DraftSeasonsObject activeSeason;
    /**
     * True only when an active network exists and reports connected or connecting.
     */
    Boolean isConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_seasons);

        TinyDB tinyDB = new TinyDB(getApplicationContext());
        // Saving a season here, before anything reads it, lets the getObject call below succeed on
        // a first launch; the season counter starts at 1 together with it.
        if(!tinyDB.preferences.contains("currentDraftSeason")){
            DraftSeasonsObject freshSeason = new DraftSeasonsObject(10, 10, 0, getApplicationContext());
            tinyDB.putObject("currentDraftSeason", freshSeason);
            tinyDB.putInt("DraftSeasonNumber", 1);
        }
        // Import text from storage
        TextView bestDraft = findViewById(R.id.best_draft);

        // When a key is missing, the view shows 0 instead of reading the stored int.
        if(tinyDB.preferences.contains("best_draft_score")){
            bestDraft.setText("BEST DRAFT: " + tinyDB.getInt("best_draft_score"));
        } else{
            bestDraft.setText("BEST DRAFT: 0");
        }

        TextView numberDrafts = findViewById(R.id.draft_number);

        if(tinyDB.preferences.contains("number_of_drafts")){
            numberDrafts.setText("DRAFTS COMPLETED: " + tinyDB.getInt("number_of_drafts"));
        } else{
            numberDrafts.setText("DRAFTS COMPLETED: 0 ");
        }


        //Check network connection status
        ConnectivityManager cm = Objects.requireNonNull((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null test has
        // to come before the isConnectedOrConnecting call.
        isConnected = netInfo != null && netInfo.isConnectedOrConnecting();

        //Instagram link
        LinearLayout instalinklayout = findViewById(R.id.insta_layout_bottom);
        instalinklayout.setVisibility(View.VISIBLE);
        instalinklayout.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://www.instagram.com/exampledeveloper/?hl=en");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });

        ImageView playercrest = findViewById(R.id.playerCrest);
        String crest = tinyDB.getString("myBadge");
        // The crest drawable is found by the name saved under myBadge; getIdentifier returns 0
        // when no drawable of that name exists.
        playercrest.setImageResource(getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/" + crest, null, null));

        LinearLayout levelonebutton = findViewById(R.id.quick_draft);
        FrameLayout leveltwobutton = findViewById(R.id.seasons_draft_start);
        levelonebutton.setOnClickListener(v -> startActivity(new Intent(DraftSeasonsActivity.this, QuickDraftActivity.class)));
        leveltwobutton.setOnClickListener(v -> startActivity(new Intent(DraftSeasonsActivity.this, SeasonDraft.class)));

        ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(v-> startActivity(new Intent(DraftSeasonsActivity.this, FUTSeasons19.class)));

        //Animate division progress bar
        ProgressBar determinateBar = findViewById(R.id.determinateBar);
        FrameLayout constraintlayout = findViewById(R.id.constraintLayout);



        int red = Color.parseColor("#FD351E");
        int green = Color.parseColor("#75eb36");
        int amber = Color.parseColor("#FFCA28");
        // The 500 ms delay means this runs after the code below has loaded activeSeason, so
        // divisionPoints is set when the bar animates.
        constraintlayout.postDelayed(() -> {
            determinateBar.setMax(10000);
            // With a maximum of 10000 and 333 units per point, 12 points animate to 3996 and 30
            // points to 9990, nearly full.
            ProgressBarAnimation anim = new ProgressBarAnimation(determinateBar, 0, (activeSeason.divisionPoints * 333));
            anim.setDuration(1500);
            determinateBar.startAnimation(anim);
        }, 500);

        // The bitmap is attached to the ImageView before anything is drawn; the lines drawn on the
        // canvas later in onCreate land on that same bitmap.
        Bitmap bitmap = GlideBitmapPool.getBitmap(1000,100, Bitmap.Config.ARGB_4444 );
        ImageView lineshere = findViewById(R.id.progressLines);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setStrokeWidth(11);
        paint.setColor(red);
        lineshere.setImageBitmap(bitmap);


        activeSeason = tinyDB.getObject("currentDraftSeason", DraftSeasonsObject.class);
        //initializing lines
        float lineFive = DraftSeasonsObject.getDivisionThresholds()[activeSeason.division][1]*33;
        canvas.drawLine(lineFive, 00, lineFive, 100, paint);

        // Green marks column 0 of the same threshold row, in the same scale.
        int promotionsegment = DraftSeasonsObject.getDivisionThresholds()[activeSeason.division][0]*33;
        paint.setColor(green);

        canvas.drawLine(promotionsegment, 0, promotionsegment, 100, paint);
        int promotionsegment2 = activeSeason.getProjectedPoints()*33;
        paint.setColor(amber);

        // The projected-points line is drawn as three amber segments with gaps at 25 to 38 and 61
        // to 75. This makes it dashed, unlike the solid threshold lines.
        canvas.drawLine(promotionsegment2, 00, promotionsegment2, 25, paint);
        canvas.drawLine(promotionsegment2, 38, promotionsegment2, 61, paint);
        canvas.drawLine(promotionsegment2, 75, promotionsegment2, 100, paint);


        ImageView divisionlogo = findViewById(R.id.divisionBadge);
        ImageView divisionlogo2 = findViewById(R.id.div_badge_2);


        TextView theform = findViewById(R.id.seasonform);
        TextView theteampointsfromseason = findViewById(R.id.seasondivisionpoints);
        TextView theresultsleft = findViewById(R.id.seasongamesremaining);
        TextView theexpectedpoints = findViewById(R.id.seasonprojected);
        TextView seasonnumber = findViewById(R.id.seasonnumber);

        String seasonnumberinstring = String.valueOf(tinyDB.getInt("DraftSeasonNumber"));

        seasonnumber.setText(getString(R.string.season) + seasonnumberinstring);

        // Badge names follow the pattern division<N>badge, so division 3 resolves to the drawable
        // division3badge; both badge views show it.
        String divisionpic = "com.gmail.developers.nico.futseasons18:drawable/division" + String.valueOf(activeSeason.division) + "badge";
        int divisionbadge = getResources().getIdentifier(divisionpic, null, null);
        divisionlogo.setImageResource(divisionbadge);
        divisionlogo2.setImageResource(divisionbadge);
        theform.setText(activeSeason.getForm());
        theteampointsfromseason.setText(Integer.toString(activeSeason.divisionPoints));
        theresultsleft.setText(Integer.toString(activeSeason.gamesLeft));
        theexpectedpoints.setText(Integer.toString(activeSeason.getProjectedPoints()));
    }
}
