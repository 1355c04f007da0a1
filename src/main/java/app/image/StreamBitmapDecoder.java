package app.image;

import android.graphics.BitmapFactory;

import codec.Options;
import codec.ResourceDecoder;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.util.List;

import pool.ArrayPool;
import pool.BitmapPool;

import resource.Resource;

/** Decodes an InputStream into a BitmapResource through StreamBitmapLoader. */
public final class StreamBitmapDecoder implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ArrayPool arrayPool;
    public final BitmapPool bitmapPool;

    public StreamBitmapDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool, BitmapPool bitmapPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        ImageReader reader = new StreamBitmapLoader((InputStream) source, parsers, arrayPool);
        return BitmapResource.obtain(reader.decodeBitmap(new BitmapFactory.Options()), bitmapPool);
    }

    @Override
    public boolean canDecode(Object source, Options options) {
        return source instanceof InputStream;
    }
}
