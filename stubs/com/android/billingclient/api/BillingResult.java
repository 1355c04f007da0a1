package com.android.billingclient.api;

/** Stand-in for the Play billing library's BillingResult (the library is not served): the response code. */
public final class BillingResult {
    public int a;
}
