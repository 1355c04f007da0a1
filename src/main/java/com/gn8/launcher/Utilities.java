package com.gn8.launcher;

public final class Utilities {
    /** Set only in the RR launcher build, which sorts the clock styles by name; false for this app. */
    public static boolean IS_RR_LAUNCHER = false;
}
