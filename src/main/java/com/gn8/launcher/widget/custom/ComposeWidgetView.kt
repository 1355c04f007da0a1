/*
 * Shows the widget type stored for its view id. A long click opens the style sheet and hands the
 * sheet this view.
 */
package com.gn8.launcher.widget.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.weather.widget.WidgetTypeSettings

open class ComposeWidgetView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    /**
     * A view without an id in its layout gets View.NO_ID (-1), so all such views share one stored
     * type.
     */
    val widgetId get() = id

    init {
        text = WidgetTypeSettings.getWidgetType(context, widgetId)
        setOnLongClickListener {
            val sheet = ComposeClockWeatherBottomDialogFragment()
            sheet.composeWidgetView = this
            sheet.show((context as Activity).fragmentManager, "compose_widget")
            true
        }
    }

    /**
     * Only the shown text changes; the stored type is not written.
     */
    fun updateType(type: String) {
        text = type
    }
}
