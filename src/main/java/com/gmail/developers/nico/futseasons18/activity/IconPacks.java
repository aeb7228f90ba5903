/*
 * Shows a pack shop whose four buttons add packs to inventory counters kept in TinyDB, either free
 * or in exchange for stored coins. onViewCreated picks one set of click handlers from the AppGold
 * and freepacks flags. Each paid handler checks the myCoins balance before deducting, then tells a
 * hosting BuyPacksActivity to refresh or to report the shortfall. The same method builds a Play
 * Billing client, queries product details once connected, and shows one product's price on a
 * button. Purchase results return through onPurchasesUpdated, which sets a flag and consumes the
 * first purchase; two static factories build slide animations.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.gmail.developers.nico.futseasons18.R;
import com.gmail.developers.nico.futseasons18.TinyDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own PurchasesUpdatedListener, so the billing client built in onViewCreated
 * reports purchase results back to onPurchasesUpdated on this instance.
 */
public class IconPacks extends Fragment implements PurchasesUpdatedListener {

    /**
     * Read only in onButtonPressed and cleared in onDetach; while it is null, onButtonPressed
     * forwards nothing.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Log tag used by onPurchasesUpdated when it logs result codes it has no case for.
     */
    private static final String TAG = "0";
    /**
     * Bundle keys shared by newInstance and onCreate; if the two disagree, onCreate reads null for
     * both params.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Product ids that onViewCreated puts into a single in-app SKU list for querySkuDetailsAsync.
     */
    static final String SEASONS_PREMIUM = "seasons_premium";
    static final String DELUXE_SEASONS = "deluxe_seasons";
    static final String THREE_SEASONS_PACKS = "3_premium_seasons_packs";
    static final String THREE_TOTW_PACKS = "3_premium_totw_packs";
    static final String THREE_GOLD_PACKS = "3_prem_gold_packs";
    static final String HUNDO_TOKENS = "100gametokens";
    static final String SEASONSGOLD_SALE = "futseasonsgold_halfoff";
    static final String coins_onehundredmill = "coins_onehundredmill";
    static final String BUY_PLAYER = "add_player";
    static final String CUSTOM_PLAYER = "add_custom_player";
    static final String DELUXE_SALE = "deluxe_half_off";
    static final String scouting_gold = "scout_gold";
    static final String seasonsgold_1 = "seasonsgold_1";
    static final String sale_5_mill = "5_mill_sale_price";
    /**
     * Built in onViewCreated and used again by onPurchasesUpdated to consume purchases; purchase
     * callbacks reach this fragment only through the listener set when this client is built.
     */
    private BillingClient billingClient;

