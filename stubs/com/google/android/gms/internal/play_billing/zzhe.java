package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play billing library's log event: a log context and one client or error event. */
public final class zzhe {
    public zzgu logContext;
    public Object event;

    public static zzhd zzy() {
        return new zzhd();
    }

    @Override
    public String toString() {
        return logContext + ": " + event;
    }
}
