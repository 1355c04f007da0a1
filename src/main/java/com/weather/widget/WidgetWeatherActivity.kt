package com.weather.widget

import android.app.Activity
import android.content.Context
import android.content.Intent

/** The weather screen of the clock-and-weather widget. */
class WidgetWeatherActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WidgetWeatherActivity::class.java))
        }
    }
}
