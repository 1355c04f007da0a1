package com.android.billingclient.api

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.image.BufferedImageStream
import app.image.WallpaperImageCache
import codec.Options
import pool.ArrayPool
import resource.Resource
import transcode.ResourceTranscoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

/** a: the stream, marked at the image's start. */
class u_2(inputStream: InputStream, arrayPool: ArrayPool) {
    @JvmField val a = BufferedImageStream(inputStream, arrayPool).apply { mark(5 * 1024 * 1024) }
}

/** A bitmap resource becomes its PNG bytes. */
class m0_2 : ResourceTranscoder {
    override fun transformDrawable(resource: Resource, options: Options?): Resource {
        val out = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, out)
        return Resource { out.toByteArray() }
    }
}

/** Type 4 offers a downloaded file for install. */
class q0_2(val cache: WallpaperImageCache, val file: File, val type: Int, val flag: Boolean) : Runnable {
    override fun run() {
        if (type == 4) {
            val install = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            (cache.tail as Activity).startActivity(install)
        }
    }
}
