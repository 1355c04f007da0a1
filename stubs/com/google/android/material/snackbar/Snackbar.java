package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for Material's Snackbar (not served): its text shows at the bottom of the anchor's window. */
public final class Snackbar {
    public static final int LENGTH_LONG = 0;
    private final View anchor;
    private final TextView text;

    private Snackbar(View anchor, TextView text) {
        this.anchor = anchor;
        this.text = text;
    }

    public static Snackbar make(View view, int resId, int duration) {
        TextView text = new TextView(view.getContext());
        text.setText(resId);
        text.setBackgroundColor(0xFF323232);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(48, 32, 48, 32);
        return new Snackbar(view, text);
    }

    public void show() {
        ((ViewGroup) anchor.getRootView()).addView(text, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }
}
