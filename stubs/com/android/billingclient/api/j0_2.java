package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

/** Stand-in for the Play billing library's event log interface. */
public interface j0_2 {
    void logClientEvent(zzga event);

    void logErrorEvent(zzge event);
}