    public IconPacks() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the fragment's arguments so that onCreate can read them back,
     * including when the fragment is recreated.
     */
    public static IconPacks newInstance(String param1, String param2) {
        IconPacks fragment = new IconPacks();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment comes from the empty constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_icon_packs, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base, rare and epic names map to the buy_icon, buy_80 and buy_85 ids; follow the id
        // when changing a handler.
        final Button buy_base = view.findViewById(R.id.buy_icon);
        final Button buy_rare = view.findViewById(R.id.buy_80);
        final Button buy_epic = view.findViewById(R.id.buy_85);
        // Every click handler below captures this one TinyDB instance, so they all read and write
        // the same stored counters.
        final TinyDB myDatabase = new TinyDB(getContext());

        // If either flag equals 1, all four buttons become free; any other pair of values leads to
        // the coin-priced branch.
        if(myDatabase.getInt("AppGold") == 1 || myDatabase.getInt("freepacks") == 1){
            // packs are free: only the inventory is incremented
            buy_base.setOnClickListener(v -> {
                myDatabase.putInt("icon_pack",myDatabase.getInt("icon_pack")+1);
                // Objects.requireNonNull throws if the click arrives after the fragment has lost
                // its activity, instead of handing null to Toast.
                Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "ICON PACK ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
            });
            buy_base.setText("FREE!");
            buy_epic.setText("FREE!");
            buy_rare.setText("FREE!");
            buy_rare.setOnClickListener(v -> {
                myDatabase.putInt("80+", myDatabase.getInt("80+")+1);
                Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "80+ PACK ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
            });
            buy_epic.setOnClickListener(v -> {
                myDatabase.putInt("85+",myDatabase.getInt("85+")+1);
                Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "85+ PACK ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
            });
            // The TOTS button is looked up separately in each branch; here it gets the same
            // increment-only handler as the other three.
            Button buy_tots = view.findViewById(R.id.buy_tots);
            buy_tots.setText("FREE!");
            buy_tots.setOnClickListener(v -> {
                myDatabase.putInt("tots",myDatabase.getInt("tots")+1);
                Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "TOTS PACK ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();

            });
        }else {
            // These labels are plain text and must be kept in step by hand with the handler
            // thresholds: 300,000 for 80+, 500,000 for the icon pack, 600,000 for 85+ and 200,000
            // for TOTS.
            buy_rare.setText("300,000");
            buy_base.setText("500,000");
            buy_epic.setText("600,000");
            buy_rare.setOnClickListener(v -> {
                // The >= test means an exact balance is enough: with 300000 coins the purchase
                // succeeds and leaves 0.
                if (myDatabase.getInt("myCoins") >= 300000) {
                    myDatabase.putInt("myCoins", myDatabase.getInt("myCoins") - 300000);
                    myDatabase.putInt("80+", myDatabase.getInt("80+") + 1);
                    Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "80+ PACK ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    // The coin display belongs to the host activity; the instanceof check skips
                    // the call under any other host, leaving the toast as the only feedback.
                    Activity activity = getActivity();
                    if (activity instanceof BuyPacksActivity) {
                        ((BuyPacksActivity) activity).updateCoins();
                    }
                } else {
                    // On a short balance nothing is written; the host gets notEnoughCoins and the
                    // user gets a toast.
                    Activity activity = getActivity();
                    if (activity instanceof BuyPacksActivity) {
                        ((BuyPacksActivity) activity).notEnoughCoins();
                    }
                    Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                }
            });
            buy_epic.setOnClickListener(v -> {
                // With 700000 coins this leaves 100000 plus one more 85+ pack; with 599999 the
                // else branch runs and nothing changes.
                if (myDatabase.getInt("myCoins") >= 600000) {
                    myDatabase.putInt("myCoins", myDatabase.getInt("myCoins") - 600000);
                    myDatabase.putInt("85+", myDatabase.getInt("85+") + 1);
                    Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "85+ PACK ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    Activity activity = getActivity();
                    if (activity instanceof BuyPacksActivity) {
                        ((BuyPacksActivity) activity).updateCoins();
                    }
                } else {
                    Activity activity = getActivity();
                    if (activity instanceof BuyPacksActivity) {
                        ((BuyPacksActivity) activity).notEnoughCoins();
                    }
                    Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                }
            });
            buy_base.setOnClickListener(v -> {
                // With 500000 coins the balance drops to 0 and icon_pack rises by one; with 499999
                // the purchase is refused.
                if (myDatabase.getInt("myCoins") >= 500000) {
                    myDatabase.putInt("myCoins", myDatabase.getInt("myCoins") - 500000);
                    myDatabase.putInt("icon_pack", myDatabase.getInt("icon_pack") + 1);
                    Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "ICON PACK ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    Activity activity = getActivity();
                    if (activity instanceof BuyPacksActivity) {
                        ((BuyPacksActivity) activity).updateCoins();
                    }
                } else {
                    Activity activity = getActivity();
                    if (activity instanceof BuyPacksActivity) {
                        ((BuyPacksActivity) activity).notEnoughCoins();
                    }
                    Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                }
            });
            Button buy_tots = view.findViewById(R.id.buy_tots);
            buy_tots.setText("200,000");
            buy_tots.setOnClickListener(v -> {
                // Here the pack is added before the coins are deducted, and on failure the toast
                // comes before the host callback; nothing runs between the two writes, so they end
                // in the same state.
                if (myDatabase.getInt("myCoins") >= 200000) {
                    myDatabase.putInt("tots", myDatabase.getInt("tots") + 1);
                    myDatabase.putInt("myCoins", myDatabase.getInt("myCoins")-200000);
                    Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "TOTS PACK ADDED TO INVENTORY", Toast.LENGTH_SHORT).show();
                    Activity activity = getActivity();
                    if (activity instanceof BuyPacksActivity) {
                        ((BuyPacksActivity) activity).updateCoins();
                    }
                } else {
                    Toast.makeText(Objects.requireNonNull(getActivity()).getBaseContext(), "NOT ENOUGH COINS!", Toast.LENGTH_SHORT).show();
                    Activity activity = getActivity();
                    if (activity instanceof BuyPacksActivity) {
                        ((BuyPacksActivity) activity).notEnoughCoins();
                    }
                }
            });
        }

