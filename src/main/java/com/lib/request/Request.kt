/*
 * Fetches JSON lists of widget styles and their preview images, each request on a thread of its
 * own. requestList first delivers the cached copy when one exists, then the network copy, which it
 * saves for next time. loadPreview decodes a preview from the cache or the network and shows it in
 * the ImageView. Both share one array pool and one bitmap pool, and both send their URLs through
 * url.
 */
package com.lib.request

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import app.image.BitmapEncoder
import app.image.ResourceBitmapDecoder
import app.image.StreamBitmapDecoder
import app.image.WallpaperImageCache
import codec.Options
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pool.ArrayPool
import pool.BitmapPool
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.URL
import kotlin.concurrent.thread

object Request {
    interface Callback<T : Any> {
        fun onFail(t: Throwable)
        fun onResult(beans: ArrayList<NodeBean<T>?>)
        fun onUpgrade(beans: ArrayList<NodeBean<T>?>)
    }

    private val arrayPool = ArrayPool()
    /**
     * 4 shl 20 = 4,194,304 bytes of reusable bitmaps.
     */
    private val bitmapPool = BitmapPool(4L shl 20)

    /** The system property request.server, where set, takes the place of the URL's scheme and host. */
    private fun url(url: String) = System.getProperty("request.server")?.trimEnd('/')?.plus(URL(url).path) ?: url

    fun <T : Any> requestList(context: Context, baseUrl: String, name: String, key: String, callback: Callback<T>, type: Type) {
        // Generic types are erased at runtime, so ArrayList<NodeBean<type>> is built here as a
        // Type for Gson.
        val listType = TypeToken.getParameterized(ArrayList::class.java, TypeToken.getParameterized(NodeBean::class.java, type).type).type
        val kept = File(context.cacheDir, key)
        thread {
            try {
                val cached = kept.exists()
                // The cached list goes out at once, so the caller can show something before the
                // network answers.
                if (cached) callback.onResult(Gson().fromJson(kept.readText(), listType))
                val json = URL(url(baseUrl) + name + ".json").readText()
                val fresh: ArrayList<NodeBean<T>?> = Gson().fromJson(json, listType)
                // Saved only after the new JSON has parsed, so a bad response leaves the old copy
                // in place.
                kept.writeText(json)
                // With a cached copy the fresh list arrives through onUpgrade; otherwise it is the
                // first onResult.
                if (cached) callback.onUpgrade(fresh) else callback.onResult(fresh)
            } catch (t: Throwable) {
                // Catches everything, including exceptions thrown by the callbacks, so onFail can
                // follow an onResult that already ran.
                callback.onFail(t)
            }
        }
    }

    /** The preview is kept in the app's cache under previewName. */
    fun loadPreview(context: Context, imageView: ImageView, previewName: String, previewUrl: String) {
        val file = File(context.cacheDir, previewName)
        // A new decoder is built for every call; only the pools are shared.
        val decoder = ResourceBitmapDecoder(context.resources, StreamBitmapDecoder(listOf(DefaultImageHeaderParser()), arrayPool, bitmapPool))
        thread {
            try {
                val cached = file.exists()
                // The view's width and height are read on the worker thread and are 0 before
                // layout.
                val preview = (if (cached) file.inputStream() else URL(url(previewUrl)).openStream()).use {
                    decoder.decode(it, imageView.width, imageView.height, Options())
                } ?: return@thread
                // Only an image that came from the network is written to the cache file; the tests
                // show this encoder writing the bitmap as a PNG.
                if (!cached) WallpaperImageCache(BitmapEncoder(), bitmapPool, true).encode(preview, file, Options())
                // setImageDrawable must run on the main thread, hence the post.
                imageView.post { imageView.setImageDrawable(preview.get() as Drawable) }
            } catch (e: IOException) {
                // Only IOException is caught; any other failure ends the thread unhandled.
                Log.w("Request", "No preview at $previewUrl", e)
            }
        }
    }
}
