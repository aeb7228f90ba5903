package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.datastructure.CustomGridSBC;
import com.gmail.developers.nico.futseasons18.room.SquadBuildingChallenge;

/**
 * The squad building challenges: one row a category with the share of it done, the share done in
 * all, and a grid with the challenges of the chosen category (the first at the start). A tap opens
 * the challenge in SBCActivity, which comes back here by starting this screen again, so this one
 * finishes.
 */
public class SBCMenuActivity extends AppCompatActivity {

    LinearLayout[] categories;
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbc_menu);

        // There are exactly five rows, and array index i is the category number passed to
        // getPercentDone and byCategory.
        categories = new LinearLayout[]{
                findViewById(R.id.sbc_category0),
                findViewById(R.id.sbc_category1),
                findViewById(R.id.sbc_category2),
                findViewById(R.id.sbc_category3),
                findViewById(R.id.sbc_category4)
        };
        TextView[] percents = {
                findViewById(R.id.sbc_percent0),
                findViewById(R.id.sbc_percent1),
                findViewById(R.id.sbc_percent2),
                findViewById(R.id.sbc_percent3),
                findViewById(R.id.sbc_percent4)
        };
        grid = findViewById(R.id.sbc_grid);

        // Row i is category i.
        for (int i = 0; i < categories.length; i++) {
            // A final copy is needed because the lambda cannot capture the changing loop variable
            // i. Each row keeps its own number.
            final int category = i;
            // The share is rounded to a whole number, so for example 66.6 shows as "67%".
            percents[i].setText(Math.round(SquadBuildingChallenge.getPercentDone(i)) + "%");
            categories[i].setOnClickListener(v -> showCategory(category));
        }
        TextView total = findViewById(R.id.sbc_percent_total);
        total.setText(Math.round(SquadBuildingChallenge.getPercentDoneTotal()) + "%");

        grid.setOnItemClickListener((parent, view, position, id) -> {
            SquadBuildingChallenge sbc = (SquadBuildingChallenge) parent.getItemAtPosition(position);
            Bundle b = new Bundle();
            b.putString("sbc", sbc.id);
            startActivity(new Intent(this, SBCActivity.class).putExtras(b));
            // SBCActivity comes back by starting a new menu. Finishing here avoids two menus on
            // the back stack.
            finish();
        });
        // This runs after the listeners are set, so the first category is selected and the grid is
        // filled from the start.
        showCategory(0);
    }

    private void showCategory(int category) {
        for (int i = 0; i < categories.length; i++) {
            // Only the chosen row is selected; every other row is cleared.
            categories[i].setSelected(i == category);
        }
        // A new adapter is built on every tap, so the grid is reloaded from byCategory each time.
        grid.setAdapter(new CustomGridSBC(this, SquadBuildingChallenge.byCategory(category)));
    }
}
