package com.android.billingclient.api;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzhe;

/** Stand-in for the Play billing library's log sink: it writes each event to the device log. */
public final class l0_2 {
    public final Context context;

    public l0_2(Context context) {
        this.context = context;
    }

    public void a(zzhe event) {
        Log.i("BillingLogger", event.toString());
    }
}
