package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play billing library's client event. */
public class zzga {
}
