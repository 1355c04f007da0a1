/*
 * A ComposeWidgetView whose clicks go to an ActionClickListener with number 0.
 */
package com.gn8.launcher.widget.custom

import android.content.Context
import android.util.AttributeSet

class ComposeClockWeatherWidgetView(context: Context, attrs: AttributeSet?) : ComposeWidgetView(context, attrs) {
    init {
        setOnClickListener(ActionClickListener(this, 0))
    }
}
