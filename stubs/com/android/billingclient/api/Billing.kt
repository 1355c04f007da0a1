// Stand-in for the Play billing library (not served): it makes no purchase and answers nothing by itself.
package com.android.billingclient.api

import android.content.Context
import android.util.Log
import app.billing.PurchaseFlow
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzhe

class BillingResult {
    @JvmField var a = 0
}

/** A product; h holds its subscription offers, null for a one-time product. */
class ProductDetails(oneTimeOfferToken: String?, @JvmField val h: List<Any>?) {
    private val oneTimeOffer = oneTimeOfferToken?.let { OneTimePurchaseOfferDetails(it) }

    fun a() = oneTimeOffer

    class OneTimePurchaseOfferDetails(@JvmField val a: String)
}

class d(builder: PurchaseFlow) {
    val productDetails = builder.detail as ProductDetails
    val offerToken = builder.payload as String?
}

interface j0_2 {
    fun logClientEvent(event: zzga?)

    fun logErrorEvent(event: zzge?)
}

class l0_2(context: Context) {
    fun a(event: zzhe) {
        Log.i("BillingLogger", event.toString())
    }
}
