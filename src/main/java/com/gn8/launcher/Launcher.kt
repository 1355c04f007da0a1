/*
 * An activity that shows R.layout.launcher and does nothing else.
 */
package com.gn8.launcher

import android.app.Activity
import android.os.Bundle
import launcher.launcher.note.R

class Launcher : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher)
    }
}
