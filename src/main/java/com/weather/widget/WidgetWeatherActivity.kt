/*
 * An activity with no content of its own, opened through start(context).
 */
package com.weather.widget

import android.app.Activity
import android.content.Context
import android.content.Intent

class WidgetWeatherActivity : Activity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WidgetWeatherActivity::class.java))
        }
    }
}
