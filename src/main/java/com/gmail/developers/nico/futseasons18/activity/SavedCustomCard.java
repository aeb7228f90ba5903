package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

/**
 * Shows a saved custom card, handed on as its toString() form in the "saved_player" extra, and
 * leads back to the card creator.
 */
public class SavedCustomCard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_custom_card);

        // The starting intent must carry extras, or getExtras() is null and the next line throws.
        Bundle extras = getIntent().getExtras();
        PlayerObjects player = new PlayerObjects(extras.getString("saved_player"));

        ImageView card = findViewById(R.id.saved_card);
        // The card is drawn once, when the screen is created.
        card.setImageBitmap(player.drawPlayerObjects());

        // This screen does not finish, so it stays on the back stack under the card creator.
        findViewById(R.id.back_to_card_creator).setOnClickListener(v -> {
            Intent i = new Intent(SavedCustomCard.this, CardCreator.class);
            startActivity(i);
        });
    }
}
