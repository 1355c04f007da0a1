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

/** Fetches the lists of the clock list server, and their previews, off the UI thread. */
object Request {
    interface Callback<T> {
        fun onFail(t: Throwable)
        fun onResult(beans: ArrayList<NodeBean<T>?>)
        fun onUpgrade(beans: ArrayList<NodeBean<T>?>)
    }

    private val arrayPool = ArrayPool()
    private val bitmapPool = BitmapPool(4L * 1024 * 1024)

    /** Where the system property request.server is set, it takes the place of the URL's scheme and host. */
    private fun url(url: String): String {
        val server = System.getProperty("request.server") ?: return url
        return server.trimEnd('/') + URL(url).path
    }

    /**
     * Answers onResult with the list kept under key by an earlier fetch, if there is one, then
     * with the fresh list: onUpgrade when one was kept, else onResult. Any error goes to onFail.
     */
    fun <T> requestList(context: Context, baseUrl: String, name: String, key: String, callback: Callback<T>, type: Type) {
        val nodeType = TypeToken.getParameterized(NodeBean::class.java, type).type
        val listType = TypeToken.getParameterized(ArrayList::class.java, nodeType).type
        val kept = File(context.cacheDir, key)
        thread {
            try {
                val cached = kept.exists()
                if (cached) {
                    callback.onResult(Gson().fromJson(kept.readText(), listType))
                }
                val json = URL(url(baseUrl) + name + ".json").readText()
                val fresh: ArrayList<NodeBean<T>?> = Gson().fromJson(json, listType)
                kept.writeText(json)
                if (cached) callback.onUpgrade(fresh) else callback.onResult(fresh)
            } catch (t: Throwable) {
                callback.onFail(t)
            }
        }
    }

    /** Shows the preview, which is kept in the app's cache under previewName once downloaded. */
    fun loadPreview(context: Context, imageView: ImageView, previewName: String, previewUrl: String) {
        val file = File(context.cacheDir, previewName)
        thread {
            try {
                val cached = file.exists()
                val decoder = ResourceBitmapDecoder(
                    context.resources,
                    StreamBitmapDecoder(listOf(DefaultImageHeaderParser()), arrayPool, bitmapPool)
                )
                val resource = (if (cached) file.inputStream() else URL(url(previewUrl)).openStream()).use {
                    decoder.decode(it, imageView.width, imageView.height, Options())
                } ?: return@thread
                if (!cached) {
                    WallpaperImageCache(BitmapEncoder(), bitmapPool, true).encode(resource, file, Options())
                }
                imageView.post { imageView.setImageDrawable(resource.get() as Drawable) }
            } catch (e: IOException) {
                Log.w("Request", "No preview from $previewUrl", e)
            }
        }
    }
}
