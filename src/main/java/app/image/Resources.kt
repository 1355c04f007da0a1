/*
 * The image steps behind previews. StreamBitmapDecoder reads an InputStream through
 * StreamBitmapLoader into a BitmapResource. LazyBitmapDrawableResource shows such a resource as a
 * drawable. BitmapEncoder writes a bitmap to a PNG file, and the transcoders turn bitmaps or GIF
 * drawables into bytes.
 */
package app.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import codec.Options
import codec.ResourceDecoder
import codec.ResourceEncoder
import com.bumptech.glide.load.ImageHeaderParser
import gif.GifDrawable
import pool.ArrayPool
import pool.BitmapPool
import resource.Resource
import transcode.ResourceTranscoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

class BitmapResource(val bitmap: Bitmap, val bitmapPool: BitmapPool?) : Resource {
    override fun get() = bitmap

    companion object {
        @JvmStatic
        fun obtain(bitmap: Bitmap?, bitmapPool: BitmapPool?) = bitmap?.let { BitmapResource(it, bitmapPool) }
    }
}

class LazyBitmapDrawableResource(val resources: Resources, val bitmapResource: Resource) : Resource {
    /**
     * Every get builds a new BitmapDrawable; a wrapped value that is not a Bitmap throws
     * ClassCastException.
     */
    override fun get() = BitmapDrawable(resources, bitmapResource.get() as Bitmap)
}

class GifBytesTranscoder : ResourceTranscoder {
    override fun transformDrawable(resource: Resource, options: Options?) = Resource { (resource.get() as GifDrawable).bytes }
}

class StreamBitmapDecoder(
    val parsers: List<ImageHeaderParser>,
    val arrayPool: ArrayPool,
    val bitmapPool: BitmapPool
) : ResourceDecoder {
    override fun decode(source: Any, width: Int, height: Int, options: Options?): Resource? {
        // Width, height and options are not passed on: decodeBitmap always gets fresh
        // BitmapFactory.Options.
        val reader: ImageReader = StreamBitmapLoader(source as InputStream, parsers, arrayPool)
        return BitmapResource.obtain(reader.decodeBitmap(BitmapFactory.Options()), bitmapPool)
    }

    override fun canDecode(source: Any, options: Options?) = source is InputStream
}

class BitmapEncoder : ResourceEncoder {
    override fun getEncodeStrategy(options: Options?) = ResourceEncoder.ENCODE_TRANSFORMED

    /**
     * Returns the result of compress, or false when the file cannot be opened or written; PNG is
     * lossless.
     */
    override fun encode(resource: Any, file: File, options: Options?) = try {
        file.outputStream().use { ((resource as Resource).get() as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: IOException) {
        false
    }
}

/** The stream, marked at the image's start. */
class InputStreamRewinder(inputStream: InputStream, arrayPool: ArrayPool) {
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes can be read ahead before a fill drops the mark and reset
     * fails.
     */
    @JvmField val bufferedStream = BufferedImageStream(inputStream, arrayPool).apply { mark(5 * 1024 * 1024) }
}

/** A bitmap resource becomes its PNG bytes. */
class BitmapBytesTranscoder : ResourceTranscoder {
    override fun transformDrawable(resource: Resource, options: Options?): Resource {
        val out = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, out)
        return Resource { out.toByteArray() }
    }
}
