// Stand-in for Material's Snackbar (not served): its text shows at the bottom of the anchor's window.
package com.google.android.material.snackbar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class Snackbar private constructor(private val anchor: View, private val text: TextView) {
    /**
     * Never hides and ignores duration; Material's Snackbar dismisses itself after it.
     */
    fun show() {
        (anchor.rootView as ViewGroup).addView(text, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
    }

    companion object {
        const val LENGTH_LONG = 0

        fun make(view: View, resId: Int, duration: Int) = Snackbar(view, TextView(view.context).apply { setText(resId) })
    }
}
