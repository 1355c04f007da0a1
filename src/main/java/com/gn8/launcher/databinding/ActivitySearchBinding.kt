/*
 * Inflates the search layout and looks up its edit field, voice button, search icon and clear
 * button once, when the binding is made.
 */
package com.gn8.launcher.databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import launcher.launcher.note.R

class ActivitySearchBinding private constructor(val root: LinearLayout) {
    val searchEdit: EditText = root.findViewById(R.id.search_edit)
    val voiceButton: ImageView = root.findViewById(R.id.voice_button)
    val searchIcon: ImageView = root.findViewById(R.id.search_icon)
    val clearButton: ImageView = root.findViewById(R.id.clear_button)

    companion object {
        // Inflated with no parent, so the root's layout_ attributes are not applied; a root that
        // is not a LinearLayout fails the cast.
        fun inflate(inflater: LayoutInflater) = ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null) as LinearLayout)
    }
}
