package com.google.android.gms.internal.play_billing;

/** Stand-in for the Play billing library's log event builder. */
public final class zzhd {
    private final zzhe event = new zzhe();

    public void zzn(zzgu logContext) {
        event.logContext = logContext;
    }

    public void zzl(zzga clientEvent) {
        event.event = clientEvent;
    }

    public void zzm(zzge errorEvent) {
        event.event = errorEvent;
    }

    public zzhe zzf() {
        return event;
    }
}
