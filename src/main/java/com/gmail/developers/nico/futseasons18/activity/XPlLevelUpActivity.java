/*
 * Plays a level-up screen that raises the stored XP level by one, resets XP progress and pays a
 * coin reward into TinyDB. All storage updates run at once in onCreate, before any animation
 * starts. A fixed timeline of postDelayed steps then fills the progress bar, shows the new level,
 * bounces the trophy with confetti, fades the confetti and shows a reward toast. The screen then
 * moves on to the home activity. Recreation, signalled by a non-null savedInstanceState, is
 * handled so that the level and coins are not applied twice.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.XP_object;
import com.gmail.developers.nico.futseasons18.utils.ProgressBarAnimation;

public class XPlLevelUpActivity extends AppCompatActivity {
    LinearLayout achievementslayout;
    LinearLayout confettilayout;

    ProgressBar determinateBar;

    TextView descriptionofaccomplishment;
    TextView divisionbadge;
    TextView seasonresultheader;
    ImageView trophyinpostseason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Typeface myriadfont = Typeface.createFromAsset(getAssets(), "fonts/font17_1.otf");

        setContentView(R.layout.activity_xp_level_up_activity);
        seasonresultheader = findViewById(R.id.seasonresultheader);
        seasonresultheader.setTypeface(myriadfont);

        trophyinpostseason = findViewById(R.id.trophyinpostseason);

        divisionbadge = findViewById(R.id.divisionbadge);

        determinateBar = findViewById(R.id.determinateBar);
        achievementslayout = findViewById(R.id.achievementslayout);

        confettilayout = findViewById(R.id.confettilayout);

        // Loaded once and reused by the delayed steps; aFadeIn runs on both the description and
        // the badge at 1200 ms.
        Animation aFadeOutLater = AnimationUtils.loadAnimation(XPlLevelUpActivity.this,R.anim.fadeoutfast);
        Animation aBounce = AnimationUtils.loadAnimation(XPlLevelUpActivity.this,R.anim.appear_bounceone_anim);
        Animation aFadeIn = AnimationUtils.loadAnimation(XPlLevelUpActivity.this, R.anim.fadeinfast_anim);

        int gold = Color.parseColor("#c49e2b");
        int silver = Color.parseColor("#C0C0C0");

        TinyDB TDB = new TinyDB(getApplicationContext());
        // The stored XP object supplies the level that has just been completed.
        XP_object fromSharedPrefs = TDB.getObject("currentXP",
                XP_object.class);
        int levelofXP = fromSharedPrefs.XPlevel;
        // A screen made again (savedInstanceState set) finds its level already raised and its
        // coins already paid.
        if (savedInstanceState != null) {
            // Example: first run with stored level 5 shows 5, saves 6 and pays the reward for 5.
            // After recreation the stored value is 6, this makes it 5, and the later increment
            // saves 6 again, so the level stays where it was.
            levelofXP -= 1;
        }
        int rewardcoin = 0;
        String levelstring = String.valueOf(levelofXP);


        String xpImage = "com.gmail.developers.nico.futseasons18:drawable/division" +
                levelstring+"badge";
        int imgResourceid = getResources().getIdentifier(xpImage, null, null);

        // The badge first shows the old level and is switched to the new one at 1200 ms.
        divisionbadge.setText("XP LVL: "+levelofXP);
        levelofXP += 1;
        XP_object nextXP = new XP_object(levelofXP, getApplicationContext());
        // The next level and the zeroed XP are saved before the animation, so they persist even if
        // the user leaves early.
        TDB.putObject("currentXP", nextXP);
        TDB.putInt("myXP", 0);

        // The reward is for the level just finished (levelofXP - 1). With stored level 5 this is
        // rewardCoins(5).
        rewardcoin = XP_object.rewardCoins(levelofXP - 1);
        int coin = TDB.getInt("myCoins");
        coin += rewardcoin;
        // The coin total is computed every time but written only on first creation, which keeps a
        // recreation from paying twice.
        if (savedInstanceState == null) {
            TDB.putInt("myCoins", coin);
        }
        // Final copies so the delayed lambdas can read the post-increment level and the reward.
        final int finalRewardcoin = rewardcoin;
        final int finalLevelofXP = levelofXP;

        descriptionofaccomplishment = findViewById(R.id.descriptionofaccomplishment);
        descriptionofaccomplishment.setText("XP LEVEL UP!");

        // Every delay here is counted from onCreate, not from the previous step: 500, 1200, 1500,
        // 3000, 3000 and 6000 ms.
        achievementslayout.postDelayed(() -> {
            // The max is set to the animation's end value of 10000, so the bar reads as full once
            // the animation finishes.
            determinateBar.setMax(10000);
            ProgressBarAnimation anim = new ProgressBarAnimation(determinateBar, 0,
                    10000);

            anim.setDuration(500);
            determinateBar.startAnimation(anim);
        }, 500);
        achievementslayout.postDelayed(() -> {

            descriptionofaccomplishment.startAnimation(aFadeIn);
            descriptionofaccomplishment.setVisibility(View.VISIBLE);

            divisionbadge.setText("XP LVL: "+finalLevelofXP);
            divisionbadge.startAnimation(aFadeIn);

        }, 1200);

        achievementslayout.postDelayed(() -> {
            trophyinpostseason.startAnimation(aBounce);
            aBounce.setInterpolator(new MyBounceInterpolator(0.30, 20));

            trophyinpostseason.setVisibility(View.VISIBLE);
            confettilayout.bringToFront();
            // The confetti is infinite; it is only hidden from view when confettilayout is made
            // invisible at 3000 ms.
            CommonConfetti.rainingConfetti(confettilayout, new int[]{gold, Color.BLACK, silver})
                    .infinite();
        },1500);
        achievementslayout.postDelayed(() -> {
                confettilayout.startAnimation(aFadeOutLater);
                confettilayout.setVisibility(View.INVISIBLE);
        }, 3000);
        achievementslayout.postDelayed(() -> {

            // The toast reports the new level and the coins added, for example "XP LEVEL 6 REWARD:
            // …" after finishing level 5.
            Toast toast= Toast.makeText(getApplicationContext(),
                    "XP LEVEL "+ String.valueOf(finalLevelofXP) +
                            " REWARD: "+String.valueOf(finalRewardcoin)+
                            " COINS ",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0,20);
            toast.show();
        }, 3000);
        // After 6 s the screen gives way to home, unless it was left or made again before then.
        achievementslayout.postDelayed(() -> {
            if (isDestroyed()) return;
            Intent top = new Intent(XPlLevelUpActivity.this, FUTSeasons19.class);
            startActivity(top);
            finish();}, 6000);
    }
}
