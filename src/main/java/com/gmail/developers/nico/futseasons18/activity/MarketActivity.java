/*
 * Builds a player market screen: the user picks a position, then narrows the players of that
 * position by league, club, nation and card type, and can open one to start a bid. onCreate fills
 * the position spinner; choosing a real position loads comma-separated player rows into players
 * and calls setSpinners. setSpinners fills the four secondary spinners from those rows and wires
 * the search button. search() filters the same rows with the four filter strings, which the
 * spinner listeners keep current, and shows matches in a grid. Tapping a grid cell calls
 * expandedView, which prices the card and can launch BidActivity.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.FormationData;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.CustomGridPlayers;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Market activity. Lets the user filter the available players by position, league,
 * club, nation and card type, and open a player to bid on him.
 */
public class MarketActivity extends AppCompatActivity {
    /**
     * Results grid; looked up only inside search(), when at least one player matches.
     */
    private GridView grid;
    AdView mAdView;

    TextView myCoins;
    LinearLayout free_layout;
    ImageButton exit_free, hamburgerbutton;
    Button goto_free;
    /**
     * True when an active network was connected or connecting at creation time; it is set once in
     * onCreate.
     */
    Boolean isConnected;

    // UI objects for filtering market players.
    private Spinner position, league, clubspin, nation, card;
    /**
     * Raw comma-separated player rows for the chosen position; null until a real position is
     * picked, and search() is reachable only after that.
     */
    private List<String> players;
    private ImageButton searchPlayers;
    /**
     * Filter values compared against fields 15, 14, 13 and 5 of each player row; an empty string
     * means that filter is off.
     */
    private String leaguefilt, clubfilt, nationfilt, cardfilt;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_market);
        final TinyDB shared = new TinyDB(getApplicationContext());
        ConnectivityManager cm = (ConnectivityManager) Objects.requireNonNull(getSystemService(Context.CONNECTIVITY_SERVICE));
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // first and then yields false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Check for Internet Connectivity.
        isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        // With the unlimited flag set, the stored balance is overwritten before it is read below,
        // so any code reading myCoins later sees 1000000000.
        if (shared.getBoolean("coinsUnlimmited"))
            shared.putInt("myCoins", 1000000000);

        LinearLayout insta = findViewById(R.id.insta_layout_bottom);

        insta.setVisibility(View.VISIBLE);
        insta.setOnClickListener(v -> {
            String url = "https://www.instagram.com/example_dev/?hl=en";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        });

        /* Display users amount of in game gold  */
        myCoins = findViewById(R.id.coins);
        String coinres = String.valueOf(shared.getInt("myCoins"));

        // Without the unlimited flag the raw stored number is shown; with it, the label reads
        // UNLIMITED instead of the large number.
        if (!shared.getBoolean("coinsUnlimmited"))
        myCoins.setText(coinres);
        if (shared.getBoolean("coinsUnlimmited")) {
            shared.putInt("myCoins", 1000000000);
            myCoins.setText("UNLIMITED");
        }



            /* Access to the free coin reward page  */
        free_layout = findViewById(R.id.freepacks_layout);
        exit_free = findViewById(R.id.exit_freepacks);
        goto_free = findViewById(R.id.go_tofreepacks);
        // Closing the free-packs panel only hides it; goto_free is looked up but given no listener
        // here.
        exit_free.setOnClickListener(v -> free_layout.setVisibility(View.INVISIBLE));

        hamburgerbutton = findViewById(R.id.hamburgerbutton);
        // Opens the FUTSeasons19 activity on top of this one.
        hamburgerbutton
                .setOnClickListener(v -> startActivity(new Intent(MarketActivity.this, FUTSeasons19.class)));


        // Spinner objects for market filters.
        position = findViewById(R.id.posspin);
        league = findViewById(R.id.leagespin);
        clubspin = findViewById(R.id.ratingspin);
        nation = findViewById(R.id.nationspin);
        card = findViewById(R.id.cardspin);
        searchPlayers = findViewById(R.id.searchPlayers);

        LinearLayout posLay = findViewById(R.id.position),
                leagLay = findViewById(R.id.league),
                clubLay = findViewById(R.id.club),
                natLay = findViewById(R.id.nation),
                cardLay = findViewById(R.id.cardtype);

        // Initialise filters on start up.
        leaguefilt = clubfilt = nationfilt = cardfilt = "";
        league.setAlpha(0.2f);
        clubspin.setAlpha(0.2f);
        nation.setAlpha(0.2f);
        card.setAlpha(0.2f);

        List<String> pos = FormationData.getPositionNamesForMarket();
        ArrayList<String> positions = new ArrayList<>(pos);
        // Positions are sorted before the header is inserted, so "POSITION" stays at index 0 and
        // is the only non-position entry.
        Collections.sort(positions);
        positions.add(0, "POSITION");
        position.setSelection(0);
        ArrayAdapter<String> positionAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, positions);
        position.setAdapter(positionAdapter);

        position.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the "POSITION" header; only real positions load players and enable
                // the other spinners.
                if (position > 0) {
                    String pos = positions.get(position);
                    players = PlayerObjects.getAllPlayersByPosition(pos);
                    setSpinners(players);
                } else {
                    // Choosing the header makes the search button show a hint toast instead of
                    // searching; the other spinners keep their last lists.
                    searchPlayers.setOnClickListener(v -> Toast.makeText(MarketActivity.this, R.string.searchtoast, Toast.LENGTH_SHORT).show());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }});

        positionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Each surrounding layout forwards taps to its spinner, so the whole row opens the
        // dropdown.
        posLay.setOnClickListener(v -> position.performClick());
        leagLay.setOnClickListener(v -> league.performClick());
        clubLay.setOnClickListener(v -> clubspin.performClick());
        natLay.setOnClickListener(v -> nation.performClick());
        cardLay.setOnClickListener(v -> card.performClick());
    }

    /**
     * Called each time a real position is chosen; it re-enables the filter spinners, points the
     * search button at search(), and rebuilds all four spinner lists from the given rows.
     */
    private void setSpinners(List<String> players) {
        league.setAlpha(1f);
        clubspin.setAlpha(1f);
        nation.setAlpha(1f);
        card.setAlpha(1f);
        searchPlayers.setVisibility(View.VISIBLE);
        searchPlayers.setOnClickListener(v -> search());


        // Populate the filter spinners with unique values from the gathered players.
        HashSet<String> leag = new HashSet<>();
        HashSet<String> nat = new HashSet<>();
        HashSet<String> club = new HashSet<>();
        HashSet<String> cardSet = new HashSet<>();

        ArrayList<String> leagues = new ArrayList<>();
        ArrayList<String> nations = new ArrayList<>();
        ArrayList<String> clubs = new ArrayList<>();
        ArrayList<String> cards = new ArrayList<>();
        for (String player : players) {
            String[] stats = player.split(",");
            // Rows with fewer than 16 fields throw on stats[15] before anything is added, so they
            // add no filter values and are printed instead.
            try {
                leag.add(stats[15]);
                club.add(stats[14]);
                nat.add(stats[13]);
                cardSet.add(stats[5]);
            } catch( Exception e) {
                System.out.println(player);
            }
        }

        leagues.addAll(leag);
        nations.addAll(nat);
        clubs.addAll(club);
        // Card types are shown in display form: "legend" becomes "ICON", others are upper-cased
        // with underscores turned into spaces, e.g. "rare_gold" becomes "RARE GOLD".
        for (String cardName: cardSet) {
            if (cardName.equals("legend"))
                cards.add("ICON");
            else {
                cardName = cardName.toUpperCase();
                cardName = cardName.replaceAll("_", " ");
                cards.add(cardName);
            }
        }

        // Sorting happens before the header is inserted so each header stays at index 0.
        Collections.sort(leagues);
        Collections.sort(nations);
        Collections.sort(clubs);
        Collections.sort(cards);

        leagues.add(0, "LEAGUE");
        nations.add(0, "NATION");
        clubs.add(0, "CLUB");
        cards.add(0, "CARD TYPE");


        ArrayAdapter<String> leagueadapt = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, leagues);
        league.setAdapter(leagueadapt);
        league.setSelection(0);
        league.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the "LEAGUE" header, which clears the filter rather than matching a
                // league literally named that.
                if (position > 0)
                    leaguefilt = leagueadapt.getItem(position);
                else
                    leaguefilt = "";
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                leaguefilt = "";
            }
        });

        leagueadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> clubadapt = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, clubs);
        clubspin.setAdapter(clubadapt);
        clubspin.setSelection(0);
        clubspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0)
                    clubfilt = clubadapt.getItem(position);
                else
                    clubfilt = "";
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                clubfilt = "";
            }});
        clubadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> nationadapt = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, nations);
        nation.setAdapter(nationadapt);
        nation.setSelection(0);
        nation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position > 0)
                    nationfilt = nationadapt.getItem(position);
                else
                    nationfilt = "";
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                nationfilt = "";
            }});
        nationadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> cardadapt = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, cards);
        card.setAdapter(cardadapt);
        card.setSelection(0);
        card.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Reverses the display transform so cardfilt matches field 5 of a row: "RARE
                    // GOLD" becomes "rare_gold".
                    cardfilt = cardadapt.getItem(position).toLowerCase().replaceAll(" ", "_");
                    // ICON is the display name of the legend card type.
                    if (cardfilt.equals("icon"))
                        cardfilt = "legend";
                } else
                    cardfilt = "";
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                cardfilt = "";
            }});
        cardadapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Filter from all the available players in game for players who match the filters the user
     * has specified; updates the results grid with a CustomGridPlayers adapter with the matching players.
     * Called when the user clicks the search button on the market filter view.
     */
    private void search() {
        // A row passes only if every non-empty filter equals its field, so all filters combine
        // with AND; with all four empty every row of the position matches.
        ArrayList<PlayerObjects> searchResults = new ArrayList<>();
        for (String p: players) {
            Boolean matches = true;
            String[] attrs = p.split(",");
            if (!leaguefilt.equals("") && !attrs[15].equals(leaguefilt))
                matches = false;
            if (!clubfilt.equals("") && !attrs[14].equals(clubfilt))
                matches = false;
            if (!nationfilt.equals("") && !attrs[13].equals(nationfilt))
                matches = false;
            if (!cardfilt.equals("") && !attrs[5].equals(cardfilt))
                matches = false;
            if (matches)
                searchResults.add(new PlayerObjects(p));
        }


        // Each search wraps the matching rows in new PlayerObjects and a new adapter, so cell
        // positions refer to this result list only.
        final CustomGridPlayers resultsAdapter = new CustomGridPlayers(this, searchResults);

        // With no matches only a toast is shown and the grid keeps whatever it last displayed.
        if (searchResults.size() == 0) {
            Toast.makeText(this, R.string.noplayer_found, Toast.LENGTH_SHORT).show();
        } else {
            grid = findViewById(R.id.results);
            grid.setVisibility(View.VISIBLE);
            grid.setAdapter(resultsAdapter);

            // The click passes the grid position and this adapter so expandedView reads the player
            // from the same result list.
            grid.setOnItemClickListener((parent, v, pos, id) -> expandedView(getApplicationContext(), pos, resultsAdapter));
        }
    }

    /**
     * Expands layout on users click on PlayerObjects in main player holder showing a larger view
     * containing extra information about the player and its price.
     * From here user can choose to bid on the selected player.
     *
     * @param context  context used for storage and assets
     * @param position index of the clicked player in the adapter
     * @param adapter  adapter holding the search results
     */
    void expandedView(Context context, int position, CustomGridPlayers adapter) {
        LinearLayout draft = findViewById(R.id.draftoptions);
        draft.setVisibility(View.VISIBLE);

        PlayerObjects player = (PlayerObjects) adapter.getItem(position);
        TinyDB shared = new TinyDB(context);
        shared.getMyClubPlayers("myClubPlayers");

        ImageButton backtomyplayers = findViewById(R.id.backtomyplayers);

        Button design_buy = findViewById(R.id.purchase);
        Button adButton = findViewById(R.id.watchrewardedad);

        Typeface type_gotham_md = Typeface.createFromAsset(context.getAssets(), "fonts/font17_1.otf");
        adButton.setTypeface(type_gotham_md);

        // Price grows by 7500 per rating point from an offset: rating 80 gives 80*7500-196100 =
        // 403900, and a legend card multiplies that by 5 to 2019500.
        Integer cardPrice = ((Integer.parseInt(player.rating) * 7500) - 196100);
        if (player.cardType.equals("legend"))
            cardPrice = cardPrice * 5;
        // Low ratings give small or negative prices, so a floor of 2000 applies after the legend
        // multiplier: rating 26 gives 195000-196100 = -1100, raised to 2000.
        if (cardPrice < 2000)
            cardPrice = 2000;

        design_buy.setTypeface(type_gotham_md);
        // The comparison is strict, so a balance equal to the price does not light the button.
        // This only changes alpha; the click handler below does not check the balance. An
        // unaffordable card dims it back to the layout's 0.5, whatever the last card did.
        if (shared.getInt("myCoins") > cardPrice)
            design_buy.setAlpha(1f);
        else
            design_buy.setAlpha(0.5f);

        ImageView cardImage = findViewById(R.id.expandedplayercard);
        TextView nat = findViewById(R.id.player_nation);
        TextView league = findViewById(R.id.player_league);
        TextView team = findViewById(R.id.player_team);
        TextView name = findViewById(R.id.player_name);
        TextView positionText = findViewById(R.id.player_position);
        TextView coins = findViewById(R.id.player_price);


        coins.setText(String.valueOf(cardPrice));
        nat.setText(player.nation.toUpperCase());
        league.setText(player.league.toUpperCase());
        team.setText(player.club.toUpperCase());
        // The card bitmap is drawn per opening and handed back to GlideBitmapPool when the view is
        // closed.
        final Bitmap bitmap = player.drawPlayerObjects();
        cardImage.setImageBitmap(bitmap);

        String fullname = (player.firstName + " " + player.lastName).toUpperCase();
        // Full names longer than 40 characters are drawn at text size 9 so they fit the field.
        if (fullname.length() > 40)
            name.setTextSize(9);
        name.setText(fullname);
        positionText.setText(player.position);


        // Closing hides the details panel and the rewarded-ad button, then returns the card bitmap
        // to the pool for reuse.
        backtomyplayers.setOnClickListener(v -> {
            draft.setVisibility(View.INVISIBLE);
            adButton.setVisibility(View.INVISIBLE);
            GlideBitmapPool.putBitmap(bitmap);
        });


        design_buy.setOnClickListener(v -> {
            // The club map is re-read on every tap, so a player bought in BidActivity is caught on
            // the next attempt; the key is the player's toString form, the same string sent to
            // BidActivity.
            if (shared.getMyClubPlayers("myClubPlayers").containsKey(player.toString())) {
                Toast.makeText(MarketActivity.this, "PLAYER ALREADY IN CLUB", Toast.LENGTH_LONG).show();
            }

            else {
                // The player travels to BidActivity as its string form under the "player" key; the
                // price computed here is not passed.
                Bundle extras = new Bundle();
                extras.putString("player", player.toString());
                Intent intent = new Intent(MarketActivity.this, BidActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        TinyDB shared = new TinyDB(getApplicationContext());

        if (shared.getInt("AppGold") != 1 && shared.getInt("AppPremium") != 1) {
            shared.getInt("AppGold_pack");
        }
    }


    }
