package gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.DrawableWrapper;

/** A GIF file's bytes, drawn as its first frame. */
public final class GifDrawable extends DrawableWrapper {
    public final byte[] bytes;

    public GifDrawable(Resources resources, byte[] bytes) {
        super(new BitmapDrawable(resources, BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
        this.bytes = bytes;
    }
}
