/*
 * Shows the about link as one text view whose clicks go to an ActionClickListener with number 2.
 */
package com.launcher.auto.wallpaper.settings

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.gn8.launcher.widget.custom.ActionClickListener
import launcher.launcher.note.R

class AboutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = TextView(this)
        link.setText(R.string.about_link)
        link.setOnClickListener(ActionClickListener(this, 2))
        setContentView(link)
    }
}
