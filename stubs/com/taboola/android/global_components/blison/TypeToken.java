package com.taboola.android.global_components.blison;

import java.lang.reflect.Type;

/** Stand-in for the ad SDK's bundled type token (not served): a holds the type. */
public class TypeToken<T> {
    public final Type a;

    public TypeToken(Class<T> type) {
        this.a = type;
    }
}
