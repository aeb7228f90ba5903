package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Play Billing 1.x client; Play is not reached here. It answers as for a user who
 * pays nothing: the connection sets up, a SKU query finds no products and every purchase flow ends
 * cancelled by the user. Only a test's call to {@link #approveNextPurchase(String)} makes one flow
 * succeed. Every answer arrives on the main looper, as the real client's do.
 */
public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
    }

    // SKUs whose next purchase flow succeeds, once each; only approveNextPurchase adds to it.
    private static final Set<String> approvedSkus = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test hook: the next purchase flow launched for this SKU, by any client, succeeds with one
     * purchase of it. It applies once; the flow after that is cancelled again.
     */
    public static void approveNextPurchase(String sku) {
        approvedSkus.add(sku);
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(BillingResponse.OK, new ArrayList<SkuDetails>());
            }
        });
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.getSku();
        if (approvedSkus.remove(sku)) {
            final Purchase purchase = new Purchase(sku, "token." + sku);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                }
            });
        }
        // This is always OK here, even for a flow that ends cancelled; the real client returns an
        // error code when the flow cannot start.
        return BillingResponse.OK;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(BillingResponse.OK, purchaseToken);
            }
        });
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // A null listener is accepted here; the real builder throws IllegalArgumentException.
            return new BillingClient(listener);
        }
    }
}
