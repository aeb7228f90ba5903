/*
 * Shows twenty crest images that bounce into view and lets the user pick one with a long press.
 * onCreate collects the image views into the badges array. It posts two delayed tasks on the
 * layout: after 300 ms each crest is made visible and animated, and after 1000 ms a hint toast
 * appears. Every crest gets a long-press listener that saves that view's resource entry name under
 * myBadge in TinyDB and opens CreateProfileActivity.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.MyBounceInterpolator;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;

import java.util.Objects;

public class ChooseBadgeActivity extends AppCompatActivity {
	int i;
	RelativeLayout choosebadgelayout;
	/**
	 * Slots 0 to 19 are filled in the order below; the long-press loop needs all twenty to be set.
	 */
	ImageView[] badges;

	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_choose_badge);

		    choosebadgelayout = findViewById(R.id.choosebadgelayout);

			// The size must match the twenty findViewById calls and the loop bound of 20, or the
			// loop meets a null slot or runs out of bounds.
			badges = new ImageView[20];

			badges[0] = findViewById(R.id.crest_fc_barcelona);
			badges[1] = findViewById(R.id.crest_real_madrid);
			badges[2] = findViewById(R.id.crest_chelsea);
			badges[3] = findViewById(R.id.crest_juventus);
			badges[4] = findViewById(R.id.crest_manchester_city);
			badges[5] = findViewById(R.id.crest_bayern_munchen);
			badges[6] = findViewById(R.id.crest_cska_moskva);
			badges[7] = findViewById(R.id.crest_manchester_united);
			badges[8] = findViewById(R.id.crest_napoli);
			badges[9] = findViewById(R.id.crest_paris_saint_germain);
			badges[10] = findViewById(R.id.crest_atletico_de_madrid);
			badges[11] = findViewById(R.id.crest_borussia_dortmund);
			badges[12] = findViewById(R.id.crest_toronto_fc);
			badges[13] = findViewById(R.id.crest_roma);
			badges[14] = findViewById(R.id.crest_liverpool);
		    badges[15] = findViewById(R.id.crest_celtic);
		    badges[16] = findViewById(R.id.crest_leeds_united);
		    badges[17] = findViewById(R.id.crest_america);
			badges[18] = findViewById(R.id.crest_corinthians);
			badges[19] = findViewById(R.id.crest_boca_juniors);

			// Four animations are loaded once and shared, each driving several crests in turn in
			// the cycle myAnim, myAnim3, myAnim4, myAnim5.
			final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
		    final Animation myAnim3 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_three);
		    final Animation myAnim4 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_four);
		    final Animation myAnim5 = AnimationUtils.loadAnimation(this, R.anim.bounce_anim_five);

			// Runs on the UI thread 300 ms after being posted through the layout, so the crests
			// appear and bounce only after that delay.
			choosebadgelayout.postDelayed(new Runnable() {
				@Override
                public void run() {

					badges[1].startAnimation(myAnim);
					badges[1].setVisibility(View.VISIBLE);

					double amp = 0.2;
					double freq = 20;

					// One interpolator, built with amplitude 0.2 and frequency 20, is assigned to
					// all four shared animations as they are used.
					MyBounceInterpolator interp = new MyBounceInterpolator(amp, freq);
					myAnim.setInterpolator(interp);
					// Starting again after setting the interpolator makes this crest bounce with
					// it; later crests reuse animations that already carry it, so their second
					// start just restarts them.
					badges[1].startAnimation(myAnim);

					badges[2].setVisibility(View.VISIBLE);
					badges[2].startAnimation(myAnim3);
					myAnim3.setInterpolator(interp);
					badges[2].startAnimation(myAnim3);

					badges[3].startAnimation(myAnim4);
					badges[3].setVisibility(View.VISIBLE);
					myAnim4.setInterpolator(interp);
					badges[3].startAnimation(myAnim4);

					badges[4].startAnimation(myAnim5);
					badges[4].setVisibility(View.VISIBLE);
					myAnim5.setInterpolator(interp);
					badges[4].startAnimation(myAnim5);

					badges[5].setVisibility(View.VISIBLE);
					badges[5].startAnimation(myAnim);
					myAnim.setInterpolator(interp);
					badges[5].startAnimation(myAnim);

					badges[6].setVisibility(View.VISIBLE);
					badges[6].startAnimation(myAnim3);
					myAnim3.setInterpolator(interp);
					badges[6].startAnimation(myAnim3);

					badges[7].setVisibility(View.VISIBLE);
					badges[7].startAnimation(myAnim4);
					myAnim4.setInterpolator(interp);
					badges[7].startAnimation(myAnim4);

					badges[8].setVisibility(View.VISIBLE);
					badges[8].startAnimation(myAnim5);
					myAnim5.setInterpolator(interp);
					badges[8].startAnimation(myAnim5);

					badges[9].setVisibility(View.VISIBLE);
					badges[9].startAnimation(myAnim);
					myAnim.setInterpolator(interp);
					badges[9].startAnimation(myAnim);

					badges[10].setVisibility(View.VISIBLE);
					badges[10].startAnimation(myAnim3);
					myAnim3.setInterpolator(interp);
					badges[10].startAnimation(myAnim3);

					badges[11].setVisibility(View.VISIBLE);
					badges[11].startAnimation(myAnim4);
					myAnim4.setInterpolator(interp);
					badges[11].startAnimation(myAnim4);

					badges[12].setVisibility(View.VISIBLE);
					badges[12].startAnimation(myAnim5);
					myAnim5.setInterpolator(interp);
					badges[12].startAnimation(myAnim5);

					badges[13].setVisibility(View.VISIBLE);
					badges[13].startAnimation(myAnim);
					myAnim.setInterpolator(interp);
					badges[13].startAnimation(myAnim);

					badges[14].setVisibility(View.VISIBLE);
					badges[14].startAnimation(myAnim3);
					myAnim3.setInterpolator(interp);
					badges[14].startAnimation(myAnim3);

					badges[15].setVisibility(View.VISIBLE);
					badges[15].startAnimation(myAnim4);
					myAnim4.setInterpolator(interp);
					badges[15].startAnimation(myAnim4);

					badges[16].setVisibility(View.VISIBLE);
					badges[16].startAnimation(myAnim5);
					myAnim5.setInterpolator(interp);
					badges[16].startAnimation(myAnim5);

					badges[17].setVisibility(View.VISIBLE);
					badges[17].startAnimation(myAnim);
					myAnim.setInterpolator(interp);
					badges[17].startAnimation(myAnim);

					badges[18].setVisibility(View.VISIBLE);
					badges[18].startAnimation(myAnim3);
					myAnim3.setInterpolator(interp);
					badges[18].startAnimation(myAnim3);

					badges[19].setVisibility(View.VISIBLE);
					badges[19].startAnimation(myAnim4);
					myAnim4.setInterpolator(interp);
					badges[19].startAnimation(myAnim4);

					// Crest 0 is animated last, after crests 1 to 19, and takes myAnim5.
					badges[0].setVisibility(View.VISIBLE);
					badges[0].startAnimation(myAnim5);
					myAnim5.setInterpolator(interp);
					badges[0].startAnimation(myAnim5);
				}
			}, 300);
	  				
	 	  	    // The hint toast shows 1000 ms after posting, about 700 ms after the crests start
	 	  	    // bouncing.
	 	  	    choosebadgelayout.postDelayed(new Runnable() {
	 	  		    @Override
	 	  	          public void run() {
	 	  	            Toast.makeText(getApplicationContext(), R.string.longhold_team, Toast.LENGTH_LONG).show();
	 	  	            }
	 	  	        }, 1000);
	 	  	    
	 	  	    for (int i = 0; i < 20; ++i) {
	 	  	        // Each crest gets its own listener instance; it learns which crest was pressed
	 	  	        // from the view's id, not from the loop index.
	 	  	        badges[i].setOnLongClickListener(new View.OnLongClickListener() {
	 	  	            @Override
	 	  	            public boolean onLongClick(View v) {
	 	  	                // The pressed crest's background turns to the highlight color to mark
	 	  	                // the choice before the screen changes.
	 	  	                v.setBackgroundColor(Color.parseColor("#c72261"));
	 	  	    
	 	  	                Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	 	  	                // getResourceName gives package:type/entry, so splitting on the slash
	 	  	                // and taking element 1 keeps the entry; for example pkg:id/crest_x
	 	  	                // becomes crest_x, which is what myBadge stores.
	 	  	                String resourceName= v.getResources().getResourceName(v.getId());
	 	  	    
	 	  	                TinyDB tinydb = new TinyDB(getApplicationContext());
	 	  	                tinydb.putString("myBadge",resourceName.split("/")[1]);	
	 	  	                // Vibrates for 500 ms; requireNonNull throws if no vibrator service is
	 	  	                // returned.
	 	  	                Objects.requireNonNull(vibe).vibrate(500);
	 	  	                
	 	  	                Intent myIntent = new Intent(ChooseBadgeActivity.this, CreateProfileActivity.class);
	 	  	                startActivity(myIntent);
	 	  	    
	 	  	                // Returning true consumes the long press, so no ordinary click follows
	 	  	                // it.
	 	  	                return true;
	 	  	            }
	 	  	        }); 
	 	  	        
	 	  }
	  }
}
