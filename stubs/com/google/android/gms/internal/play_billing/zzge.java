package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play billing library's error event. */
public class zzge {
}
