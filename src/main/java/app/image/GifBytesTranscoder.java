package app.image;

import codec.Options;

import gif.GifDrawable;

import resource.Resource;

import transcode.ResourceTranscoder;

/** Gives a GifDrawable's bytes. */
public final class GifBytesTranscoder implements ResourceTranscoder {
    @Override
    public Resource transformDrawable(Resource resource, Options options) {
        byte[] bytes = ((GifDrawable) resource.get()).bytes;
        return () -> bytes;
    }
}
