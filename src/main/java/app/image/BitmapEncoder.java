package app.image;

import android.graphics.Bitmap;

import codec.Options;
import codec.ResourceEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import resource.Resource;

/** Writes a bitmap resource to a file as PNG. */
public final class BitmapEncoder implements ResourceEncoder {
    @Override
    public int getEncodeStrategy(Options options) {
        return ENCODE_TRANSFORMED;
    }

    @Override
    public boolean encode(Object resource, File file, Options options) {
        try (OutputStream out = new FileOutputStream(file)) {
            return ((Bitmap) ((Resource) resource).get()).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
