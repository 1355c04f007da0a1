package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/** The pool of byte arrays that image streams buffer in; it hands on to Glide's LruArrayPool. */
public final class ArrayPool {
    public final LruArrayPool pool = new LruArrayPool();
}
