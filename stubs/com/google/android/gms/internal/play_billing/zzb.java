package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for the Play billing library's logger: a warning in the device log. */
public final class zzb {
    public static void zzl(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
