/*
 * Pools that image code borrows from: BufferedImageStream takes its buffer from ArrayPool, and
 * Request keeps one 4 MiB BitmapPool.
 */
package pool

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool

/** The byte arrays that image streams buffer in: Glide's LruArrayPool. */
class ArrayPool {
    /**
     * Uses LruArrayPool's default size.
     */
    @JvmField val pool = LruArrayPool()
}

/** The bitmaps that decoded images come from: Glide's LruBitmapPool. */
open class BitmapPool(maxSize: Long) : LruBitmapPool(maxSize)
