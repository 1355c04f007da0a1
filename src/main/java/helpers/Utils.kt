/*
 * Reads an image's orientation and type through Glide's header parsers, lending them the shared
 * array pool. It also swaps a Toast's internal handler for one that swallows BadTokenException.
 */
package helpers

import android.os.Handler
import android.os.Message
import android.view.WindowManager
import android.widget.Toast
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import pool.ArrayPool
import java.io.InputStream

object Utils {
    @JvmStatic
    fun getOrientation(stream: InputStream, parsers: List<ImageHeaderParser>, arrayPool: ArrayPool) =
        ImageHeaderParserUtils.getOrientation(parsers, stream, arrayPool.pool)

    @JvmStatic
    fun getType(stream: InputStream, parsers: List<ImageHeaderParser>, arrayPool: ArrayPool): ImageHeaderParser.ImageType =
        ImageHeaderParserUtils.getType(parsers, stream, arrayPool.pool)

    /** On Android 7.0 and 7.1 a toast whose window is gone throws BadTokenException from its handler. */
    @JvmStatic
    fun fixToast(toast: Toast) {
        // Call this before show, so the toast's messages already go through the wrapper.
        try {
            // mTN and mHandler are private platform fields, reached by reflection.
            val tn = Toast::class.java.getDeclaredField("mTN").apply { isAccessible = true }.get(toast)
            val handlerField = tn.javaClass.getDeclaredField("mHandler").apply { isAccessible = true }
            val handler = handlerField.get(tn) as Handler
            // The replacement shares the old handler's looper and passes every message to it, so
            // the only change is the swallowed exception.
            handlerField.set(tn, object : Handler(handler.looper) {
                override fun dispatchMessage(msg: Message) {
                    try {
                        handler.dispatchMessage(msg)
                    } catch (ignored: WindowManager.BadTokenException) {
                    }
                }
            })
        } catch (ignored: ReflectiveOperationException) {
            // the toast stays as it is
        }
    }
}
