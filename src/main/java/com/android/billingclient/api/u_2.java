package com.android.billingclient.api;

import app.image.BufferedImageStream;

import java.io.InputStream;

import pool.ArrayPool;

/** The project's own stream holder: a, a BufferedImageStream marked at the image's start so header reads can be rewound. */
public final class u_2 {
    public final BufferedImageStream a;

    public u_2(InputStream inputStream, ArrayPool arrayPool) {
        a = new BufferedImageStream(inputStream, arrayPool);
        a.mark(5 * 1024 * 1024);
    }
}
