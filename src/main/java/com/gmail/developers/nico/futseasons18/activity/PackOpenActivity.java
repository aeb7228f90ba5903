/*
 * Runs the pack-opening screen. It takes the pack's players from PackOpenObject and plays a timed
 * reveal of the first player's nation, position, club and rating. The user then steps through
 * cards 0 to 4, adding each one to the stored club or selling it for coins. The field cardnumber
 * is the shared cursor: the add listener and sellCurrentCard both read the card at that index,
 * advance the cursor and redraw the large card. After the last card the screen either shows an
 * interstitial ad or moves to BuyPacksActivity. Club, coin, boost and crest data are read from and
 * written to TinyDB.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.github.jinatonic.confetti.CommonConfetti;
import com.glidebitmappool.GlideBitmapPool;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;
import com.gmail.developers.nico.futseasons18.datastructure.OnSwipeTouchListener;
import com.gmail.developers.nico.futseasons18.datastructure.PackOpenObject;
import com.gmail.developers.nico.futseasons18.datastructure.PlayerObjects;
import com.gmail.developers.nico.futseasons18.utils.Animations;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class PackOpenActivity extends AppCompatActivity {

    RelativeLayout confettilayout;
    ImageView rarecardone;
    ImageView playerscreenone;
    ImageView playerscreentwo;
    ImageView seasonslogo;
    ImageView flagone;
    ImageView flagtwo;
    ImageView badgeone;
    ImageView badgetwo;
    ImageView clubbadge;
    ImageView flagnexttocard;
    TextView positionone;
    TextView positiontwo;
    TextView positionsmall;
    TextView ratingone;
    TextView ratingtwo;
    TextView ratingsmall;
    ImageView rarecardmall;
    /**
     * Slot 0 is the large swipeable card showing the current player, slots 1 to 4 are thumbnails
     * of players 1 to 4, and slot 9 is the small rare card; all other slots stay null.
     */
    ImageView[] packed_players;
    ImageView boostone;
    ImageView boosttwo;
    ImageView badge;
    LinearLayout packcardslayout;
    /**
     * Players in the pack as returned by getPackPlayers; index 0 is the player shown in the
     * reveal, and indices 0 to 4 are all read, so the list needs at least five entries.
     */
    List<PlayerObjects> players;
    boolean isConnected;
    boolean saved;
    /**
     * Index in players of the card now shown large; it runs from 0 to 5, and at 5 neither the add
     * nor the sell path matches any branch, so further taps do nothing.
     */
    int cardnumber;

    /**
     * Hands the bitmap of each non-null card slot to GlideBitmapPool unless it is already
     * recycled; the null slots in packed_players are skipped by the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for(ImageView i : packed_players){
            if (i != null) {
                BitmapDrawable drawable = (BitmapDrawable) i.getDrawable();
                if (!drawable.getBitmap().isRecycled()){
                    GlideBitmapPool.putBitmap(drawable.getBitmap());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_open);
        // requireNonNull makes a missing connectivity service fail here with an exception instead
        // of later.
        ConnectivityManager cm = (ConnectivityManager) Objects.requireNonNull(getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        saved = false;
        confettilayout = findViewById(R.id.confettilayout);
        rarecardmall = findViewById(R.id.rarecardmall);
        packcardslayout = findViewById(R.id.packcardslayout);
        // Eleven slots so that index 9 can hold the rare card alongside slots 0 to 4; onDestroy
        // walks every slot.
        packed_players = new ImageView[11];
        packed_players[9] = rarecardmall;
        packed_players[1] = findViewById(R.id.packedplayer_1);
        packed_players[2] = findViewById(R.id.packedplayer_2);
        packed_players[3] = findViewById(R.id.packedplayer_3);
        packed_players[4] = findViewById(R.id.packedplayer_4);
        packed_players[0] = findViewById(R.id.packedplayer_9);
        TextView add_to_club_text = findViewById(R.id.add_to_club_text);
        // Both calls pass the banner ad type before the reveal starts.
        Appodeal.destroy(Appodeal.BANNER);
        Appodeal.hide(PackOpenActivity.this, Appodeal.BANNER);
        int gold = Color.parseColor("#c49e2b");
        int silver = Color.parseColor("#C0C0C0");
        Typeface motoGT = Typeface.createFromAsset(getAssets(), "fonts/font17_1.otf");
        rarecardone = findViewById(R.id.rarecardone);
        playerscreenone = findViewById(R.id.playerscreenone);
        playerscreentwo = findViewById(R.id.playerscreentwo);
        FrameLayout base = findViewById(R.id.base);
        seasonslogo = findViewById(R.id.seasonslogo);
        flagone = findViewById(R.id.flagone);
        flagtwo = findViewById(R.id.flagtwo);
        badgeone = findViewById(R.id.badgeone);
        badgetwo = findViewById(R.id.badgetwo);
        clubbadge = findViewById(R.id.clubbadge);
        flagnexttocard = findViewById(R.id.flagnexttocard);
        positionone = findViewById(R.id.positionone);
        positionone.setTypeface(motoGT);
        positiontwo = findViewById(R.id.positiontwo);
        positiontwo.setTypeface(motoGT);
        positionsmall = findViewById(R.id.positionsmall);
        positionsmall.setTypeface(motoGT);
        ratingone = findViewById(R.id.ratingone);
        ratingone.setTypeface(motoGT);
        ratingtwo = findViewById(R.id.ratingtwo);
        ratingtwo.setTypeface(motoGT);
        ratingsmall = findViewById(R.id.ratingsmall);
        ratingsmall.setTypeface(motoGT);
        boostone = findViewById(R.id.packedboost_1);
        boosttwo = findViewById(R.id.packedboost_2);
        TinyDB tinyDB = new TinyDB(getApplicationContext());
        ImageView badge = findViewById(R.id.packedbadge);
        // The activity must be started with extras carrying "packType"; with no extras at all,
        // requireNonNull throws here.
        final String pack = Objects.requireNonNull(getIntent().getExtras()).getString("packType");
        final HashMap<String, Boolean> clubdata;
        // With no stored club yet, an empty map is used, so every card counts as new and shows the
        // plain sell price.
        if(tinyDB.preferences.contains("myClubPlayers")) {
            clubdata = tinyDB.getMyClubPlayers("myClubPlayers");
        } else {
            clubdata = new HashMap<>();
        }
        final HashMap<String, String> crests = tinyDB.getCrests("badges");
        PackOpenObject packOpenObject = new PackOpenObject();
        Context context = getApplicationContext();
        Resources resources = context.getResources();
        // Duplicate checks in this screen use clubdata as loaded here; additions made later go to
        // a fresh copy read from clubdb, not to clubdata.
        players = packOpenObject.getPackPlayers(pack);
        final PlayerObjects randomplayer = players.get(0);
        // The nation name is lower-cased and its spaces are turned into underscores to form a
        // drawable name, e.g. "Costa Rica" becomes "costa_rica"; getIdentifier returns 0 when no
        // such drawable exists.
        int idnation = resources.getIdentifier(randomplayer.nation.toLowerCase().replaceAll(" ", "_"), "drawable", getPackageName());
        flagone.setImageResource(idnation);
        flagtwo.setImageResource(idnation);
        flagnexttocard.setImageResource(idnation);
        int idclub = resources.getIdentifier(PlayerObjects.getFormattedCrest(randomplayer.club), "drawable", getPackageName());
        badgeone.setImageResource(idclub);
        badgetwo.setImageResource(idclub);
        clubbadge.setImageResource(idclub);
        positionone.setText(randomplayer.position);
        positiontwo.setText(randomplayer.position);
        positionsmall.setText(randomplayer.position);
        ratingone.setText(randomplayer.rating);
        ratingtwo.setText(randomplayer.rating);
        ratingsmall.setText(randomplayer.rating);
        // One bitmap is drawn once and shared by the small and the large rare-card views.
        Bitmap newplayerobtained = randomplayer.drawPlayerObjects();
        rarecardmall.setImageBitmap(newplayerobtained);
        rarecardone.setImageBitmap(newplayerobtained);
        packed_players[1].setImageBitmap(players.get(1).drawPlayerObjects());
        packed_players[2].setImageBitmap(players.get(2).drawPlayerObjects());
        packed_players[3].setImageBitmap(players.get(3).drawPlayerObjects());
        packed_players[4].setImageBitmap(players.get(4).drawPlayerObjects());
        // The large card starts on player 0, the same player the reveal shows.
        packed_players[0].setImageBitmap(players.get(0).drawPlayerObjects());
        // When the "coinsUnlimmited" flag is set, the stored coin balance is overwritten with one
        // billion each time this screen opens.
        if(tinyDB.getBoolean("coinsUnlimmited")){
            tinyDB.putInt("myCoins",1000000000);
        }
        cardnumber = 0;
        final LinearLayout sell_selected_player = findViewById(R.id.sell_selected_player);
        final LinearLayout add_to_club_selected = findViewById(R.id.add_selected_player);
        final TinyDB clubdb = new TinyDB(getApplicationContext());
        final TextView sell_for = findViewById(R.id.sell_for);
        if(!(clubdata.containsKey(players.get(cardnumber)))){
            // The sale price is the rating times 40, e.g. a rating of "85" gives 3400 coins;
            // Integer.valueOf throws if the rating text is not a number.
            sell_for.setText("SELL FOR "+Integer.valueOf(players.get(cardnumber).rating)*40+" COINS");
        }

        // Player 0 already in the club turns both button labels into the duplicate wording before
        // any swipe.
        if(clubdata.containsKey(randomplayer.toString())){
            sell_for.setText("SELL DUPLICATE FOR "+Integer.valueOf(players.get(cardnumber).rating)*40+" COINS");
            add_to_club_text.setText("DUPLICATE PLAYER!");
        }
        final ImageView left_arrow = findViewById(R.id.left_arrow);
        final ImageView right_arrow = findViewById(R.id.right_arrow);
        // Swipes on the large card only forward to the two buttons through performClick, so the
        // button listeners hold all add and sell logic.
        packed_players[0].setOnTouchListener(new OnSwipeTouchListener(PackOpenActivity.this) {
            public void onSwipeRight() {
                add_to_club_selected.performClick();
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                assert v != null;
                // Each swipe vibrates for 100 ms and swaps the arrow to its highlighted drawable;
                // the arrow and the pressed state are restored 300 ms later.
                v.vibrate(100);
                right_arrow.setImageResource(R.drawable.arrowpointingright_two);
                add_to_club_selected.setPressed(true);
                packed_players[0].postDelayed(() -> {
                    right_arrow.setImageResource(R.drawable.arrowpointingright);
                    add_to_club_selected.setPressed(false);
                }, 300);
            }
            public void onSwipeLeft() {
                sell_selected_player.performClick();
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                sell_selected_player.setPressed(true);
                assert v != null;
                v.vibrate(100);
                left_arrow.setImageResource(R.drawable.arrowpointingleft_two);
                packed_players[0].postDelayed(() -> {
                    left_arrow.setImageResource(R.drawable.arrowpointingleft);
                    sell_selected_player.setPressed(false);
                }, 300);
            }

        });
        final Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fadeoutfast);
        Random rn = new Random();
        // the ad after the last card is only shown when this roll is 2 and one is loaded; else
        // the screen moves on at once, as no callback would come
        final int interstitial = rn.nextInt(3) + 1;
        // The listener gets this activity together with the same club map, label, animation,
        // button and roll that sellCurrentCard takes as parameters.
        sell_selected_player.setOnClickListener(new PackCardSellClickListener(this, tinyDB, clubdata, sell_for, fadeout, sell_selected_player, add_to_club_text, interstitial));
        // Both the closed and the failed-to-load callbacks lead to BuyPacksActivity and finish
        // this screen, so the user leaves once the ad flow ends either way.
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
            }

            @Override
            public void onInterstitialFailedToLoad() {
                Intent intent = new Intent(PackOpenActivity.this, BuyPacksActivity.class);
                startActivity(intent);
                System.gc();
                finish();
            }

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialClicked() {

            }

            @Override
            public void onInterstitialClosed() {
                Intent intent = new Intent(PackOpenActivity.this, BuyPacksActivity.class);
                startActivity(intent);
                System.gc();
                finish();

            }

            @Override
            public void onInterstitialExpired() {

            }
        });
        // The add button has three outcomes. On cards 0 to 3, a player already in the club only
        // shows a toast and the cursor stays. On cards 0 to 3, a new player is stored and the next
        // card is drawn. On card 4, a new player is stored and the screen closes or the ad is
        // shown. A duplicate on card 4 matches no branch, so that tap does nothing.
        add_to_club_selected.setOnClickListener(v -> {
            PlayerObjects obtainedPlayer;
            PlayerObjects to_be_shown;
            if(cardnumber <= 3 && clubdata.containsKey(players.get(cardnumber).toString())) {
                Toast.makeText(PackOpenActivity.this, "CANNOT ADD DUPLICATE PLAYER TO CLLUB", Toast.LENGTH_SHORT).show();
            }else if(cardnumber <= 3 && !(clubdata.containsKey(players.get(cardnumber).toString()))) {
                // The club is read again from storage so that players added earlier in this pack
                // are kept when the map is written back.
                HashMap<String, Boolean> storedClub = clubdb.getMyClubPlayers("myClubPlayers");
                obtainedPlayer = players.get(cardnumber);
                to_be_shown = players.get(cardnumber + 1);
                storedClub.put(obtainedPlayer.toString(), true);
                // Hides the thumbnail of the player about to move onto the large card, e.g. at
                // cardnumber 0 this hides slot 1, which shows player 1.
                packed_players[cardnumber + 1].setVisibility(View.INVISIBLE);
                String message = obtainedPlayer.lastName.toUpperCase() + " ADDED TO CLLUB";
                Toast.makeText(PackOpenActivity.this, message, Toast.LENGTH_SHORT).show();
                // The cursor moves before the labels are updated, so the sell text already
                // describes the next player.
                cardnumber += 1;
                if (!(clubdata.containsKey(players.get(cardnumber).toString()))) {
                    sell_for.setText("SELL FOR "+Integer.valueOf(players.get(cardnumber).rating)*40+" COINS");
                }
                if (clubdata.containsKey(players.get(cardnumber).toString())) {
                    sell_for.setText("SELL DUPLICATE FOR "+Integer.valueOf(players.get(cardnumber).rating)*40+" COINS");
                }
                clubdb.putHashMap("myClubPlayers", storedClub);
                // The new bitmap is set 300 ms after the fade starts, so the fade plays on the
                // outgoing card and the incoming one appears at its end.
                packed_players[0].startAnimation(fadeout);
                sell_selected_player.postDelayed(() -> {
                    packed_players[0].setImageBitmap(to_be_shown.drawPlayerObjects());
                    if (!(clubdata.containsKey(to_be_shown.toString()))) {
                        add_to_club_text.setText("ADD TO CLUB");
                    }
                    if (clubdata.containsKey(to_be_shown.toString())) {
                        add_to_club_text.setText("DUPLICATE PLAYER!");
                    }
                }, 300);
            }else if(cardnumber == 4 && !(clubdata.containsKey(players.get(cardnumber).toString()))){
                HashMap<String, Boolean> storedClub = clubdb.getMyClubPlayers("myClubPlayers");
                obtainedPlayer = players.get(cardnumber);
                storedClub.put(obtainedPlayer.toString(), true);
                String message = obtainedPlayer.lastName.toUpperCase() + " ADDED TO CLLUB";
                Toast.makeText(PackOpenActivity.this, message, Toast.LENGTH_SHORT).show();
                // As a sale does, this moves past the last card, so it can be neither sold nor
                // added again before the screen closes.
                cardnumber += 1;
                clubdb.putHashMap("myClubPlayers", storedClub);
                // The ad is skipped when any of the three purchase flags AppGold, AppPremium or
                // AppGold_pack is 1.
                if(tinyDB.getInt("AppGold") != 1 && tinyDB.getInt("AppPremium") != 1 && tinyDB.getInt("AppGold_pack") != 1 && interstitial == 2 && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(PackOpenActivity.this, Appodeal.INTERSTITIAL);
                } else {
                    startActivity(new Intent(PackOpenActivity.this, BuyPacksActivity.class));
                    System.gc();
                    finish();
                }
            }
        });

        // Each boost key's stored count goes up by one; a key listed twice is counted twice. Only
        // the first two keys are drawn, so the list needs at least two entries.
        final List<String> boostplayers = packOpenObject.getBoosts(pack);
        for(String key:boostplayers) {
            tinyDB.putInt(key, tinyDB.getInt(key)+1);
        }
        int resourceId = resources.getIdentifier(boostplayers.get(0), "drawable", getPackageName());
        boostone.setImageResource(resourceId);
        resourceId = resources.getIdentifier(boostplayers.get(1), "drawable", getPackageName());
        boosttwo.setImageResource(resourceId);
            // The crests map is written back under "badges" only when the chosen crest is not yet
            // one of its keys.
            String crest = packOpenObject.getCrest(crests,context);
            int resource = resources.getIdentifier(crest, "drawable", getPackageName());
            badge.setImageResource(resource);
            if (!crests.containsKey(crest)) {
                tinyDB.putHashMap("badges", crests);
            }
            final Animation Yourfadeout = AnimationUtils.loadAnimation(this, R.anim.your_fade_out_anim);
            final Animation bigtosmalltop = AnimationUtils.loadAnimation(this, R.anim.big_to_small_top_anim);
            final Animation bigtosmallbottom = AnimationUtils.loadAnimation(this, R.anim.bottom_right_bigtosmall_anim);
            final Animation smalltobig = AnimationUtils.loadAnimation(this, R.anim.smalltobig_anim);
            final Animation smalltobigtopleft = AnimationUtils.loadAnimation(this, R.anim.small_to_bigtopleft_anim);
            final Animation smalltobigbottom = AnimationUtils.loadAnimation(this, R.anim.small_tobi_bottomright_anim);
            final Animation onetopointsevenanim = AnimationUtils.loadAnimation(this, R.anim.one_to_pointseven);
            final Animation leftrightanim = AnimationUtils.loadAnimation(this, R.anim.left_to_right_anim);
            final Animation onetoonepointthreeanim = AnimationUtils.loadAnimation(this, R.anim.one_to_onepointthree_anim);
            final Animation onepointthreetoone = AnimationUtils.loadAnimation(this, R.anim.onepointthree_toone_anim);
            final Animation Yourfadeintwo = AnimationUtils.loadAnimation(this, R.anim.your_fade_intwo_anim);
            // The reveal is a fixed timeline posted on base. The player screens appear at 1000 ms,
            // followed by four stages of 1500 ms each for flag, position, club badge and rating,
            // starting at 1300, 2800, 4300 and 5800 ms. Within a stage the large pair slides in,
            // 600 ms later it pulses and the small copy by the card appears, after another 600 ms
            // it slides out, and 300 ms after that it is hidden.
            base.postDelayed(() -> {
                playerscreenone.startAnimation(smalltobigtopleft);
                playerscreentwo.startAnimation(smalltobigbottom);
                playerscreenone.setVisibility(View.VISIBLE);
                playerscreentwo.setVisibility(View.VISIBLE);
            }, 1000);
            base.postDelayed(() -> {
                flagone.setVisibility(View.VISIBLE);
                flagtwo.setVisibility(View.VISIBLE);
                flagone.startAnimation(Animations.inFromLeftAnimation());
                flagtwo.startAnimation(Animations.inFromRightAnimation());
            }, 1300);
            base.postDelayed(() -> {
                // Calling startAnimation twice in a row leaves the second animation on the view.
                flagone.startAnimation(onetoonepointthreeanim);
                flagtwo.startAnimation(onetoonepointthreeanim);
                flagone.startAnimation(onepointthreetoone);
                flagtwo.startAnimation(onepointthreetoone);
                flagnexttocard.startAnimation(smalltobig);
                flagnexttocard.setVisibility(View.VISIBLE);
            }, 1900);
            base.postDelayed(() -> {
                flagone.startAnimation(Animations.outToRightAnimation());
                flagtwo.startAnimation(Animations.outToLeftAnimation());
            }, 2500);
            base.postDelayed(() -> {
                flagone.setVisibility(View.INVISIBLE);
                flagtwo.setVisibility(View.INVISIBLE);
            }, 2800);
            base.postDelayed(() -> {
                positionone.setVisibility(View.VISIBLE);
                positiontwo.setVisibility(View.VISIBLE);
                positionone.startAnimation(Animations.inFromLeftAnimation());
                positiontwo.startAnimation(Animations.inFromRightAnimation());
            }, 2800);
            base.postDelayed(() -> {
                positionone.startAnimation(onetoonepointthreeanim);
                positiontwo.startAnimation(onetoonepointthreeanim);
                positionone.startAnimation(onepointthreetoone);
                positiontwo.startAnimation(onepointthreetoone);
                positionsmall.startAnimation(smalltobig);
                // flagnexttocard is already visible from the 1900 ms step; setting it again here
                // has no further effect.
                flagnexttocard.setVisibility(View.VISIBLE);
                positionsmall.setVisibility(View.VISIBLE);
            }, 3400);
            base.postDelayed(() -> {
                positionone.startAnimation(Animations.outToRightAnimation());
                positiontwo.startAnimation(Animations.outToLeftAnimation());
            }, 4000);
            base.postDelayed(() -> {
                positionone.setVisibility(View.INVISIBLE);
                positiontwo.setVisibility(View.INVISIBLE);
            }, 4300);
            base.postDelayed(() -> {
                badgeone.setVisibility(View.VISIBLE);
                badgetwo.setVisibility(View.VISIBLE);
                badgeone.startAnimation(Animations.inFromLeftAnimation());
                badgetwo.startAnimation(Animations.inFromRightAnimation());
            }, 4300);
            base.postDelayed(() -> {
                badgeone.startAnimation(onetoonepointthreeanim);
                badgetwo.startAnimation(onetoonepointthreeanim);
                badgeone.startAnimation(onepointthreetoone);
                badgetwo.startAnimation(onepointthreetoone);
                clubbadge.startAnimation(smalltobig);
                clubbadge.setVisibility(View.VISIBLE);
            }, 4900);
            base.postDelayed(() -> {
                badgeone.startAnimation(Animations.outToRightAnimation());
                badgetwo.startAnimation(Animations.outToLeftAnimation());
            }, 5500);
            base.postDelayed(() -> {
                badgeone.setVisibility(View.INVISIBLE);
                badgetwo.setVisibility(View.INVISIBLE);
            }, 5800);
            base.postDelayed(() -> {
                ratingone.setVisibility(View.VISIBLE);
                ratingtwo.setVisibility(View.VISIBLE);
                ratingone.startAnimation(Animations.inFromLeftAnimation());
                ratingtwo.startAnimation(Animations.inFromRightAnimation());
            }, 5800);
            base.postDelayed(() -> {
                ratingone.startAnimation(onetoonepointthreeanim);
                ratingtwo.startAnimation(onetoonepointthreeanim);
                ratingone.startAnimation(onepointthreetoone);
                ratingtwo.startAnimation(onepointthreetoone);
                ratingsmall.startAnimation(smalltobig);
                ratingsmall.setVisibility(View.VISIBLE);
            }, 6400);
            base.postDelayed(() -> {
                ratingone.startAnimation(Animations.outToRightAnimation());
                ratingtwo.startAnimation(Animations.outToLeftAnimation());
            }, 7000);
            // At 7300 ms the confetti starts in gold, black and silver and runs without end until
            // the layout is faded and hidden at 13500 ms; bringToFront puts it above the card
            // views.
            base.postDelayed(() -> {
                confettilayout.setVisibility(View.VISIBLE);
                confettilayout.bringToFront();
                CommonConfetti.rainingConfetti(confettilayout, new int[]{gold, Color.BLACK, silver}).infinite();
                rarecardone.setVisibility(View.VISIBLE);
                ratingone.setVisibility(View.INVISIBLE);
                ratingtwo.setVisibility(View.INVISIBLE);
                seasonslogo.startAnimation(smalltobig);
                seasonslogo.setVisibility(View.VISIBLE);
            }, 7300);
            // At 9300 ms the small details beside the card fade out, leaving only the rare card.
            base.postDelayed(() -> {
                seasonslogo.startAnimation(Yourfadeout);
                ratingsmall.startAnimation(Yourfadeout);
                positionsmall.startAnimation(Yourfadeout);
                clubbadge.startAnimation(Yourfadeout);
                flagnexttocard.startAnimation(Yourfadeout);
                seasonslogo.setVisibility(View.INVISIBLE);
                clubbadge.setVisibility(View.INVISIBLE);
                ratingsmall.setVisibility(View.INVISIBLE);
                positionsmall.setVisibility(View.INVISIBLE);
                flagnexttocard.setVisibility(View.INVISIBLE);
            }, 9300);
            // At 10000 ms the rare card and the two player screens shrink away, making room for
            // the pack card list.
            base.postDelayed(() -> {
                rarecardone.startAnimation(onetopointsevenanim);
                rarecardone.setVisibility(View.INVISIBLE);
                playerscreenone.startAnimation(bigtosmalltop);
                playerscreentwo.startAnimation(bigtosmallbottom);
                playerscreentwo.setVisibility(View.INVISIBLE);
                playerscreenone.setVisibility(View.INVISIBLE);
            }, 10000);
            // At 10500 ms the card list fades in and the swipe instructions are shown, which is
            // when adding and selling become reachable.
            base.postDelayed(() -> {
                packcardslayout.startAnimation(Yourfadeintwo);
                rarecardmall.setVisibility(View.INVISIBLE);
                packcardslayout.setVisibility(View.VISIBLE);
                String message ="SWIPE RIGHT TO ADD PLAYER TO CLUB, SWIPE LEFT TO SELL PLAYER";
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }, 10500);
            base.postDelayed(() -> {
                confettilayout.startAnimation(Yourfadeout);
                confettilayout.setVisibility(View.INVISIBLE);
            }, 13500);

    }

    /**
     * Sells the card at cardnumber. On cards 0 to 3 it credits rating times 40 coins, advances the
     * cursor and swaps in the next card the same way the add button does. On card 4 it credits the
     * coins and then either shows the interstitial or leaves for BuyPacksActivity. Once cardnumber
     * is 5, nothing happens. Duplicates can be sold too, at the same price. The parameter v is not
     * read.
     */
    void sellCurrentCard(TinyDB tinyDB, HashMap<String, Boolean> clubdata, TextView sell_for, Animation fadeout, LinearLayout sell_selected_player, TextView add_to_club_text, int interstitial, View v) {
        PlayerObjects obtained_player;
        PlayerObjects to_be_shown;
        if(cardnumber <= 3) {
            obtained_player = players.get(cardnumber);
            to_be_shown = players.get(cardnumber+1);
            // Hides the thumbnail of the next player, who now moves onto the large card.
            packed_players[cardnumber+1].setVisibility(View.INVISIBLE);
            String message = obtained_player.lastName.toUpperCase()+" SOLD FOR "+Integer.valueOf(obtained_player.rating)*40+" COINS";
            Toast.makeText(PackOpenActivity.this, message, Toast.LENGTH_SHORT).show();
            cardnumber+=1;
            // Coins are added to the stored balance, e.g. 1000 coins plus a rating of "80" stores
            // 4200.
            tinyDB.putInt("myCoins",tinyDB.getInt("myCoins")+Integer.valueOf(obtained_player.rating)*40);
            if(!(clubdata.containsKey(players.get(cardnumber).toString()))){
                sell_for.setText("SELL FOR "+Integer.valueOf(players.get(cardnumber).rating)*40+" COINS");
            }
            if(clubdata.containsKey(players.get(cardnumber).toString())){
                sell_for.setText("SELL DUPLICATE FOR "+Integer.valueOf(players.get(cardnumber).rating)*40+" COINS");
            }
            packed_players[0].startAnimation(fadeout);
            sell_selected_player.postDelayed(() -> {
                packed_players[0].setImageBitmap(to_be_shown.drawPlayerObjects());
                if(!(clubdata.containsKey(to_be_shown.toString()))){
                    add_to_club_text.setText("ADD TO CLUB");
                }
                if(clubdata.containsKey(to_be_shown.toString())){
                    add_to_club_text.setText("DUPLICATE PLAYER!");
                }
            }, 300);
        }else if(cardnumber == 4) {
            obtained_player = players.get(cardnumber);
            String message = obtained_player.lastName.toUpperCase()+" SOLD FOR "+Integer.valueOf(obtained_player.rating)*40+" COINS";
            Toast.makeText(PackOpenActivity.this, message, Toast.LENGTH_SHORT).show();
            // Moving past the last card stops a second sale or add while the ad or the transition
            // is pending.
            cardnumber+=1;
            tinyDB.putInt("myCoins",tinyDB.getInt("myCoins")+Integer.valueOf(obtained_player.rating)*40);
            if(tinyDB.getInt("AppGold") != 1 && tinyDB.getInt("AppPremium") != 1 && tinyDB.getInt("AppGold_pack") != 1 && interstitial == 2 && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                Appodeal.show(PackOpenActivity.this, Appodeal.INTERSTITIAL);
            } else {
                startActivity(new Intent(PackOpenActivity.this, BuyPacksActivity.class));
                System.gc();
                finish();
            }
        }
    }

    /**
     * Back always leads to BuyPacksActivity; any cards not yet added or sold are neither stored
     * nor credited.
     */
    @Override
    public void onBackPressed(){
        startActivity(new Intent(PackOpenActivity.this, BuyPacksActivity.class));
        System.gc();
        finish();
    }

}
