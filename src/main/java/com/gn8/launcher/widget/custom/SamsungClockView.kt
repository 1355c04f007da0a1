/*
 * A TextClock that reads its stored style by view id. Each click opens the clock style sheet and
 * hands the sheet this view.
 */
package com.gn8.launcher.widget.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.TextClock
import com.weather.widget.WidgetTypeSettings

class SamsungClockView(context: Context, attrs: AttributeSet?) : TextClock(context, attrs) {
    /**
     * Read once, when the view is built; the layout's id is already set, because the superclass
     * constructor applies it.
     */
    var widgetType = WidgetTypeSettings.getWidgetType(context, id)

    init {
        setOnClickListener {
            val sheet = SamsungClockWidgetBottomDialogFragment()
            sheet.samsungClockView = this
            // The context must be an Activity, or the cast throws ClassCastException.
            sheet.show((context as Activity).fragmentManager, "samsung_clock")
        }
    }
}
