/*
 * Lets the user edit a copy of a player card, passed in as the string extra player1, and save it
 * as a custom player. onCreate checks connectivity and applies the coinsUnlimmited flag. It makes
 * the bottom view open a web page and lets the icons open their spinners. It then resets the five
 * filter strings to empty and calls setSpinners. That call fills the six stat fields and the
 * overall rating from the player, and puts the player's own league, nation, club, card type and
 * position at the front of each spinner list. Create draws a preview and only then arms save,
 * which stores the card string in the TinyDB map customPlayers and opens SavedCustomCard.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.datastructure.TeamObjects;
import com.gmail.developers.nico.futseasons18.util.IabHelper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CardCreator_real extends AppCompatActivity {

    private Spinner nation;
    private Spinner league;
    private Spinner cardtypespinner;
    private Spinner clubspin;
    private Spinner position;
    private EditText nameEdit;
    private String nameFilter;
    private EditText pace;
    private GridView grid;
    private EditText passing;
    private EditText shooting;
    private EditText dribbling;
    private EditText defence;
    private EditText physical;
    /**
     * Filter values written by the spinner listeners; an empty string stands for no filter, and
     * picking index 0 of a spinner never changes them.
     */
    private String leaguefilt;
    private String clubfilt;
    private String nationfilt;
    private String cardfilt;
    private String positionfilt;
    private EditText overall_rating;
    private Button searchPlayers;
    private IabHelper mHelper1;
    int i;
    ArrayList<String> bidamounts;
    ArrayList<String> acceptedbidamounts;
    ArrayList<String> rejectedbidamounts;
    AdView mAdView;

    LinearLayout notiflayout;
    TextView coins;
    int totalwages;
    TeamObjects sbcTeam;
    ArrayList<PlayerObjects> bidamountsPO;
    ArrayList<PlayerObjects> acceptedbidamountsPO;
    ArrayList<PlayerObjects> rejectedbidamountsPO;
    ArrayList<String> summary;
    ArrayList<PlayerObjects> summaryPO;
    Boolean isConnected;
    TextView pending_number;
    TextView clubname;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Setting content view showing all UI elements
        setContentView(R.layout.activity_card_creator_real);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        TinyDB tinydb = new TinyDB(getApplicationContext());
        // Parsed from the string extra player1, so the starting Intent must carry it; with no
        // extras at all getExtras returns null and this line throws.
        PlayerObjects player1 = new PlayerObjects(extras.getString("player1"));

        position = findViewById(R.id.posspin);



        // requireNonNull throws a NullPointerException if no ConnectivityManager comes back; with
        // no active network netInfo is null and isConnected is false.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = Objects.requireNonNull(conMgr).getActiveNetworkInfo();
        isConnected = (netInfo != null && netInfo.isConnectedOrConnecting());

        // When the coinsUnlimmited flag is set, the stored coin balance is overwritten with
        // 1000000000 each time this screen is created.
        if (tinydb.getBoolean("coinsUnlimmited"))
            tinydb.putInt("myCoins", 1000000000);

        // The bottom view is forced visible and, when tapped, hands a web address to the browser
        // through an ACTION_VIEW intent.
        View view = findViewById(R.id.insta_layout_bottom);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            Uri source = Uri.parse("https://www.instagram.com/sample_studio/?hl=en");

            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, source);
            startActivity(launchBrowser);
        });

        league = findViewById(R.id.leagespin);
        cardtypespinner = findViewById(R.id.cardtype);
        clubspin = findViewById(R.id.ratingspin);
        passing = findViewById(R.id.passing);
        shooting = findViewById(R.id.shooting);
        dribbling = findViewById(R.id.dribbling);
        defence = findViewById(R.id.defence);
        pace = findViewById(R.id.pace);
        overall_rating = findViewById(R.id.rating_overall);
        physical = findViewById(R.id.physical);
        nation = findViewById(R.id.nationspin);
        searchPlayers = findViewById(R.id.searchPlayers);

        final ImageView positionImage = findViewById(R.id.position);
        final ImageView leagueImage = findViewById(R.id.league);
        final ImageView clubImage = findViewById(R.id.club);
        final ImageView nationImage = findViewById(R.id.nation);
        final ImageView nameImage = findViewById(R.id.playerName);


        //SETTING FILTERS
        leaguefilt = "";
        clubfilt = "";
        nationfilt = "";
        cardfilt = "";
        positionfilt = "";
        // Must run after the view lookups above and after the filters are reset, because it reads
        // the stat fields and passes the filter strings to the PlayerObjects list builders; it is
        // called only here, so the spinner lists are built once, with every filter empty.
        setSpinners();

        // Tapping an icon opens the matching spinner's dropdown, just as a tap on the spinner
        // would.
        positionImage.setOnClickListener(v -> {
            position.performClick();
        });
        leagueImage.setOnClickListener(v -> {
            league.performClick();
        });
        clubImage.setOnClickListener(v -> {
            clubspin.performClick();
        });
        nationImage.setOnClickListener(v -> {
            nation.performClick();
        });


    }

    /**
     * Fills the stat fields and spinners from the player and installs the create button; it parses
     * player1 from the Intent again rather than sharing the object built in onCreate.
     */
    private void setSpinners() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        PlayerObjects player1 = new PlayerObjects(extras.getString("player1"));

        // Each list comes from the current filters and then gets the player's own value inserted
        // at index 0, so every spinner starts on the player's value and index 0 means keep it.
        List<String> leaguesList = PlayerObjects.getLeagues(nationfilt, clubfilt);
        List<String> nationsList = PlayerObjects.getNations(clubfilt, leaguefilt);
        final List<String> clubsList = PlayerObjects.getClubs(nationfilt, leaguefilt);
        List<String> cardtypeList = PlayerObjects.getCardtype(nationfilt, clubfilt);


        leaguesList.add(0, player1.league);
        nationsList.add(0, player1.nation);
        clubsList.add(0, player1.club);
        cardtypeList.add(0, player1.cardType);


        // The seven stat fields start with the player's stored string values, which the user then
        // edits.
        passing.setText(player1.PAS);
        shooting.setText(player1.SHO);
        physical.setText(player1.PHY);
        defence.setText(player1.DEF);
        dribbling.setText(player1.DRI);
        pace.setText(player1.PAC);
        overall_rating.setText(player1.rating);

        // Typing is limited to two characters per field, so a typed stat or rating can be at most
        // 99.
        passing.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        shooting.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        physical.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        defence.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        dribbling.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        pace.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        overall_rating.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

        // Setting the password variation also installs password masking, so the custom
        // transformation must be set after setInputType or the digits would show as dots.
        passing.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passing.setTransformationMethod(new NumericKeyBoardTransformationMethod());

        shooting.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        shooting.setTransformationMethod(new NumericKeyBoardTransformationMethod());

        physical.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        physical.setTransformationMethod(new NumericKeyBoardTransformationMethod());

        defence.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        defence.setTransformationMethod(new NumericKeyBoardTransformationMethod());

        dribbling.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        dribbling.setTransformationMethod(new NumericKeyBoardTransformationMethod());

        pace.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pace.setTransformationMethod(new NumericKeyBoardTransformationMethod());

        overall_rating.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        overall_rating.setTransformationMethod(new NumericKeyBoardTransformationMethod());

        // Position names are sorted before the player's position is inserted, so that default
        // stays at index 0 instead of being sorted into the list.
        List<String> positionList = FormationData.getPositionNames();
        Collections.sort(positionList);
        positionList.add(0, player1.position);

        position.setSelection(0);
        final ArrayAdapter<String> posadapt = new ArrayAdapter<>(CardCreator_real.this, android.R.layout.simple_spinner_item, positionList);
        position.setAdapter(posadapt);
        // Index 0 is the player's own value and is also what the spinner reports when the adapter
        // is attached, so only a later pick sets the filter; going back to index 0 leaves the
        // previous filter in place.
        position.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // On selecting a spinner item
                if (i > 0) {
                    positionfilt = posadapt.getItem(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                // The filter returns to empty only when the spinner loses its selection
                // altogether.
                positionfilt = "";
            }
        });
        posadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final ArrayAdapter<String> leagueadapt = new ArrayAdapter<>(CardCreator_real.this, android.R.layout.simple_spinner_item, leaguesList);
        league.setAdapter(leagueadapt);
        league.setSelection(0);
        // Same rule as the position spinner: only an index above 0 updates leaguefilt.
        league.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // On selecting a spinner item
                if (i > 0) {
                    leaguefilt = leagueadapt.getItem(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                leaguefilt = "";
            }
        });
        leagueadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final ArrayAdapter<String> cardadapt = new ArrayAdapter<>(CardCreator_real.this, android.R.layout.simple_spinner_item, cardtypeList);
        cardtypespinner.setAdapter(cardadapt);
        cardtypespinner.setSelection(0);
        // Card type follows the same index-0 rule, feeding cardfilt.
        cardtypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // On selecting a spinner item
                if (i > 0) {
                    cardfilt = cardadapt.getItem(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                cardfilt = "";
            }
        });
        cardadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final ArrayAdapter<String> clubadapt = new ArrayAdapter<>(CardCreator_real.this, android.R.layout.simple_spinner_item, clubsList);
        clubspin.setAdapter(clubadapt);
        clubspin.setSelection(0);
        // Club and nation below follow the same index-0 rule for clubfilt and nationfilt.
        clubspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // On selecting a spinner item
                if (i > 0) {
                    clubfilt = clubadapt.getItem(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                clubfilt = "";
            }
        });
        clubadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final ArrayAdapter<String> nationadapt = new ArrayAdapter<>(CardCreator_real.this, android.R.layout.simple_spinner_item, nationsList);
        nation.setAdapter(nationadapt);
        nation.setSelection(0);
        nation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // On selecting a spinner item
                if (i > 0) {
                    nationfilt = nationadapt.getItem(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                nationfilt = "";
            }
        });
        nationadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Button saveButton = findViewById(R.id.save_card);
        Button createbutton = findViewById(R.id.create_card);


        // Goes ahead only when all seven numeric fields hold text; if any is empty, a toast asks
        // for them and nothing else changes.
        createbutton.setOnClickListener(v -> {

            if (overall_rating.getText().toString().equals("") || passing.getText().toString().equals("") || shooting.getText().toString().equals("") || defence.getText().toString().equals("") || physical.getText().toString().equals("") || dribbling.getText().toString().equals("") || pace.getText().toString().equals("")) {
                Toast.makeText(getApplicationContext(), "MAKE SURE ALL FIELDS ARE FILLED IN!", Toast.LENGTH_LONG).show();

            } else {
                // Each successful press adds 200 XP, including repeat presses on the same card: a
                // stored myXP of 1000 becomes 1200, then 1400.
                TinyDB tinydb = new TinyDB(getApplicationContext());
                int xp = tinydb.getInt("myXP");
                xp += 200;

                tinydb.putInt("myXP", xp);

                Toast.makeText(this, "XP +200", Toast.LENGTH_SHORT).show();


                // Full alpha shows the save button as ready; its listener is attached further down
                // in this same press.
                saveButton.setAlpha(1);


                //create custom card
                final PlayerObjects customCard = new PlayerObjects();
                // Stats, rating, position, nation, league and club come from the edited widgets,
                // while id and the three name fields are copied from the original player.
                customCard.rating = overall_rating.getText().toString();
                customCard.SHO = shooting.getText().toString();
                customCard.PAC = pace.getText().toString();
                customCard.DEF = defence.getText().toString();
                customCard.PHY = physical.getText().toString();
                customCard.PAS = passing.getText().toString();
                customCard.cardType = player1.cardType;

                customCard.id = player1.id;
                customCard.firstName = player1.firstName;
                customCard.lastName = player1.lastName;
                customCard.commonName = player1.commonName;


                customCard.DRI = dribbling.getText().toString();
                // getSelectedItem returns the displayed string; each list has its inserted entry,
                // so an untouched spinner yields the player's own value.
                customCard.position = position.getSelectedItem().toString();
                customCard.nation = nation.getSelectedItem().toString();
                customCard.league = league.getSelectedItem().toString();
                customCard.club = clubspin.getSelectedItem().toString();

                ImageView view = findViewById(R.id.results);
                // The card type is taken from the spinner, replacing the value copied from the
                // player above, before the preview bitmap is drawn.
                customCard.cardType = cardtypespinner.getSelectedItem().toString();
                view.setVisibility(View.VISIBLE);
                view.setImageBitmap(customCard.drawPlayerObjects());

                // The save listener is replaced on every successful create press and captures that
                // press's customCard, so saving stores the latest preview.
                saveButton.setOnClickListener(view1 -> {
                    // Both branches map customCard.toString() to true. An existing map is loaded
                    // and extended, otherwise a new map is made. A card whose string is already a
                    // key just overwrites its own entry.
                    if (tinydb.preferences.contains("customPlayers")) {
                        HashMap<String, Boolean> customPlayers = tinydb.getMyClubPlayers("customPlayers");
                        customPlayers.put(customCard.toString(), true);
                        tinydb.putHashMap("customPlayers", customPlayers);
                        Toast.makeText(getApplicationContext(), customCard.getFullName().toUpperCase() + " SAVED TO CUSTOM PLAYERS", Toast.LENGTH_LONG).show();

                        Bundle args = new Bundle();
                        args.putString("saved_player", customCard.toString());

                        // The banner is destroyed before moving on to SavedCustomCard, which
                        // receives the same card string under saved_player.
                        Appodeal.destroy(Appodeal.BANNER);

                        Intent myIntent = new Intent(CardCreator_real.this, SavedCustomCard.class);
                        myIntent.putExtras(args);
                        startActivity(myIntent);

                    } else {
                        HashMap<String, Boolean> customPlayers = new HashMap<>();
                        customPlayers.put(customCard.toString(), true);
                        tinydb.putHashMap("customPlayers", customPlayers);
                        Toast.makeText(getApplicationContext(), customCard.getFullName().toUpperCase() + " SAVED TO CUSTOM PLAYERS", Toast.LENGTH_LONG).show();

                        Bundle args = new Bundle();
                        args.putString("saved_player", customCard.toString());

                        Appodeal.destroy(Appodeal.BANNER);

                        Intent myIntent = new Intent(CardCreator_real.this, SavedCustomCard.class);
                        myIntent.putExtras(args);
                        startActivity(myIntent);
                    }
                });

            }
        });
    }

    @Override
    public void onResume() {
        TinyDB tinydb = new TinyDB(getApplicationContext());
        // Reads AppGold_pack only when neither AppGold nor AppPremium is stored as 1, then hands
        // over to the framework's onResume.
        if (tinydb.getInt("AppGold") != 1 && tinydb.getInt("AppPremium") != 1) {
            tinydb.getInt("AppGold_pack");
        }
        super.onResume();
    }

    // Shows the numeric password keyboard while keeping the typed digits visible
    private class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {

        /**
         * Returning the source unchanged drops the dot masking that PasswordTransformationMethod
         * would otherwise apply.
         */
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source;
        }
    }
}
