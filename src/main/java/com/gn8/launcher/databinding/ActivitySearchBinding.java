package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import launcher.launcher.note.R;

/** The view binding of activity_search. */
public final class ActivitySearchBinding {
    private final LinearLayout rootView;
    public final EditText searchEdit;
    public final ImageView voiceButton;
    public final ImageView searchIcon;
    public final ImageView clearButton;

    private ActivitySearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.searchEdit = rootView.findViewById(R.id.search_edit);
        this.voiceButton = rootView.findViewById(R.id.voice_button);
        this.searchIcon = rootView.findViewById(R.id.search_icon);
        this.clearButton = rootView.findViewById(R.id.clear_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return new ActivitySearchBinding((LinearLayout) inflater.inflate(R.layout.activity_search, null, false));
    }
}
