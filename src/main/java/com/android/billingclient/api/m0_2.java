package com.android.billingclient.api;

import android.graphics.Bitmap;

import codec.Options;

import java.io.ByteArrayOutputStream;

import resource.Resource;

import transcode.ResourceTranscoder;

/** The project's own transcoder: a bitmap resource becomes its PNG bytes. */
public final class m0_2 implements ResourceTranscoder {
    @Override
    public Resource transformDrawable(Resource resource, Options options) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] bytes = out.toByteArray();
        return () -> bytes;
    }
}
