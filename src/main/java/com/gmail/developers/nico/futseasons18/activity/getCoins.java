/*
 * Fragment that shows a purchase screen and owns an in-app billing connection. When its view is
 * created it builds a billing client with itself as the purchase listener, connects, and once
 * setup reports OK asks the store for details of the product IDs held in the constants. Two
 * buttons open PurchaseAct with a "purchase" extra naming a product. Purchase results come back
 * through onPurchasesUpdated, which records in TinyDB that a purchase was made and consumes the
 * first purchase so the product can be bought again. A host activity may receive URIs through the
 * nested listener interface between attach and detach.
 */
package com.gmail.developers.nico.futseasons18.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.gmail.developers.nico.futseasons18.util.IabHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so the billing client built in onCreateView can report
 * purchase results back to this same instance.
 */
public class getCoins extends Fragment implements PurchasesUpdatedListener {
    TinyDB tinyDB;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * newInstance stores its two strings in the argument bundle under these keys and onCreate
     * reads them back, so both sides must use the same keys.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Button button;
    private ImageView imageView;

    private IabHelper mHelper1;

    String mPrice;

    public int i;

    static Button[] Button_array;

    /**
     * These are the product IDs sent in the details query; deluxe_seasons and DELUXE_SEASONS hold
     * the same ID, so that ID is added to the query list twice.
     */
    static final String SEASONS_GOLD = "futseasons_gold";
    static final String THREE_GOLD_PACKS = "3_prem_gold_packs";
    static final String THREE_SEASONS_PACKS = "3_premium_seasons_packs";
    static final String deluxe_seasons = "deluxe_seasons";
    static final String buy_freepacks = "free_packs";
    static final String SEASONS_PREMIUM = "seasons_premium";
    static final String sbc_premium = "sbc_premium";
    static final String DELUXE_SEASONS = "deluxe_seasons";
    static final String tenmill = "10_million_coins";
    static final String DELUXE_SALE = "deluxe_half_off";
    static final String coins_bronze = "coins_bronze";
    static final String coins_silver = "coins_silver";
    static final String coins_gold = "coins_gold";
    static final String coins_jumbo = "coins_jumbo";
    static final String coins_deluxe = "coins_deluxe";

    static String[] ITEM_SKU;

    /**
     * Log tag used by the fallback branch of onPurchasesUpdated.
     */
    private static final String TAG = "0";

    /**
     * Created in onCreateView; onPurchasesUpdated consumes through this same instance, which is
     * already set by then because purchase results only arrive from this client.
     */
    private BillingClient billingClient;

    /**
     * Set in onAttach only when the host implements OnFragmentInteractionListener and cleared in
     * onDetach, so it is null whenever no such host is attached.
     */
    private OnFragmentInteractionListener mListener;

    public getCoins() {
        // Required empty public constructor
    }

    /**
     * Puts both parameters in the argument bundle rather than in fields, because the framework
     * rebuilds fragments through the empty constructor and restores only their arguments.
     */
    public static getCoins newInstance(String param1, String param2) {
        getCoins fragment = new getCoins();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made with the plain constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_get_coins, container, false);

        // IDs for the details query; the anonymous listener below captures this list, so it must
        // stay effectively final.
        List<String> skuList = new ArrayList<>();
        skuList.add(SEASONS_GOLD);
        skuList.add(SEASONS_PREMIUM);
        skuList.add(THREE_GOLD_PACKS);
        skuList.add(THREE_SEASONS_PACKS);
        skuList.add(deluxe_seasons);
        skuList.add(tenmill);
        skuList.add(DELUXE_SALE);
        skuList.add(buy_freepacks);
        skuList.add(sbc_premium);
        skuList.add(coins_bronze);
        skuList.add(coins_silver);
        skuList.add(coins_gold);
        skuList.add(coins_jumbo);
        skuList.add(coins_deluxe);
        skuList.add(DELUXE_SEASONS);

        // Passing this as the listener routes every purchase result from flows on this client to
        // onPurchasesUpdated.
        billingClient = BillingClient
                .newBuilder(getActivity())
                .setListener(this)
                .build();


        // Connecting is asynchronous, so the details query is issued only from inside the setup
        // callback and only after an OK code.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // INAPP marks these as one-time products rather than subscriptions.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                    // Details are read only when the response is OK and a list was
                                    // actually returned.
                                    if (responseCode == BillingClient.BillingResponse.OK
                                            && skuDetailsList != null) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getSku();
                                            String price = skuDetails.getPrice();
                                        }
                                    }
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });




        // Brought to the front and made visible so this panel draws over its sibling views in the
        // layout.
        LinearLayout not_enough_layout = view.findViewById(R.id.not_enough_layout);
        not_enough_layout.bringToFront();
        not_enough_layout.setVisibility(View.VISIBLE);

        // Each buy button opens PurchaseAct with the product under the "purchase" key; this one
        // sends the string "seasonspremium".
        Button button2 = view.findViewById(R.id.buy_premium);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle DELUXEdata = new Bundle();
                DELUXEdata.putString("purchase", "seasonspremium");
                Intent DELUXE_Intent = new Intent(getActivity(), PurchaseAct.class);
                DELUXE_Intent.putExtras(DELUXEdata);
                startActivity(DELUXE_Intent);
            }
        });
        // Sends "deluxe_seasons", the same string as the deluxe_seasons product ID.
        Button buy_deluxe_seasons = view.findViewById(R.id.buy_seasons_gold_subscription);
        buy_deluxe_seasons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle deluxedata = new Bundle();
                deluxedata.putString("purchase", "deluxe_seasons");
                Intent w2w_Intent = new Intent(getActivity(), PurchaseAct.class);
                w2w_Intent.putExtras(deluxedata);
                startActivity(w2w_Intent);
            }
        });

        return view;
    }

    /**
     * Forwards the URI only while a listener is attached; calls before onAttach or after onDetach
     * are dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
        // Both an OK code and a non-null list are required; an OK code with a null list skips all
        // handling.
        if (resultCode == BillingClient.BillingResponse.OK
                && purchases != null) {
            // only the first purchase of the update is handled
            Iterator<Purchase> iterator = purchases.iterator();
            if (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                purchase.getPurchaseToken();

                // The flag is written before consumption is requested, so it is set even if the
                // consume later fails.
                final TinyDB tinyDB = new TinyDB(getContext());
                tinyDB.putBoolean("madePurchase", true);
                ConsumeResponseListener listener =
                        new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(int responseCode, String outToken) {
                                // no op.
                            }
                        };
                // Consuming the token lets the same product be bought again; the response is
                // ignored, so a failed consume is not retried here.
                billingClient.consumeAsync(purchase.getPurchaseToken(), listener);
            }
        } else if (resultCode == BillingClient.BillingResponse.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else if (resultCode != BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            // Handle any other error codes.
            Log.d(TAG, "Other code" + resultCode);
        }
    }

    /**
     * Checks the host type instead of casting, so hosts without the interface still attach and
     * mListener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }


    /**
     * Callback a host implements to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