        // Declared final so the anonymous billing listeners can capture it; it holds all fourteen
        // product ids declared above.
        final
        List<String> skuList = new ArrayList<>();
        skuList.add(coins_onehundredmill);
        skuList.add(SEASONS_PREMIUM);
        skuList.add(THREE_GOLD_PACKS);
        skuList.add(THREE_SEASONS_PACKS);
        skuList.add(DELUXE_SEASONS);
        skuList.add(THREE_TOTW_PACKS);
        skuList.add(DELUXE_SALE);
        skuList.add(HUNDO_TOKENS);
        skuList.add(SEASONSGOLD_SALE);
        skuList.add(BUY_PLAYER);
        skuList.add(CUSTOM_PLAYER);
        skuList.add(scouting_gold);
        skuList.add(seasonsgold_1);
        skuList.add(sale_5_mill);

        // The activity supplies the context, and registering this fragment as the listener sends
        // purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(getActivity()).setListener(this).build();

        // The connection is asynchronous, so product details are queried only inside the setup
        // callback, once the client is ready.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int resultCode) {
                // 0 is the OK response code in this billing API; after any other result the price
                // button keeps its layout text.
                if(resultCode == 0){
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {

                        @Override
                        public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                            // Details arrive in a later callback; view is the one passed to
                            // onViewCreated and captured by these listeners.
                            if (responseCode == 0) {
                                if (skuDetailsList != null) {
                                    for (SkuDetails details : skuDetailsList) {
                                        String sku = details.getSku();
                                        String price = details.getPrice();

                                        // The lookup runs once for each returned detail, but only
                                        // the detail whose sku equals coins_onehundredmill writes
                                        // its price string to buy_gold_home.
                                        Button buy = view.findViewById(R.id.buy_gold_home);
                                        if (coins_onehundredmill.equals(sku)) {
                                            buy.setText(price);
                                        }

                                    }
                                }
                            }
                        }
                    });
                }
            }

            // Left empty: a dropped connection is neither logged nor reconnected.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Hands a URI to the registered listener; does nothing while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Callback that a host can implement to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach stops onButtonPressed from calling into a host that is
        // gone.
        mListener = null;
    }

    @Override
    public void onPurchasesUpdated(int resultCode, @Nullable List<Purchase> purchases) {
        // Both conditions are required; an OK code with a null list falls through to the final
        // else and is logged like an unknown code.
        if (resultCode == BillingClient.BillingResponse.OK && purchases != null) {
            // only the first purchase in the list is handled
            Iterator<Purchase> iterator = purchases.iterator();
            // hasNext guards against an empty list, in which case nothing is recorded or consumed.
            if (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                String purchaseToken = purchase.getPurchaseToken();
                final TinyDB myDatabase = new TinyDB(getContext());
                // madePurchase is set before consumption and whatever product was bought; nothing
                // in this file sets it back to false.
                myDatabase.putBoolean("madePurchase",true);
                // The consume result is not examined; the callback's purchaseToken parameter hides
                // the local variable of the same name.
                ConsumeResponseListener consume = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String purchaseToken) {

                    }
                };
                // Consuming the purchase lets the same in-app product be bought again; the token
                // passed is the same value held in purchaseToken.
                billingClient.consumeAsync(purchase.getPurchaseToken(), consume);
            }
        } else if (resultCode == BillingClient.BillingResponse.USER_CANCELED) {

        } else if (resultCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {

        } else {
            // Only codes outside the three handled cases reach this log, and with no separator; a
            // result code of 6, for example, logs as "Other code6".
            Log.d(TAG, "Other code" + resultCode);
        }
    }

    /**
     * X runs from -1.0 to 0.0 parent widths while Y stays 0. With a 1080-pixel parent the view
     * starts at -1080 and reaches its layout position over 600 ms, speeding up as it goes.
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
     * The reverse of inFromLeftAnimation in half the time: X runs from 0 to -1.0 parent widths
     * over 300 ms, so with a 1080-pixel parent the view ends at -1080, past the left edge.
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
}
