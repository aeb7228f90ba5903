/*
 * Shows a promotion screen for another app, with a back button that opens the seasons screen and a
 * download button that opens the app's store page, credits coins, sets a flag and closes this
 * screen.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;

public class fut20_ad extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nicotom_link);
        // One store instance is captured by the download handler.
        TinyDB db = new TinyDB(getApplicationContext());
        ((LinearLayout) findViewById(R.id.pack_open_layout)).bringToFront();
        ((ImageButton) findViewById(R.id.backfrom_packopen)).setOnClickListener(view -> {
            // This screen is not finished here, so it stays beneath the new one.
            startActivity(new Intent(fut20_ad.this, FUTSeasons19.class));
        });
        ((Button) findViewById(R.id.download_packopener)).setOnClickListener(view -> {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.fut21");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The credit is written before the store opens, whether or not anything is installed:
            // 1000 coins become 301000.
            db.putInt("myCoins", db.getInt("myCoins") + 300000);
            startActivity(intent);
            db.putBoolean("new_app2", true);
            Toast.makeText(this, R.string.thank_you, Toast.LENGTH_LONG).show();
            // Closing keeps a return from the store from landing here for another credit.
            finish();
        });
    }
}
