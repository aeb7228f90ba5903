/*
 * Menu screen whose two links both open myPlayers_menu2, passing "type" as "clubs" or "nations" to
 * pick which list that screen shows.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.R;

public class myPlayers_menu extends AppCompatActivity {
    LinearLayout clubs_link;
    LinearLayout nations_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_players_menu);

        clubs_link = findViewById(R.id.clubs_link);
        // Each click builds its own bundle, and the "type" value must equal one of the exact
        // strings myPlayers_menu2 compares against, or that screen stays empty.
        clubs_link.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putString("type", "clubs");
            Intent pageIntent = new Intent(this, myPlayers_menu2.class);
            pageIntent.putExtras(bundle);
            startActivity(pageIntent);
        });

        nations_link = findViewById(R.id.nations_link);
        nations_link.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putString("type", "nations");
            Intent pageIntent = new Intent(this, myPlayers_menu2.class);
            pageIntent.putExtras(bundle);
            startActivity(pageIntent);
        });
    }
}
