package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing 1.x purchase flow parameters: the SKU to buy and its type. The
 * builder's setters change the builder and return it.
 */
public class BillingFlowParams {

    private String sku;
    private String skuType;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public static class Builder {

        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
