package com.android.billingclient.api;

import app.billing.PurchaseFlow;

/** Stand-in for the Play billing library's product flow params, made from a PurchaseFlow builder. */
public final class d {
    public final ProductDetails productDetails;
    public final String offerToken;

    public d(PurchaseFlow builder) {
        this.productDetails = (ProductDetails) builder.detail;
        this.offerToken = (String) builder.payload;
    }
}
