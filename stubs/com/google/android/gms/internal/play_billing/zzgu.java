package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play billing library's log context. */
public class zzgu {
}
