/*
 * Runs a store screen where in-game coins, kept in TinyDB under "myCoins", buy boost items and
 * token packs, and where Play Billing purchase updates are handled. onCreateView inflates the
 * layout. onViewCreated then copies each boost count from TinyDB into its label and attaches one
 * click handler to each offer. A handler checks the balance against a fixed price. On success it
 * raises the item count, subtracts the price, shows a toast and asks a FUTSeasons19 host activity
 * to refresh. On failure it shows a toast and, in every handler but regular momentum, calls the
 * host's notEnoughCoins. onPurchasesUpdated records that a purchase was made and consumes it
 * through billingClient.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;

import java.util.List;

/**
 * Implements PurchasesUpdatedListener itself, so billing results reach onPurchasesUpdated at the
 * bottom of this class.
 */
public class Boosts_Store extends Fragment implements PurchasesUpdatedListener {
    private static final String TAG = "";
    /**
     * Product identifier constants whose values match their names, visible to other classes in
     * this package.
     */
    static final String coins_bronze = "coins_bronze";
    static final String coins_silver = "coins_silver";
    static final String coins_gold = "coins_gold";
    static final String coins_deluxe = "coins_deluxe";
    static final String coins_jumbo = "coins_jumbo";
    /**
     * Dereferenced in onPurchasesUpdated to consume a purchase, so it has to hold a client before
     * any purchase update is delivered.
     */
    private BillingClient billingClient;


    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach only when the host implements the interface and cleared in onDetach, so it
     * may be null at any time; onButtonPressed checks for that.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so parameters
     * travel through the arguments Bundle instead.
     */
    public Boosts_Store() {
    }


