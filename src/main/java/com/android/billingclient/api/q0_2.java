package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.image.WallpaperImageCache;

import java.io.File;

/** The project's own UI task; type 4 offers a downloaded file for install from the cache's activity. */
public final class q0_2 implements Runnable {
    public final WallpaperImageCache cache;
    public final File file;
    public final int type;
    public final boolean flag;

    public q0_2(WallpaperImageCache cache, File file, int type, boolean flag) {
        this.cache = cache;
        this.file = file;
        this.type = type;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (type == 4) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            ((Activity) cache.tail).startActivity(intent);
        }
    }
}
