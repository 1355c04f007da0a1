package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/** The pool of bitmaps that decoded images come from and go back to: Glide's LruBitmapPool. */
public class BitmapPool extends LruBitmapPool {
    public BitmapPool(long maxSize) {
        super(maxSize);
    }
}
