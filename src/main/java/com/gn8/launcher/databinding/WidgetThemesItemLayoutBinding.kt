/*
 * Inflates one grid item of the theme sheet and holds its preview image and its selection marker.
 */
package com.gn8.launcher.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import launcher.launcher.note.R

class WidgetThemesItemLayoutBinding private constructor(val root: FrameLayout) {
    val iv: ImageView = root.findViewById(R.id.iv)
    val selected: View = root.findViewById(R.id.selected)

    companion object {
        // With no parent given, the root's layout_ attributes are dropped; a root that is not a
        // FrameLayout throws ClassCastException.
        fun inflate(inflater: LayoutInflater) =
            WidgetThemesItemLayoutBinding(inflater.inflate(R.layout.widget_themes_item_layout, null) as FrameLayout)
    }
}
