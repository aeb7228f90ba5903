package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play Billing 1.x SKU query parameters. The builder's setters change the builder
 * and return it.
 */
public class SkuDetailsParams {

    private List<String> skusList;
    private String skuType;

    private SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final SkuDetailsParams params = new SkuDetailsParams();

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
