/*
 * Shows the user's club players split into defender, midfielder and attacker grids, loaded from
 * TinyDB together with the saved squad order. Tapping a card opens a detail panel whose squad role
 * comes from the card's index in the squad list. Only a reserve can be quick-sold or swapped into
 * a squad slot. Both actions change the shared club map and squad list and write them back to
 * TinyDB before the panel is hidden.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.CustomGridPlayers;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The club map and squad list are filled once in onCreate, and the later click handlers change
 * them in place.
 */
public class MyPlayersActivity extends AppCompatActivity {
    /**
     * The next three lists back the three grid adapters, so removing an item from an adapter's
     * list also changes the matching list here.
     */
    ArrayList<PlayerObjects> myatts;
    ArrayList<PlayerObjects> mymids;
    ArrayList<PlayerObjects> mydefs;
    /**
     * Holds the squad order read from the stored "mySquad" strings; the index of a player in this
     * list sets their role in expandedView.
     */
    ArrayList<PlayerObjects> thesquad;
    /**
     * Keys are the comma-separated player strings that onCreate splits. The boolean is set to true
     * for a reserve moved into the squad and false for the player it replaces.
     */
    HashMap<String, Boolean> theclub;
    Boolean isConnected;
    GridView grid, grid2, grid3;
    ImageButton defendercollapse, midfieldcollapse, forwardscollapse, homeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_players);
        final TinyDB tinydb = new TinyDB(getApplicationContext());

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // requireNonNull throws if the connectivity service is unavailable. A null active network
        // gives false rather than an exception.
        NetworkInfo activeNetwork = Objects.requireNonNull(cm).getActiveNetworkInfo();
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // While this stored flag is set, the coin balance is overwritten with the fixed value
        // every time the activity is created.
        if (tinydb.getBoolean("coinsUnlimmited")) {
            tinydb.putInt("myCoins", 1000000000);
        }

        LinearLayout instagramFollow = findViewById(R.id.insta_layout_bottom);
        instagramFollow.setVisibility(View.VISIBLE);
        instagramFollow.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.instagram.com/sampledevteam/?hl=en");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        });

        // Hamburger button
        homeButton = findViewById(R.id.hamburgerbutton);
        homeButton.setOnClickListener(view -> {
            final Intent offIntent = new Intent(this, FUTSeasons19.class);
            startActivity(offIntent);
        });

        // Button resources
        defendercollapse = findViewById(R.id.defenderscollapse);
        midfieldcollapse = findViewById(R.id.midfieldercollapse);
        forwardscollapse = findViewById(R.id.forwardscollapse);


        // My club players & squad players
        theclub = tinydb.getMyClubPlayers("myClubPlayers");
        // A raw list: each element is cast to String below and rebuilt into a PlayerObjects from
        // its stored text.
        List squadStrings = tinydb.getListString("mySquad");
        thesquad = new ArrayList<>();
        for (Object playerString : squadStrings) {
            PlayerObjects playerObjects = new PlayerObjects((String) playerString);
            thesquad.add(playerObjects);
        }


        List<String> tempattk = FormationData.getAttackers();
        List<String> tempmid = FormationData.getMidfielders();
        // Set arraylist depending on player position.
        myatts = new ArrayList<>();
        mymids = new ArrayList<>();
        mydefs = new ArrayList<>();
        // The fifth comma-separated field of each key is the position code. Codes in the attacker
        // list go to myatts and codes in the midfielder list go to mymids. Every other code falls
        // through to mydefs.
        for (String clubPlayer : theclub.keySet()) {
            String[] playerInfo = clubPlayer.split(",");
            if (tempattk.contains(playerInfo[4])) {
                PlayerObjects playerObjects = new PlayerObjects(clubPlayer);
                myatts.add(playerObjects);
            } else if (tempmid.contains(playerInfo[4])) {
                PlayerObjects playerObjects = new PlayerObjects(clubPlayer);
                mymids.add(playerObjects);
            } else {
                PlayerObjects playerObjects = new PlayerObjects(clubPlayer);
                mydefs.add(playerObjects);
            }
        }


        // Set 3 types of grid view (Attack, midfield, def)
        CustomGridPlayers gridViewCustomDef = new CustomGridPlayers(MyPlayersActivity.this, mydefs);
        CustomGridPlayers gridViewCustomMid = new CustomGridPlayers(MyPlayersActivity.this, mymids);
        CustomGridPlayers gridViewCustomAtt = new CustomGridPlayers(MyPlayersActivity.this, myatts);

        grid2 = findViewById(R.id.grid2);
        grid2.setAdapter(gridViewCustomMid);
        // Each grid passes its own adapter and GridView, so expandedView edits the list that was
        // tapped and refreshes the right grid.
        grid2.setOnItemClickListener((parent, v, position, id) -> expandedView(getApplicationContext(), position, gridViewCustomMid, grid2));

        grid3 = findViewById(R.id.grid3);
        grid3.setAdapter(gridViewCustomAtt);
        grid3.setOnItemClickListener((parent, v, position, id) -> expandedView(getApplicationContext(), position, gridViewCustomAtt, grid3));

        grid = findViewById(R.id.grid);
        grid.setAdapter(gridViewCustomDef);
        grid.setOnItemClickListener((parent, v, position, id) -> expandedView(getApplicationContext(), position, gridViewCustomDef, grid));

        // Collapse  and expand
        forwardscollapse.setOnClickListener(v -> {
            // The grid is toggled between VISIBLE and GONE. The icon shows the expand image while
            // the grid is hidden and the collapse image while it is shown.
            if (grid3.getVisibility() == View.VISIBLE) {
                grid3.setVisibility(View.GONE);
                forwardscollapse.setImageResource(R.drawable.expandbuttonone);
            } else {
                grid3.setVisibility(View.VISIBLE);
                forwardscollapse.setImageResource(R.drawable.collapsewhite);
            }
        });

        midfieldcollapse.setOnClickListener(v -> {
            if (grid2.getVisibility() == View.VISIBLE) {
                grid2.setVisibility(View.GONE);
                midfieldcollapse.setImageResource(R.drawable.expandbuttonone);
            } else {
                grid2.setVisibility(View.VISIBLE);
                midfieldcollapse.setImageResource(R.drawable.collapsewhite);
            }
        });

        defendercollapse.setOnClickListener(v -> {
            if (grid.getVisibility() == View.VISIBLE) {
                grid.setVisibility(View.GONE);
                defendercollapse.setImageResource(R.drawable.expandbuttonone);
            } else {
                grid.setVisibility(View.VISIBLE);
                defendercollapse.setImageResource(R.drawable.collapsewhite);
            }
        });
    }


    /**
     * Fills the shared detail panel for the tapped card and sets the role text. It also rebinds
     * the close, switch and sell buttons on every call, so older listeners are replaced. The
     * position argument indexes the adapter's own list.
     */
    void expandedView(Context context, final int position, final CustomGridPlayers customGridplayers, final GridView themainGrid) {
        final LinearLayout expandedview = findViewById(R.id.draftoptions);
        expandedview.setVisibility(View.VISIBLE);
        final PlayerObjects player = (PlayerObjects) customGridplayers.getItem(position);
        final TinyDB db = new TinyDB(context);
        ImageButton closeview = findViewById(R.id.backtomyplayers);
        Button switchoutButton = findViewById(R.id.benchthisplayer);
        Button quicksell = findViewById(R.id.quicksell);
        // The rating string must parse as an integer. The price is worked out once here and reused
        // by both the button label and the sell handler.
        int sellPrice = PlayerObjects.getSellPrice(Integer.parseInt(player.rating));
        quicksell.setText("SELL FOR " + String.valueOf(sellPrice));

        ImageView expview = findViewById(R.id.expandedplayercard);
        TextView nation = findViewById(R.id.player_nation); // country
        TextView league = findViewById(R.id.player_league);
        TextView team = findViewById(R.id.player_team);
        TextView playerName = findViewById(R.id.player_name);
        final TextView positionName = findViewById(R.id.player_position);
        final TextView squadrole = findViewById(R.id.squad_role);

        nation.setText(player.nation.toUpperCase());
        league.setText(player.league.toUpperCase());
        team.setText(player.club.toUpperCase());
        final Bitmap cardBitmap = player.drawPlayerObjects();
        expview.setImageBitmap(cardBitmap);
        String pname = player.firstName + " " + player.lastName;
        pname = pname.toUpperCase();
        // Only names longer than 40 characters after joining and upper-casing are set to the
        // smaller size.
        if (pname.length() > 40) {
            playerName.setTextSize(9);
        }
        playerName.setText(pname);

        positionName.setText(player.position);
        String squadPlayerRole;
        // indexOf goes by PlayerObjects equality. For example, index 3 gives STARTING XI and index
        // 14 gives BENCH, while -1 (not in the squad) gives RESERVES.
        int place = thesquad.indexOf(player);
        if (place >= 0 && place < 11) {
            squadPlayerRole = "STARTING XI";
        } else if (place > 10) {
            squadPlayerRole = "BENCH";
        } else {
            squadPlayerRole = "RESERVES";

        }

        // Selling and switching are only offered for reserves, so a squad member can't be removed
        // from the club while still listed in thesquad.
        if (!squadPlayerRole.equals("RESERVES")) {
            quicksell.setVisibility(View.GONE);
            switchoutButton.setVisibility(View.GONE);
        } else {
            quicksell.setVisibility(View.VISIBLE);
            switchoutButton.setVisibility(View.VISIBLE);

        }
        squadrole.setText(squadPlayerRole);

        final GridView gridcustom = findViewById(R.id.gridexpanded);

        // Closing hides both the detail panel and the squad picker grid, then hands the card
        // bitmap to GlideBitmapPool.
        closeview.setOnClickListener(v -> {
            expandedview.setVisibility(View.INVISIBLE);
            gridcustom.setVisibility(View.INVISIBLE);
            GlideBitmapPool.putBitmap(cardBitmap);
        });

        // The switch listener is given the activity and the same state that
        // pickSquadPlayerToSwitch takes.
        switchoutButton.setOnClickListener(new ReserveSwitchClickListener(this, squadPlayerRole, gridcustom, player, db, customGridplayers, expandedview, themainGrid, cardBitmap));

        quicksell.setOnClickListener(v -> {
            // This re-checks the role even though the button is hidden for non-reserves.
            if (!squadPlayerRole.equals("RESERVES")) {
                Toast.makeText(MyPlayersActivity.this, R.string.putplayer_reserves, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyPlayersActivity.this, "PLAYER SOLD FOR " + String.valueOf(sellPrice), Toast.LENGTH_SHORT).show();
                // Coins are added before the player is removed; sellPrice was worked out from the
                // rating when the card opened.
                int coins = db.getInt("myCoins") + sellPrice;
                db.putInt("myCoins", coins);
                theclub.remove(player.toString());
                // position indexes this adapter's own list (defenders, midfielders or attackers),
                // not theclub, so the entry is removed by position here and by key in theclub.
                customGridplayers.players.remove(position);


                // The club map is saved after the removal, so the sold player is gone from
                // "myClubPlayers" the next time it is loaded.
                db.putHashMap("myClubPlayers", theclub);
                gridcustom.setVisibility(View.INVISIBLE);
                customGridplayers.notifyDataSetChanged();
                // Setting the adapter again redraws the main grid without the sold card.
                themainGrid.setAdapter(customGridplayers);
                expandedview.setVisibility(View.INVISIBLE);
                GlideBitmapPool.putBitmap(cardBitmap);
            }

        });

    }

    /**
     * For a reserve, this shows the current squad in the picker grid. Tapping a squad slot swaps
     * the reserve into it, updates both stored collections and closes the panel. For any other
     * role, only a toast is shown.
     */
    void pickSquadPlayerToSwitch(String squadPlayerRole, GridView gridcustom, PlayerObjects player, TinyDB db, CustomGridPlayers customGridplayers, LinearLayout expandedview, GridView themainGrid, Bitmap cardBitmap, View v) {
        if (!squadPlayerRole.equals("RESERVES")) {
            Toast.makeText(MyPlayersActivity.this, R.string.arrange_squad, Toast.LENGTH_SHORT).show();
        } else {
            // The adapter is built directly on thesquad, so a tapped position is also the index
            // into thesquad.
            final CustomGridPlayers squadAdapter = new CustomGridPlayers(MyPlayersActivity.this, thesquad, false);
            Toast.makeText(MyPlayersActivity.this, R.string.switchout, Toast.LENGTH_SHORT).show();
            gridcustom.setVisibility(View.VISIBLE);
            gridcustom.setAdapter(squadAdapter);
            gridcustom.setOnItemClickListener((parent, view, position, id) -> {
                PlayerObjects switchedPlayerout = (PlayerObjects) squadAdapter.getItem(position);
                // Example: tapping slot 2 puts the reserve at thesquad[2]. The player who was
                // there leaves the list and is only flagged false in theclub.
                thesquad.set(position, player);
                theclub.put(player.toString(), true);
                theclub.put(switchedPlayerout.toString(), false);


                // The squad is saved as each player's toString form, the same text onCreate turns
                // back into PlayerObjects.
                ArrayList<String> tempsquad = new ArrayList<>();
                for (PlayerObjects squadPlayer : thesquad) {
                    tempsquad.add(squadPlayer.toString());
                }
                // Both the club map and the squad list are written back to TinyDB, so the two
                // stored collections stay in step after the swap.
                db.putHashMap("myClubPlayers", theclub);
                db.putListString("mySquad", tempsquad);
                squadAdapter.notifyDataSetChanged();
                // The category adapter is refreshed and set on its grid again so the tapped card
                // redraws after the swap.
                customGridplayers.notifyDataSetChanged();
                Toast.makeText(MyPlayersActivity.this, switchedPlayerout.getCardName() + " REPLACED WITH " + player.getCardName(), Toast.LENGTH_SHORT).show();
                expandedview.setVisibility(View.INVISIBLE);
                themainGrid.setAdapter(customGridplayers);
                gridcustom.setVisibility(View.INVISIBLE);
                // The card bitmap goes back to GlideBitmapPool only after the swap finishes. If
                // the picker is dismissed by the close button instead, the close handler returns
                // it.
                GlideBitmapPool.putBitmap(cardBitmap);
            });

        }

    }

    @Override
    protected void onDestroy() {
        // The grid references are cleared and a garbage collection is requested before the
        // superclass teardown.
        grid = null;
        grid2 = null;
        grid3 = null;
        System.gc();
        super.onDestroy();
    }
}
