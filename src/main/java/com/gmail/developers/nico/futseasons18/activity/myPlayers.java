/*
 * Screen that lists one club's players as cards and marks which ones the user owns. onCreate reads
 * the club name from the intent, draws its crest, loads the owned-player map from TinyDB and
 * builds a PlayerObjects for each player name of that club. Each player fills the image slot with
 * the same index: owned cards open an expanded view with a check mark, while unowned cards are
 * dimmed and open the expanded view with a buy button that starts BidActivity for that player. A
 * counter shows owned over total, and the exit icon hides the expanded view again.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class myPlayers extends AppCompatActivity {

    TextView theClub;
    ImageView back;
    ImageView crest;
    ImageView expanded_player, owned_or_not;
    Button buy_player;
    /**
     * Fixed 35 slots bound to view IDs player1 to player35; the card loop indexes this array by
     * player position, so the club list must hold at most 35 names.
     */
    ImageView[] players;

    List<PlayerObjects> playersObjects_list;
    List<String> playersObjects_list_string;
    ImageView exit;
    LinearLayout expanded_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_players2);

        theClub = findViewById(R.id.club);
        players = new ImageView[35];
        players[0] = findViewById(R.id.player1);
        players[1] = findViewById(R.id.player2);
        players[2] = findViewById(R.id.player3);
        players[3] = findViewById(R.id.player4);
        players[4] = findViewById(R.id.player5);
        players[5] = findViewById(R.id.player6);
        players[6] = findViewById(R.id.player7);
        players[7] = findViewById(R.id.player8);
        players[8] = findViewById(R.id.player9);
        players[9] = findViewById(R.id.player10);
        players[10] = findViewById(R.id.player11);
        players[11] = findViewById(R.id.player12);
        players[12] = findViewById(R.id.player13);
        players[13] = findViewById(R.id.player14);
        players[14] = findViewById(R.id.player15);
        players[15] = findViewById(R.id.player16);
        players[16] = findViewById(R.id.player17);
        players[17] = findViewById(R.id.player18);
        players[18] = findViewById(R.id.player19);
        players[19] = findViewById(R.id.player20);
        players[20] = findViewById(R.id.player21);
        players[21] = findViewById(R.id.player22);
        players[22] = findViewById(R.id.player23);
        players[23] = findViewById(R.id.player24);
        players[24] = findViewById(R.id.player25);
        players[25] = findViewById(R.id.player26);
        players[26] = findViewById(R.id.player27);
        players[27] = findViewById(R.id.player28);
        players[28] = findViewById(R.id.player29);
        players[29] = findViewById(R.id.player30);
        players[30] = findViewById(R.id.player31);
        players[31] = findViewById(R.id.player32);
        players[32] = findViewById(R.id.player33);
        players[33] = findViewById(R.id.player34);
        players[34] = findViewById(R.id.player35);

        // The starting intent must carry a "club" extra; an intent with no extras makes getExtras
        // return null, and this line then throws.
        final String club = getIntent().getExtras().getString("club");
        //Load the menu buttons

        back = findViewById(R.id.back);
        crest = findViewById(R.id.crest);
        // The crest drawable is looked up by name at runtime, so the formatted name must match a
        // drawable resource; getIdentifier returns 0 when none does.
        String clubName = PlayerObjects.getFormattedCrest(club);
        int resId = getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/"+clubName, null, null);
        crest.setImageResource(resId);

        back.setOnClickListener(v -> {
            finish();
        });

        playersObjects_list = new ArrayList<>();
        playersObjects_list_string=new ArrayList<>();

        HashMap<String, Boolean> myClub_list;

        TinyDB data = new TinyDB(getApplicationContext());
        // Keys are the strings of owned players; only key presence is tested below, and the
        // Boolean values are never read.
        myClub_list = data.getMyClubPlayers("myClubPlayers");

        expanded_view = findViewById(R.id.expanded_player_layout);
        expanded_player = findViewById(R.id.expanded_player);
        owned_or_not = findViewById(R.id.owned_or_not);
        buy_player = findViewById(R.id.buy_player);

        exit = findViewById(R.id.exit);
        exit.setOnClickListener(v -> {
            expanded_view.setVisibility(View.INVISIBLE);
        });

        int i;

        // Replaces the empty list made above with the club's player names, and each name becomes a
        // PlayerObjects in the same order, so index i in both lists is the same player.
        playersObjects_list_string = PlayerObjects.getAllPlayersByClub(club);
        for (i = 0; i < playersObjects_list_string.size(); i++)
            playersObjects_list.add(new PlayerObjects(playersObjects_list_string.get(i)));

        // Both status icons are resolved once here and reused by every card's click handler.
        int buy_click = getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/red", null, null);
        int owned_click = getResources().getIdentifier("com.gmail.developers.nico.futseasons18:drawable/greencheckmark", null, null);


        for (i = 0; i < playersObjects_list.size(); i++){
            // Ownership is looked up by the object's toString, so a card shows as owned only if
            // that string equals a key stored in myClubPlayers.
            if (myClub_list.containsKey(playersObjects_list.get(i).toString())){
                // A fresh local on each pass, so each click handler captures its own player rather
                // than the shared loop index.
                PlayerObjects object_owned = playersObjects_list.get(i);
                players[i].setVisibility(View.VISIBLE);
                players[i].setImageBitmap(object_owned.drawPlayerObjectsSmall());

                players[i].setOnClickListener(v -> {
                    expanded_view.setVisibility(View.VISIBLE);
                    expanded_player.setImageBitmap(object_owned.drawPlayerObjects());
                    owned_or_not.setImageResource(owned_click);
                    buy_player.setVisibility(View.GONE);
                });

            }
            else if (!myClub_list.containsKey(playersObjects_list.get(i).toString())){
                PlayerObjects object_notOwned = playersObjects_list.get(i);
                players[i].setVisibility(View.VISIBLE);
                players[i].setImageBitmap(object_notOwned.drawPlayerObjectsSmall_cardNotOwned());
                // The int overload is ImageView's 0 to 255 image alpha, so 100 draws the card at
                // about 100/255, roughly 39% opacity.
                players[i].setAlpha(100);
                players[i].setOnClickListener(v -> {
                    expanded_view.setVisibility(View.VISIBLE);
                    owned_or_not.setImageResource(buy_click);
                    buy_player.setVisibility(View.VISIBLE);
                    expanded_player.setImageBitmap(object_notOwned.drawPlayerObjects_not_owned());

                    // The one shared buy button gets a new listener on every unowned-card click,
                    // so it always bids on the card opened last; owned cards hide the button
                    // instead.
                    buy_player.setOnClickListener(v1 -> {
                        Bundle bundle = new Bundle();
                        // BidActivity receives the player's toString under "player", the same form
                        // used as the ownership key.
                        bundle.putString("player", object_notOwned.toString());
                        Intent pageIntent = new Intent(this, BidActivity.class);
                        pageIntent.putExtras(bundle);
                        startActivity(pageIntent);
                    });
                });
            }
        }

        // Counts against the raw name strings rather than toString; for example, 12 owned names
        // out of 30 shows "12/30".
        int ownedCount=0;
        for (i=0; i< playersObjects_list_string.size(); i++)
            if (myClub_list.containsKey(playersObjects_list_string.get(i)))
                ownedCount++;

        final TextView total = findViewById(R.id.number);
        total.setText(String.valueOf(ownedCount) +"/"+ String.valueOf(playersObjects_list_string.size()));

        theClub.setText(club);
    }
}
