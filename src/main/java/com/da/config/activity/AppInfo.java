package com.da.config.activity;

/** A recommended app: its name and where it downloads from. */
public final class AppInfo {
    public final String name;
    public final String downloadUrl;

    public AppInfo(String name, String downloadUrl) {
        this.name = name;
        this.downloadUrl = downloadUrl;
    }
}
