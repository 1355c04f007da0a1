package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import launcher.launcher.note.R;

/** The view binding of widget_themes_item_layout. */
public final class WidgetThemesItemLayoutBinding {
    private final FrameLayout rootView;
    public final ImageView iv;
    public final View selected;

    private WidgetThemesItemLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.iv = rootView.findViewById(R.id.iv);
        this.selected = rootView.findViewById(R.id.selected);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static WidgetThemesItemLayoutBinding inflate(LayoutInflater inflater) {
        return new WidgetThemesItemLayoutBinding((FrameLayout) inflater.inflate(R.layout.widget_themes_item_layout, null, false));
    }
}
