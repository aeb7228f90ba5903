/*
 * Shows the store screen, fetches live prices from Google Play Billing and hands the purchase of
 * either of two products to PurchaseAct. onCreateView builds the billing client with this fragment
 * as its purchase listener, connects, and queries details for thirteen in-app product IDs. Only
 * the results for DELUXE_SEASONS and SEASONS_PREMIUM are written onto buttons, through the static
 * Button_array. Purchase results come back to onPurchasesUpdated. It records that a purchase was
 * made and consumes the first purchase reported, using the same billingClient field.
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
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link StoreFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link StoreFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StoreFragment extends Fragment implements PurchasesUpdatedListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag used only for the billing result codes that onPurchasesUpdated does not handle by
     * name.
     */
    private static final String TAG = "1";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private ImageView imageView;
    private Button button;
    private IabHelper mHelper1;
    TinyDB tinyDB;
    public int i;
    String mPrice;
    /**
     * Assigned in onCreateView and used again in onPurchasesUpdated to consume, so purchase
     * updates are expected only after the view has been created.
     */
    private BillingClient billingClient;

    /**
     * Play Console product IDs; all thirteen are queried for prices, but only DELUXE_SEASONS and
     * SEASONS_PREMIUM have buttons here.
     */
    final static String SEASONS_GOLD = "futseasons_gold";
    final static String SEASONS_PREMIUM = "seasons_premium";
    final static String THREE_GOLD_PACKS = "3_prem_gold_packs";
    final static String THREE_SEASONS_PACKS = "3_premium_seasons_packs";
    final static String DELUXE_SEASONS = "deluxe_seasons";
    final static String THREE_TOTW_PACKS = "3_premium_totw_packs";
    final static String DELUXE_SALE = "deluxe_half_off";
    final static String HUNDO_TOKENS = "100gametokens";
    final static String SEASONSGOLD_SALE = "futseasonsgold_halfoff";
    final static String BUY_PLAYER = "add_player";
    final static String CUSTOM_PLAYER = "add_custom_player";
    final static String scouting_gold = "scout_gold";
    final static String seasonsgold_1 = "seasonsgold_1";


    static String[] ITEM_SKU;
    /**
     * Static, so it is shared by every instance and replaced on each onCreateView; only slots 3
     * and 4 are filled, and the async price callback writes through whichever array is current
     * when it runs.
     */
    static Button[] Button_array;

    public StoreFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StoreFragment.
     */
    public static StoreFragment newInstance(String param1, String param2) {
        // Parameters go into the arguments Bundle rather than fields, so the framework restores
        // them when it recreates the fragment.
        StoreFragment fragment = new StoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built with the empty constructor and no arguments were set;
        // mParam1 and mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_store_fragment, container, false);
        ITEM_SKU = new String[6];
        ITEM_SKU[0] = "1millioncoins";
        ITEM_SKU[1] = "3millioncoins";
        ITEM_SKU[2] = "unlimitedfreepacks";
        ITEM_SKU[3] = "sbcpremium";
        ITEM_SKU[4] = SEASONS_PREMIUM;
        ITEM_SKU[5] = SEASONS_GOLD;

        Button_array = new Button[6];
        Button_array[4] = view.findViewById(R.id.buyseasonsPrem);
        Button_array[3] = view.findViewById(R.id.buy_deluxe);

        List<String> skuList = new ArrayList<>();
        skuList.add(SEASONS_GOLD);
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



        // connect to play store and update prices on the buttons
        billingClient = BillingClient.newBuilder(getActivity()).setListener(this).build();
        // Connection and price lookup are both asynchronous. The buttons show their layout text
        // until a successful setup and query complete, and on any failure they keep it.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    // The billing client is ready.
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // Typed INAPP, so the IDs are looked up as one-time products.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                    // A non-OK code or a null list leaves both buttons unchanged.
                                    if (responseCode == BillingClient.BillingResponse.OK
                                            && skuDetailsList != null) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            String sku = skuDetails.getSku();
                                            String price = skuDetails.getPrice();
                                            // For example, a response that includes deluxe_seasons
                                            // with its localized price string puts that string on
                                            // button 3. The other eleven products in the response
                                            // are read and ignored.
                                            if (DELUXE_SEASONS.equals(sku)) {
                                                Button_array[3].setText(price);
                                            }
                                            if (SEASONS_PREMIUM.equals(sku)) {
                                                Button_array[4].setText(price);
                                            }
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


        // The buttons do not buy directly. Each starts PurchaseAct with a "purchase" extra that
        // names the product, and that activity runs the purchase.
        Button_array[4].setOnClickListener((View v) -> {
            Bundle xbundle = new Bundle();
            xbundle.putString("purchase", "seasonspremium");
            Intent i = new Intent(getActivity(), PurchaseAct.class);
            i.putExtras(xbundle);
            startActivity(i);
        });
        Button_array[3].setOnClickListener((View v) -> {
            Bundle xbundle = new Bundle();
            xbundle.putString("purchase", DELUXE_SEASONS);
            Intent i = new Intent(getActivity(), PurchaseAct.class);
            i.putExtras(xbundle);
            startActivity(i);
        });


        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwards the Uri only when the host activity implements the listener; otherwise it does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, which
        // onButtonPressed tolerates.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to an activity it no longer belongs
        // to.
        mListener = null;
    }

    /**
     * This interface can be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Called by billingClient because this fragment was passed to setListener. A null list
        // with an OK code is treated like any other OK case and does nothing.
        if (responseCode == BillingClient.BillingResponse.OK
                && purchases != null) {
            // only the first purchase is handled
            Iterator<Purchase> iterator = purchases.iterator();
            if (iterator.hasNext()) {
                Purchase purchase = iterator.next();
                purchase.getPurchaseToken();
                // The flag is set as soon as an OK purchase is reported. This happens before, and
                // regardless of, the outcome of the consume call below.
                TinyDB TDB1 = new TinyDB(getContext());
                TDB1.putBoolean("madePurchase", true);
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(int responseCode, String outToken) {

                    }
                };
                // Consuming lets the same in-app product be bought again. The empty listener means
                // a failed consume goes unnoticed.
                billingClient.consumeAsync(purchase.getPurchaseToken(), listener);


            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {

        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {

        } else {
            Log.d(TAG, "Other code" + responseCode);
        }

    }
}
