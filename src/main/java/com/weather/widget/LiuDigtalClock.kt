/*
 * A TextClock whose clicks go to an ActionClickListener with number 3; onClick opens the system
 * alarm list.
 */
package com.weather.widget

import android.content.Context
import android.content.Intent
import android.provider.AlarmClock
import android.util.AttributeSet
import android.view.View
import android.widget.TextClock
import com.gn8.launcher.widget.custom.ActionClickListener

class LiuDigtalClock(context: Context, attrs: AttributeSet?) : TextClock(context, attrs) {
    init {
        setOnClickListener(ActionClickListener(this, 3))
    }

    companion object {
        fun onClick(clock: LiuDigtalClock, view: View?) {
            // Started from the clock's own context; the view argument plays no part.
            clock.context.startActivity(Intent(AlarmClock.ACTION_SHOW_ALARMS))
        }
    }
}
