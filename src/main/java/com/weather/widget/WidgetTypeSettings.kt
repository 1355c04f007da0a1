/*
 * Stores a widget type string for each view id in the widget_types preferences, under the key
 * widget_type_ followed by the id.
 */
package com.weather.widget

import android.content.Context

object WidgetTypeSettings {
    private fun preferences(context: Context) = context.getSharedPreferences("widget_types", Context.MODE_PRIVATE)

    fun getWidgetType(context: Context, widgetId: Int): String =
        preferences(context).getString("widget_type_$widgetId", "")!!

    fun setWidgetType(context: Context, widgetId: Int, type: String) {
        // apply writes in the background, but a read right after already sees the new value.
        preferences(context).edit().putString("widget_type_$widgetId", type).apply()
    }
}
