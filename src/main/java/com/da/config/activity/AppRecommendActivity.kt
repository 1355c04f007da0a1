/*
 * Shows a download button for one recommended app. A click downloads the file behind download_url
 * into the app's files on a background thread and then hands the file's path to a TaskListener.
 * InstallRunnable opens a file as a package archive through the Activity held by a
 * WallpaperImageCache.
 */
package com.da.config.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Button
import app.image.WallpaperImageCache
import files.FileUtils
import launcher.launcher.note.R
import tasks.TaskListener
import java.io.File
import java.io.IOException
import java.net.URL
import kotlin.concurrent.thread

class AppInfo(@JvmField val name: String?, @JvmField val downloadUrl: String)

/** The screen of one recommended app, opened with the extras name and download_url. */
class AppRecommendActivity : Activity() {
    @JvmField var appInfo: AppInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing download_url extra throws NullPointerException; a missing name is allowed.
        val app = AppInfo(intent.getStringExtra("name"), intent.getStringExtra("download_url")!!)
        appInfo = app
        title = app.name
        setContentView(Button(this).apply {
            setText(R.string.download)
            setOnClickListener { download(app) }
        })
    }

    private fun download(app: AppInfo) {
        val listener: TaskListener = WallpaperImageCache(this, this)
        // The target is fixed before the thread starts, so URLs with the same last path segment
        // write the same file.
        val file = FileUtils.getFile(this, app.downloadUrl)
        thread {
            try {
                // The whole body is held in memory before it is written; an IOException means the
                // listener is not called.
                file.writeBytes(URL(app.downloadUrl).readBytes())
                // back runs on the download thread, not on the main thread.
                listener.back(file.path)
            } catch (e: IOException) {
                Log.w("AppRecommendActivity", "Download failed: ${app.downloadUrl}", e)
            }
        }
    }
}

/** Type 4 offers a downloaded file for install. */
class InstallRunnable(val cache: WallpaperImageCache, val file: File, val type: Int, val flag: Boolean) : Runnable {
    override fun run() {
        // Any type other than 4 does nothing; cache.tail must be an Activity, or the cast throws
        // ClassCastException.
        if (type == 4) {
            val install = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            (cache.tail as Activity).startActivity(install)
        }
    }
}