    /**
     * Puts both values in the arguments Bundle, which the fragment manager restores on recreation,
     * unlike plain fields set by a constructor.
     */
    public static Boosts_Store newInstance(String param1, String param2) {
        Boosts_Store fragment = new Boosts_Store();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor, and then both
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_boosts__store, container, false);
        return view;
    }
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        LinearLayout momentumRegularButton = v.findViewById(R.id.buy_momentum_regular);
        LinearLayout momentumGoldButton = v.findViewById(R.id.buy_momentum_gold);
        LinearLayout oneGoalLead = v.findViewById(R.id.buy_plusonegoal);

        LinearLayout plus5Rating = v.findViewById(R.id.buy_pllus5_rating);
        LinearLayout plus10Chem = v.findViewById(R.id.buy_chem_plus_ten);
        LinearLayout formationSwitch = v.findViewById(R.id.buy_oppoformatin_switch);

        LinearLayout hunderdTokens = v.findViewById(R.id.buy_100_tokens);
        LinearLayout fivehunderdTokens = v.findViewById(R.id.buy_500_tokens);
        LinearLayout thousandTokens = v.findViewById(R.id.buy_1000_tokens);
        TextView momentumRegularNumber = v.findViewById(R.id.momentum_regular_inventory);
        TextView momentumGoldNumber = v.findViewById(R.id.momentum_gold_inventory);
        TextView plus5RatingNumber = v.findViewById(R.id.plus_5_rating_inventory);
        TextView plus10ChemNumber = v.findViewById(R.id.plus_10_chem_inventory);
        TextView formationSwitchNumber = v.findViewById(R.id.opponent_formationswitch_inventory);
        TextView oneGoalLeadNumber = v.findViewById(R.id.plusonegoal_number);



        // One store instance is captured by every click handler below. Each handler reads the
        // balance again at click time, so a purchase made by one button is seen by the next.
        final TinyDB tinyDB = new TinyDB(getContext());

        // Labels are filled once here. After that, only the matching click handler rewrites its
        // own label, so token counts are not shown on this screen.
        momentumRegularNumber.setText(String.valueOf(tinyDB.getInt("momentum1")));
        momentumGoldNumber.setText(String.valueOf(tinyDB.getInt("momentum2")));
        formationSwitchNumber.setText(String.valueOf(tinyDB.getInt("oppformation")));
        plus10ChemNumber.setText(String.valueOf(tinyDB.getInt("chemistryplus10")));
        plus5RatingNumber.setText(String.valueOf(tinyDB.getInt("ratingplus5")));
        oneGoalLeadNumber.setText(String.valueOf(tinyDB.getInt("onegoallead")));


        // Price table used below: 100 tokens cost 200000 coins, 500 cost 700000, 1000 cost
        // 1000000, regular momentum and formation switch cost 25000, chemistry and rating boosts
        // cost 35000, and gold momentum and one goal lead cost 50000.
        hunderdTokens.setOnClickListener((view -> {

            // The comparison is >=, so an exact balance buys. With 200000 coins the balance drops
            // to 0, while 199999 takes the else branch.
            if(tinyDB.getInt("myCoins") >= 200000) {
                    tinyDB.putInt("gameTokens", (tinyDB.getInt("gameTokens") + 100));
                    Toast.makeText(getContext(), "100 SEASONS TOKENS ADDED", Toast.LENGTH_SHORT).show();
                    tinyDB.putInt("myCoins", tinyDB.getInt("myCoins") - 200000);
                    // The host is refreshed only if it is a FUTSeasons19. With any other host the
                    // stored values still change, but nothing outside this fragment is told.
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).updateCoins();
                        ((FUTSeasons19) activity).updateTokens();
                    }
            }else{
                Toast.makeText(getContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                FragmentActivity activity = getActivity();
                if(activity instanceof FUTSeasons19) {
                    ((FUTSeasons19) activity).notEnoughCoins();
                }
            }



    }));
        // Example: with 750000 coins, the balance becomes 50000 and gameTokens rises by 500.
        fivehunderdTokens.setOnClickListener((view -> {

            if(tinyDB.getInt("myCoins") >= 700000) {
                tinyDB.putInt("gameTokens", (tinyDB.getInt("gameTokens") + 500));
                Toast.makeText(getContext(), "500 SEASONS TOKENS ADDED", Toast.LENGTH_SHORT).show();
                tinyDB.putInt("myCoins", tinyDB.getInt("myCoins") - 700000);
                FragmentActivity activity = getActivity();
                if(activity instanceof FUTSeasons19) {
                    ((FUTSeasons19) activity).updateCoins();
                    ((FUTSeasons19) activity).updateTokens();
                }
            }else{
                Toast.makeText(getContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                FragmentActivity activity = getActivity();
                if(activity instanceof FUTSeasons19) {
                    ((FUTSeasons19) activity).notEnoughCoins();
                }
            }


        }));

        // Example: with 1200000 coins, the balance becomes 200000 and gameTokens rises by 1000.
        thousandTokens.setOnClickListener((view -> {

            if(tinyDB.getInt("myCoins") >= 1000000) {
                tinyDB.putInt("gameTokens", (tinyDB.getInt("gameTokens") + 1000));
                Toast.makeText(getContext(), "1,000 SEASONS TOKENS ADDED", Toast.LENGTH_SHORT).show();
                tinyDB.putInt("myCoins", tinyDB.getInt("myCoins") - 1000000);
                FragmentActivity activity = getActivity();
                if(activity instanceof FUTSeasons19) {
                    ((FUTSeasons19) activity).updateCoins();
                    ((FUTSeasons19) activity).updateTokens();
                }
            }else{
                Toast.makeText(getContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                FragmentActivity activity = getActivity();
                if(activity instanceof FUTSeasons19) {
                    ((FUTSeasons19) activity).notEnoughCoins();
                }
            }

        }));

        // Adds one to "momentum1" and rewrites its label from the stored value, not from a local
        // counter, so the label always matches storage.
        momentumRegularButton.setOnClickListener((view -> {

                if(tinyDB.getInt("myCoins") >= 25000){
                    tinyDB.putInt("momentum1", tinyDB.getInt("momentum1")+1);
                    Toast.makeText(getContext(), "MOMENTUM ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    momentumRegularNumber.setText(String.valueOf(tinyDB.getInt("momentum1")));
                    tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-25000);
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).updateCoins();
                    }
                }else{
                    // Unlike the other handlers, this shortfall path only shows the toast and
                    // calls nothing on the host activity.
                    Toast.makeText(getContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                }

        }));
        // Gold momentum, stored as "momentum2". Coins are deducted before the label refresh, and
        // only updateCoins is called on the host because tokens are unchanged.
        momentumGoldButton.setOnClickListener((view -> {
                if(tinyDB.getInt("myCoins") >= 50000){
                    tinyDB.putInt("momentum2", tinyDB.getInt("momentum2")+1);
                    tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-50000);
                    Toast.makeText(getContext(), "MOMENTUM GOLD ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    momentumGoldNumber.setText(String.valueOf(tinyDB.getInt("momentum2")));
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).updateCoins();
                    }
                }else{
                    Toast.makeText(getContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).notEnoughCoins();
                    }
                }

        }));



        // Adds one opponent-formation switch ("oppformation") for 25000 coins. A balance of 30000
        // leaves 5000.
        formationSwitch.setOnClickListener((view -> {
                if(tinyDB.getInt("myCoins") >= 25000){
                    tinyDB.putInt("oppformation", tinyDB.getInt("oppformation")+1);
                    tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-25000);
                    Toast.makeText(getContext(), "SWITCH OPPO FORMATION ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    formationSwitchNumber.setText(String.valueOf(tinyDB.getInt("oppformation")));
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).updateCoins();
                    }
                }else{
                    Toast.makeText(getContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).notEnoughCoins();
                    }
                }

        }));

        // Adds one to "chemistryplus10" for 35000 coins, and the shown count rises by one on
        // success.
        plus10Chem.setOnClickListener((view -> {
                if(tinyDB.getInt("myCoins") >= 35000){
                    tinyDB.putInt("chemistryplus10", tinyDB.getInt("chemistryplus10")+1);
                    tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-35000);
                    Toast.makeText(getContext(), "CHEMISTRY +10 ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    plus10ChemNumber.setText(String.valueOf(tinyDB.getInt("chemistryplus10")));
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).updateCoins();
                    }
                }else{
                    Toast.makeText(getContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).notEnoughCoins();
                    }
                }

        }));

        // Adds one to "ratingplus5" for 35000, the same price as the chemistry boost.
        plus5Rating.setOnClickListener((view -> {

                if(tinyDB.getInt("myCoins") >= 35000){
                    tinyDB.putInt("ratingplus5", tinyDB.getInt("ratingplus5")+1);
                    tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-35000);
                    Toast.makeText(getContext(), "RATING +5 ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    plus5RatingNumber.setText(String.valueOf(tinyDB.getInt("ratingplus5")));
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).updateCoins();
                    }

                }else{
                    Toast.makeText(getContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).notEnoughCoins();
                    }
                }

        }));

        // Adds one to "onegoallead" for 50000 coins. This label's view id follows a different
        // naming pattern from the other inventory labels.
        oneGoalLead.setOnClickListener((view -> {
                if(tinyDB.getInt("myCoins") >= 50000){
                    tinyDB.putInt("onegoallead", tinyDB.getInt("onegoallead")+1);
                    tinyDB.putInt("myCoins", tinyDB.getInt("myCoins")-50000);
                    Toast.makeText(getContext(), "ONE GOAL LEAD ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    oneGoalLeadNumber.setText(String.valueOf(tinyDB.getInt("onegoallead")));
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).updateCoins();
                    }
                }else{
                    Toast.makeText(getContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                    FragmentActivity activity = getActivity();
                    if(activity instanceof FUTSeasons19) {
                        ((FUTSeasons19) activity).notEnoughCoins();
                    }
                }

        }));




    }

    /**
     * Forwards the uri to the attached listener and does nothing when no listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is simply not kept, which leaves mListener
        // null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment stops pointing at the activity once it is
        // detached.
        mListener = null;
    }

    /**
     * Slides a view in horizontally from one full parent width to the left (-1.0) to its own place
     * (0.0), with no vertical movement, over 600 ms, speeding up as it goes.
     */
    public static Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        inFromLeft.setDuration(600);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }
    /**
     * The reverse slide, from its place to one parent width left, in 300 ms, half the entry time,
     * with the same accelerating curve.
     */
    public static Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }


    /**
     * Callback contract a host activity implements to receive the uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Purchases are processed only when the response is OK and a list is present; a null list
        // with OK falls through to the final else and is logged.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {

            // Only the first purchase in the list is handled
            for (Purchase purchase : purchases) {
                final String purchaseToken = purchase.getPurchaseToken();
                // A fresh TinyDB is opened from the current context for each purchase handled.
                TinyDB tinyDB = new TinyDB(getContext());
                // The flag is written before consumption starts and is not changed by the consume
                // result, since the listener below ignores its response.
                tinyDB.putBoolean("madePurchase", true);
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String purchaseToken) {
                    }
                };
                // Consuming the purchase by its token lets the same in-app product be bought
                // again, which suits repeatable coin packs.
                billingClient.consumeAsync(purchase.getPurchaseToken(), listener);
                break;
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED || responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {

        } else {
            // User cancellation and already-owned responses are ignored silently; any other code
            // is only written to the debug log.
            Log.d("", "Other code" + responseCode);
        }
    }
}
