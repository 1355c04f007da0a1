/*
 * A frame layout whose clicks go to an ActionClickListener with number 5; closeFolder hides it.
 */
package com.gn8.launcher.folder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.gn8.launcher.widget.custom.ActionClickListener

class FolderPagedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        setOnClickListener(ActionClickListener(this, 5))
    }

    companion object {
        fun closeFolder(view: FolderPagedView) {
            // Only hides the view: it stays attached and keeps its children and their state.
            view.visibility = View.GONE
        }
    }
}
