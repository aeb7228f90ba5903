/*
 * Closes a regular season. It reads currentSeason from TinyDB, asks endSeason for the outcome,
 * pays the rewards into TinyDB and plays a timed result sequence before starting the main screen.
 * The code handles the outcome as -1 for relegation, 0 for staying and 1 for promotion. The
 * outcome picks the title, the new badge, the rewards and which delayed tasks are posted. Each
 * delayed task is posted on achievementslayout: 500 ms for the bar, 1200 ms for the title and new
 * badge, 1500 and 3000 ms for the outcome visuals and toasts, and 6000 ms for navigation.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.jinatonic.confetti.CommonConfetti;
import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.SeasonObject;
import com.gmail.developers.nico.futseasons18.utils.ProgressBarAnimation;

public class EndOfSeasonActivity extends AppCompatActivity {

    /**
     * Views are kept as fields because the lambdas posted with delays in onCreate update them
     * after onCreate has returned.
     */
    ImageView trophyinpostseason, divisionbadge;
    LinearLayout achievementslayout, confettilayout;
    ProgressBar determinateBar;
    TextView descriptionofaccomplishment, seasonresultheader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font is loaded from assets on each creation and applied only to the header.
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/font17_1.otf");

        setContentView(R.layout.activity_end_of_season);

        seasonresultheader = findViewById(R.id.seasonresultheader);
        seasonresultheader.setTypeface(myfont);

        trophyinpostseason = findViewById(R.id.trophyinpostseason);
        divisionbadge = findViewById(R.id.divisionbadge);

        determinateBar = findViewById(R.id.determinateBar);

        achievementslayout = findViewById(R.id.achievementslayout);
        confettilayout = findViewById(R.id.confettilayout);

        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        final Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.appear_bounceone_anim);
        final Animation bestScoreFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadeinfast_anim);


        int confettilowergoldcolor = Color.parseColor("#c49e2b");
        int confettisilvercolor = Color.parseColor("#C0C0C0");

        SeasonObject season;


        TinyDB database = new TinyDB(getApplicationContext());

        season = database.getObject("currentSeason", SeasonObject.class);

        // The header is built from two string resources around the stored SeasonNumber.
        seasonresultheader.setText(getString(R.string.seasons__) + database.getInt("SeasonNumber") + getString(R.string.__result));
        
        // The division before the outcome; it gives the first badge shown and the argument for
        // both reward lookups.
        int oldseasonbadge = season.division;
        String currentBadge = "com.gmail.developers.nico.futseasons18:drawable/division" + String.valueOf(oldseasonbadge) + "badge";
        int seasondivisionbadge = getResources().getIdentifier(currentBadge, null, null);
        divisionbadge.setImageResource(seasondivisionbadge);

        // Points are read before endSeason is called below, and the bar animation later uses this
        // saved value.
        int pointsFromSeason = season.divisionPoints;



        int red = Color.parseColor("#FD351E");
        int green = Color.parseColor("#75eb36");
        // A 1000x200 pooled bitmap, twice the height of the hub gauge, so the marker lines run
        // from y=0 to 200.
        Bitmap bitmap = GlideBitmapPool.getBitmap(1000,200, Bitmap.Config.ARGB_8888 );

        ImageView lineshere = findViewById(R.id.putlineshere);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setStrokeWidth(11);
        paint.setColor(red);
        lineshere.setImageBitmap(bitmap);

        // Marker lines use the 33 px per point scale of the hub; a threshold of 15 is drawn at
        // x=495.
        float lineFive = SeasonObject.getDivisionThresholds()[season.division][1]*33;
        canvas.drawLine(lineFive, 00, lineFive, 200, paint);

        int promotionsegment = SeasonObject.getDivisionThresholds()[season.division][0]*33;
        paint.setColor(green);

        canvas.drawLine(promotionsegment, 0, promotionsegment, 200, paint);

        // Every later branch depends on this result: the title, the new division, the coins, the
        // packs and the delayed animations.
        int endSeason = season.endSeason(getApplicationContext());

        String accomplishmenttitles = "";
        if (endSeason == 1){
            accomplishmenttitles = "PROMOTION";
        }

        if (endSeason == -1){
            accomplishmenttitles = "RELEGATION";
        }
        if (endSeason == 0){
            accomplishmenttitles = "REMAINED IN DIVISION";
        }

        // Promotion subtracts one and relegation adds one, so lower numbers are higher divisions.
        // Division 4 promoted becomes 3, relegated becomes 5. Promoting from division 1 would give
        // 0, which the next line clamps back to 1.
        int newtargetdivision = oldseasonbadge + (endSeason * -1);
        if (newtargetdivision < 1) newtargetdivision = 1;

        //reward coins and packs

        int coinsPromotionDivision = SeasonObject.rewardCoins(endSeason, oldseasonbadge);
        String rewardpacks = "";

        String[] rewardpackssplit = null;
        // rewardPacks returns space-separated words. The first word is the TinyDB key of a pack
        // counter, and the number of words is how many packs are added; a three-word string adds 3
        // to the counter named by its first word.
        if (endSeason == 1) {
            rewardpacks = SeasonObject.rewardPacks(oldseasonbadge);
            rewardpackssplit = rewardpacks.split(" ");
            database.putInt(rewardpackssplit[0], database.getInt(rewardpackssplit[0]) + rewardpackssplit.length);
        }

        //If user was promoted or stayed in the division, give some coins as reward
        if (endSeason == 0 || endSeason == 1){
            // Coins are added to the stored myCoins total; a relegation adds nothing.
            database.putInt("myCoins", database.getInt("myCoins") + coinsPromotionDivision);
        }


        String newdivisionbadge = "com.gmail.developers.nico.futseasons18:drawable/division" + String.valueOf(newtargetdivision) + "badge";
        int newdivisionalbadge = getResources().getIdentifier(newdivisionbadge, null, null);

        descriptionofaccomplishment = findViewById(R.id.descriptionofaccomplishment);
        descriptionofaccomplishment.setText(accomplishmenttitles);


        // These copies are effectively final so the lambdas can capture them.
        // finalRewardpackssplit is null unless the outcome is promotion, and only the promotion
        // toast reads it.
        final String[] finalRewardpackssplit = rewardpackssplit;
        final int newtargetdivisionFinal = newtargetdivision;

        achievementslayout.postDelayed(() -> {

            determinateBar.setMax(10000);

            // The bar starts from 0 and fills to the season's points in the 333-per-point scale
            // over 500 ms.
            ProgressBarAnimation anim = new ProgressBarAnimation(determinateBar, 0, (pointsFromSeason * 333));
            anim.setDuration(500);
            determinateBar.startAnimation(anim);
        }, 500);


        achievementslayout.postDelayed(() -> {

            descriptionofaccomplishment.startAnimation(bestScoreFadeIn);
            descriptionofaccomplishment.setVisibility(View.VISIBLE);
            // At 1200 ms the badge changes from the old division to the new one, after the bar has
            // started.
            divisionbadge.setImageResource(newdivisionalbadge);
            divisionbadge.startAnimation(bestScoreFadeIn);

        }, 1200);

        if (endSeason == 1) {
            achievementslayout.postDelayed(() -> {
                trophyinpostseason.startAnimation(bounceAnimation);
                // The same bounce animation object is shared by all three outcome branches, and
                // each one sets the same interpolator values on it.
                bounceAnimation.setInterpolator(new MyBounceInterpolator(0.3, 20));
                trophyinpostseason.setVisibility(View.VISIBLE);
                confettilayout.bringToFront();
                // infinite() keeps the confetti falling until the 3000 ms task fades out and hides
                // its layout.
                CommonConfetti.rainingConfetti(confettilayout, new int[]{confettilowergoldcolor, Color.BLACK, confettisilvercolor}).infinite();

            }, 1500);

            achievementslayout.postDelayed(() -> {
                confettilayout.startAnimation(fadeOutAnimation);
                confettilayout.setVisibility(View.INVISIBLE);

            }, 3000);

            achievementslayout.postDelayed(() -> {
                // The message lists the new division, the coins, the number of packs and the pack
                // key in upper case.
                Toast toastcoins = Toast.makeText(getApplicationContext(), "DIVISION " + String.valueOf(newtargetdivisionFinal) + " REWARD " + String.valueOf(coinsPromotionDivision) + " COINS " + finalRewardpackssplit.length + " " + finalRewardpackssplit[0].toUpperCase() + " PACK", Toast.LENGTH_LONG);
                toastcoins.setGravity(Gravity.BOTTOM, 0, 20);
                toastcoins.show();
            }, 3000);
        }

        if (endSeason == -1) {
            achievementslayout.postDelayed(() -> {

                String cryingemoji = "upsetloser";
                // The relegation image is looked up by name among this package's drawables. This
                // branch shows no toast because no coins were paid.
                int relegationImage = getResources().getIdentifier(cryingemoji, "drawable", getPackageName());
                trophyinpostseason.setImageResource(relegationImage);
                trophyinpostseason.startAnimation(bounceAnimation);
                bounceAnimation.setInterpolator(new MyBounceInterpolator(0.3, 20));
                trophyinpostseason.setVisibility(View.VISIBLE);


            }, 1500);
        }
        if (endSeason == 0) {

            achievementslayout.postDelayed(() -> {

                String naturaltrohpyemoji = "neutral";
                // For a season that stays in the division, the neutral image and the coin toast
                // appear together at 1500 ms.
                int notbeingdemoted = getResources().getIdentifier(naturaltrohpyemoji, "drawable", getPackageName());
                trophyinpostseason.setImageResource(notbeingdemoted);
                trophyinpostseason.startAnimation(bounceAnimation);
                bounceAnimation.setInterpolator(new MyBounceInterpolator(0.3, 20));
                trophyinpostseason.setVisibility(View.VISIBLE);
                Toast toastcoins = Toast.makeText(getApplicationContext(), "DIVISION " + String.valueOf(newtargetdivisionFinal) + " REWARD " + String.valueOf(coinsPromotionDivision) + " COINS", Toast.LENGTH_LONG);
                toastcoins.setGravity(Gravity.BOTTOM, 0, 20);
                toastcoins.show();
            }, 1500);
        }

        achievementslayout.postDelayed(() -> {

        }, 3000);


        // Posted at 6000 ms, after every other task, so the whole result sequence plays before the
        // main screen opens.
        achievementslayout.postDelayed(() -> {

            startActivity(new Intent(EndOfSeasonActivity.this, FUTSeasons19.class));

        }, 6000);
    }
}
