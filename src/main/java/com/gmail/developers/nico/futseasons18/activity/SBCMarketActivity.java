package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.datastructure.CustomGridPlayers;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import java.util.ArrayList;

/**
 * Player picker of SBCActivity: lists the database's players of the position in the extra
 * "position", best first. A tap returns RESULT_OK with the player's toString() in the extra
 * "result"; leaving with back returns RESULT_CANCELED. SBCActivity keeps the slot ("index")
 * itself.
 */
public class SBCMarketActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbc_market);

        // The starting intent must carry extras. getExtras() returns null when there are none, and
        // this line then throws.
        String position = getIntent().getExtras().getString("position");
        TextView positionText = findViewById(R.id.sbc_market_position);
        positionText.setText(position);

        ArrayList<PlayerObjects> players = new ArrayList<>();
        // The grid shows players in the order getAllPlayersByPosition returns them. Nothing is
        // sorted here.
        for (String player : PlayerObjects.getAllPlayersByPosition(position)) {
            players.add(new PlayerObjects(player));
        }
        final CustomGridPlayers adapter = new CustomGridPlayers(this, players);
        GridView grid = findViewById(R.id.sbc_market_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, index, id) -> {
            Intent result = new Intent();
            // index is the adapter position of the tapped cell, so getItem(index) is the player
            // shown there.
            result.putExtra("result", adapter.getItem(index).toString());
            setResult(RESULT_OK, result);
            // Finishing right after setResult delivers RESULT_OK and the extra to the caller.
            finish();
        });
    }
}
