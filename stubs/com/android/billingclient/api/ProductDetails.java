package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play billing library's ProductDetails: h holds the subscription offers, null for a one-time product. */
public final class ProductDetails {
    public final List<Object> h;
    private final OneTimePurchaseOfferDetails oneTimeOffer;

    public ProductDetails(String oneTimeOfferToken, List<Object> subscriptionOffers) {
        this.oneTimeOffer = oneTimeOfferToken == null ? null : new OneTimePurchaseOfferDetails(oneTimeOfferToken);
        this.h = subscriptionOffers;
    }

    /** The one-time offer, or null. */
    public OneTimePurchaseOfferDetails a() {
        return oneTimeOffer;
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String a;

        OneTimePurchaseOfferDetails(String offerToken) {
            this.a = offerToken;
        }
    }
}
