package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import app.image.WallpaperImageCache;

import files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import launcher.launcher.note.R;

import tasks.TaskListener;

/** The screen of one recommended app, opened with the extras name and download_url. */
public class AppRecommendActivity extends Activity {
    public AppInfo appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInfo = new AppInfo(getIntent().getStringExtra("name"), getIntent().getStringExtra("download_url"));
        setTitle(appInfo.name);
        Button download = new Button(this);
        download.setText(R.string.download);
        download.setOnClickListener(v -> download());
        setContentView(download);
    }

    private void download() {
        TaskListener listener = new WallpaperImageCache(this, this);
        File file = FileUtils.getFile(this, appInfo.downloadUrl);
        new Thread(() -> {
            try (InputStream in = new URL(appInfo.downloadUrl).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                listener.back(file.getPath());
            } catch (IOException e) {
                Log.w("AppRecommendActivity", "Download failed: " + appInfo.downloadUrl, e);
            }
        }).start();
    }
}
