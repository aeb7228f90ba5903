package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.MyApplication;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.XP_object;
import com.gmail.developers.nico.futseasons18.utils.Animations;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen: the coins and game tokens, and a button for each job that starts from here.
 */
public class FUTSeasons19 extends AppCompatActivity {

    TextView myCoins, gameTokens;
    TinyDB tinyDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tinyDB = new TinyDB(getApplicationContext());

        // A first start has no profile yet, so the club is made first.
        if (!tinyDB.preferences.contains("myClubName")) {
            startActivity(new Intent(this, CreateProfileActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_futseasons19);

        myCoins = findViewById(R.id.home_coins);
        gameTokens = findViewById(R.id.home_tokens);

        findViewById(R.id.home_drafts).setOnClickListener(v ->
                startActivity(new Intent(this, DraftSeasonsActivity.class)));
        findViewById(R.id.home_settings).setOnClickListener(v ->
                startActivity(new Intent(this, SettingsActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        updateCoins();
        updateTokens();

        XP_object xp = tinyDB.getObject("currentXP", XP_object.class);
        if (xp.Check_XP(this)) {
            startActivity(new Intent(this, XPlLevelUpActivity.class));
        }
    }

    public void updateCoins() {
        myCoins.setText(String.valueOf(tinyDB.getInt("myCoins")));
    }

    public void updateTokens() {
        gameTokens.setText(String.valueOf(tinyDB.getInt("gameTokens")));
    }

    public void notEnoughCoins() {
        LinearLayout notenoughcoinslayout = findViewById(R.id.not_enough_layout);
        ImageButton exitNotenough = findViewById(R.id.exit_not_enough);
        notenoughcoinslayout.startAnimation(Animations.inFromLeftAnimation());
        notenoughcoinslayout.bringToFront();
        notenoughcoinslayout.setVisibility(View.VISIBLE);
        exitNotenough.setOnClickListener(view -> {
            notenoughcoinslayout.startAnimation(Animations.outToLeftAnimation());
            notenoughcoinslayout.setVisibility(View.INVISIBLE);
        });
        // The same button-to-product mapping as the coin panel of BuyPacksActivity.
        buyCoins(R.id.buy_coins_bronze, "coins_bronze");
        buyCoins(R.id.buy_coins_silver, "coins_silver");
        buyCoins(R.id.buy_coins_gold, "coins_gold");
        buyCoins(R.id.buy_coins_deluxe, "coins_jumbo");
        buyCoins(R.id.buy_coins_elite, "coins_deluxe");
    }

    private void buyCoins(int buttonId, String product) {
        ((Button) findViewById(buttonId)).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("purchase", product);
            Intent intent = new Intent(this, PurchaseAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * Called before every match: the match reads the 11 starters of "mySquad", so the list is made
     * 23 entries long and an empty starter slot gets a player of its position from the database,
     * who also joins the club.
     */
    public static void teamSizeTest() {
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());
        ArrayList<String> squad = tinyDB.getListString("mySquad");
        while (squad.size() < 23) {
            squad.add("");
        }
        HashMap<String, Boolean> club = tinyDB.getMyClubPlayers("myClubPlayers");
        String[][] positions = FormationData.setPositionBaseNames()[tinyDB.getInt("myFormation")];
        for (int i = 0; i < 11; i++) {
            if (squad.get(i).equals("")) {
                PlayerObjects player = PlayerObjects.getRandomPlayerbyPositionAndMaxRating(positions[i][0], 83);
                squad.set(i, player.toString());
                club.put(player.toString(), true);
            }
        }
        tinyDB.putListString("mySquad", squad);
        tinyDB.putHashMap("myClubPlayers", club);
    }
}
