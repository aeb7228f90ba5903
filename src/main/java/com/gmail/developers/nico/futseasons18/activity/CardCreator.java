/*
 * Runs the player-search screen: on creation it reads stored coins and custom players through
 * TinyDB, wires buttons, and builds four filter spinners whose chosen values live in the string
 * fields of the activity. Each spinner selection only updates its filter field, and nothing is
 * searched until the search button calls search(). setSpinners must run after the spinner and
 * button views are looked up in onCreate, because it uses those fields directly. search() combines
 * the filter fields with the typed name, drops players already stored by full name, and opens
 * CardCreator_real for the tapped result; custom players open SavedCustomCard instead.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.CustomGridPlayers;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CardCreator extends AppCompatActivity {

    TextView coins;
    int i;
    Boolean isConnected;

    /**
     * Rebuilt from scratch on every tap of the custom players button, so it only holds the stored
     * custom players whose name is in FormationData.getAllPlayers().
     */
    ArrayList<PlayerObjects> customPlayers;

    //Filters
    private Spinner position, league, clubspin, nation;
    private Button searchPlayers;
    private EditText nameEdit;
    private GridView grid;

    /**
     * Filter values passed to PlayerObjects.search and to the list builders; the empty string is
     * the cleared state, set at start, by the clear button and by onNothingSelected.
     */
    private String nameFilter, positionfilt, leaguefilt, clubfilt, nationfilt, cardfilt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_creator);

        ImageButton switchTabsBtn = findViewById(R.id.hohohohohhooh);

        TinyDB tinyDB = new TinyDB(getApplicationContext());

        final LinearLayout customCardsLayout = findViewById(R.id.custom_layout);
        Button customCard = findViewById(R.id.custom_players);
        final GridView customCardGrid = findViewById(R.id.custom_cards_full);
        ImageButton exitCustom = findViewById(R.id.exit_custom);

        // The custom players button stays hidden unless some custom player has been stored under
        // the "customPlayers" key.
        if (!tinyDB.preferences.contains("customPlayers")) customCard.setVisibility(View.GONE);


        //UNLIMITED COINS
        if (tinyDB.getBoolean("coinsUnlimmited")) tinyDB.putInt("myCoins", 1000000000);

        customCard.setOnClickListener(view -> {

            HashMap<String, Boolean> myCustom = tinyDB.getMyClubPlayers("customPlayers");
            customPlayers = new ArrayList<>();
            List<String> allPlayers = FormationData.getAllPlayers();
            for (String x : myCustom.keySet()) {

                // Each stored key is a comma-separated player string that must have at least five
                // fields, since the fifth field (index 4) is taken as the name; a shorter key
                // would throw here.
                String split[] = x.split(",");

                String name = split[4];
                // Only the key is used; the Boolean values in the map are ignored, and keys whose
                // name is absent from the full player list are skipped.
                if (allPlayers.contains(name)) customPlayers.add(new PlayerObjects(x));
            }

            CustomGridPlayers customGrid = new CustomGridPlayers(CardCreator.this, customPlayers, false);

            customCardGrid.setAdapter(customGrid);
            customCardsLayout.setVisibility(View.VISIBLE);

            // The item listener is attached again each time the panel opens, replacing the
            // previous one, so it always reads from the newest adapter.
            customCardGrid.setOnItemClickListener((adapterView, view1, index, l) -> {

                PlayerObjects player = (PlayerObjects) customGrid.getItem(index);

                Intent i = new Intent(CardCreator.this, SavedCustomCard.class);
                Bundle b = new Bundle();
                // The player travels as its string form under "saved_player", so SavedCustomCard
                // must rebuild the object from that string.
                b.putString("saved_player", player.toString());
                i.putExtras(b);
                startActivity(i);

            });

        });

        ConnectivityManager cm = (ConnectivityManager) Objects.requireNonNull(getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports connected or connecting; a missing
        // network gives false instead of a null dereference.
        isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());


        //UNLIMITED COINS
        if (tinyDB.getBoolean("coinsUnlimmited")) tinyDB.putInt("myCoins", 1000000000);

        final LinearLayout instaLinearLayout = findViewById(R.id.insta_layout_bottom);
        instaLinearLayout.setVisibility(View.VISIBLE);
        instaLinearLayout.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.instagram.com/sampleaccount/?hl=en");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        });
        exitCustom.setOnClickListener(view -> customCardsLayout.setVisibility(View.INVISIBLE));

        switchTabsBtn.setOnClickListener(v -> {

            // The banner ad is destroyed before this activity starts another one; the same step is
            // repeated before opening a search result.
            Appodeal.destroy(Appodeal.BANNER);

            Intent i = new Intent(CardCreator.this, FUTSeasons19.class);
            startActivity(i);

        });

        TextView coins = findViewById(R.id.myCoins);
        int monedas = tinyDB.getInt("myCoins");
        String monedasSTR = String.valueOf(monedas);
        // Groups digits in threes with the default locale's separator, for example 1234567 becomes
        // "1,234,567" in an English locale.
        DecimalFormat formatter = new DecimalFormat("#,###,###,###");
        // The int is turned into a string and parsed back as a double only to feed the formatter;
        // the value itself does not change.
        monedasSTR = formatter.format(Double.parseDouble(monedasSTR));

        //UNLIMITED COINS
        if (tinyDB.getBoolean("coinsUnlimmited")) {

            tinyDB.putInt("myCoins", 1000000000);
            coins.setText("UNLIMITED");

        }

        // When coins are unlimited the label keeps "UNLIMITED" and the formatted number is not
        // shown.
        if (!tinyDB.getBoolean("coinsUnlimmited")) coins.setText(monedasSTR);

        // Spinner stuff.
        position = findViewById(R.id.posspin);
        league = findViewById(R.id.leagespin);
        clubspin = findViewById(R.id.ratingspin);
        nation = findViewById(R.id.nationspin);

        searchPlayers = findViewById(R.id.searchPlayers);
        grid = findViewById(R.id.results);

        nameEdit = findViewById(R.id.nameEdit);

        // Clearing resets every filter field before rebuilding the spinners, because setSpinners
        // builds each list from the current values of the other filters.
        findViewById(R.id.clear_filters).setOnClickListener(view -> {

            leaguefilt = "";
            clubfilt = "";
            nationfilt = "";
            cardfilt = "";
            positionfilt = "";

            setSpinners();

        });

        leaguefilt = "";
        clubfilt = "";
        nationfilt = "";
        cardfilt = "";
        positionfilt = "";

        setSpinners();

        final ImageView pos = findViewById(R.id.position);
        final ImageView lea = findViewById(R.id.league);
        final ImageView clu = findViewById(R.id.club);
        final ImageView nat = findViewById(R.id.nation);

        //Open spinners when click on images
        pos.setOnClickListener(view -> position.performClick());

        lea.setOnClickListener(view -> league.performClick());

        clu.setOnClickListener(view -> clubspin.performClick());

        nat.setOnClickListener(view -> nation.performClick());


    }

    /**
     * Rebuilds all four spinners with fresh adapters, which also returns each one to its header
     * entry at index 0. The league, nation and club lists come from PlayerObjects and are narrowed
     * by the other two current filters, for example choosing a nation limits the league and club
     * choices the next time this runs. Each listener ignores index 0, so picking the header never
     * becomes a filter value.
     */
    private void setSpinners() {

        searchPlayers.setVisibility(View.VISIBLE);

        // The search listener is set again on every rebuild; only the latest listener is kept.
        searchPlayers.setOnClickListener(view -> search());


        List<String> leagueList = PlayerObjects.getLeagues(nationfilt, clubfilt);
        List<String> natList = PlayerObjects.getNations(clubfilt, leaguefilt);
        List<String> clubList = PlayerObjects.getClubs(nationfilt, leaguefilt);
        leagueList.add(0, "LEAGUE");
        natList.add(0, "NATION");
        clubList.add(0, "CLUB");

        List<String> posList = FormationData.getPositionNames();
        // Sorting happens before the header is inserted so that "POSITION" stays first instead of
        // being sorted among the real names.
        Collections.sort(posList);
        posList.add(0, "POSITION");

        position.setSelection(0);

        final ArrayAdapter<String> posadapt = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, posList);
        position.setAdapter(posadapt);
        position.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {

                if (index > 0) {
                    positionfilt = posadapt.getItem(index);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                positionfilt = "";

            }
        });
        posadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final ArrayAdapter<String> leagueadapt = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, leagueList);
        league.setAdapter(leagueadapt);
        league.setSelection(0);
        league.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {

                if (index > 0) {
                    leaguefilt = leagueadapt.getItem(index);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                leaguefilt = "";

            }
        });
        leagueadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final ArrayAdapter<String> clubadapt = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, clubList);
        clubspin.setAdapter(clubadapt);
        clubspin.setSelection(0);
        clubspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {

                if (index > 0) {
                    clubfilt = clubadapt.getItem(index);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                clubfilt = "";

            }
        });
        clubadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final ArrayAdapter<String> nationadapt = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, natList);
        nation.setAdapter(nationadapt);
        nation.setSelection(0);
        nation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {

                if (index > 0) {
                    nationfilt = nationadapt.getItem(index);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                nationfilt = "";

            }
        });
        nationadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }

    /**
     * Runs the filtered search, then removes any found player whose full name matches a player the
     * user already has, either in "myClubPlayers" or among the keys of "bid_contract_length".
     * Matching is by full name only, so two different cards with the same name both count as
     * already owned. An empty result shows a toast and leaves the grid as it was.
     */
    private void search() {

        // Leading and trailing spaces are trimmed so that a blank entry becomes an empty name
        // filter.
        nameFilter = nameEdit.getText().toString().trim();

        TinyDB tinyDB = new TinyDB(getApplicationContext());

        HashMap<String, Boolean> myClubPlayers = tinyDB.getMyClubPlayers("myClubPlayers");

        ArrayList<PlayerObjects> playersFound = PlayerObjects.search(nameFilter, nationfilt, clubfilt, leaguefilt, cardfilt, positionfilt);
        ArrayList<PlayerObjects> filtered = new ArrayList<>();

        ArrayList<PlayerObjects> listOfSaved = new ArrayList<>();
        ArrayList<String> namesMySaved = new ArrayList<>();

        HashMap<String, Integer> contractsMap;
        // The contracts key may be missing, so it is checked before reading; its map keys are
        // player strings like the club keys.
        if (tinyDB.preferences.contains("bid_contract_length")) {

            contractsMap = tinyDB.getContracts("bid_contract_length");

            for (String r : contractsMap.keySet()) {

                listOfSaved.add(new PlayerObjects(r));

            }

        }

        for (String key : myClubPlayers.keySet()) {

            listOfSaved.add(new PlayerObjects(key));

        }

        for (PlayerObjects x : listOfSaved) {

            namesMySaved.add(x.getFullName());

        }

        // Each kept result is added as a new PlayerObjects built from the found one, not as the
        // same reference.
        for (PlayerObjects o : playersFound)
            if (!namesMySaved.contains(o.getFullName()))
                filtered.add(new PlayerObjects(o));


        final CustomGridPlayers adapt = new CustomGridPlayers(getApplicationContext(), filtered);

        if (filtered.size() == 0)
            Toast.makeText(getApplicationContext(), R.string.noplayer_found, Toast.LENGTH_SHORT).show();
        else {

            // One Bundle is shared by every click on this grid, and each tap overwrites the
            // "player1" entry before the intent is sent.
            final Bundle extras = new Bundle();
            grid.setVisibility(View.VISIBLE);
            grid.setAdapter(adapt);
            grid.setOnItemClickListener((parent, view, index, id) -> {

                PlayerObjects player1 = (PlayerObjects) adapt.getItem(index);

                extras.putString("player1", player1.toString());

                Appodeal.destroy(Appodeal.BANNER);

                // CardCreator_real receives the tapped player as its string form under "player1".
                Intent intent = new Intent(getApplicationContext(), CardCreator_real.class);
                intent.putExtras(extras);
                startActivity(intent);
            });

        }
    }
}
