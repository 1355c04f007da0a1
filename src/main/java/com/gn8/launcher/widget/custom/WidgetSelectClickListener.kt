/*
 * Saves the chosen bean's name as the widget type for the fragment's widget id, applies that type
 * to the view, then closes the sheet.
 */
package com.gn8.launcher.widget.custom

import android.view.View
import com.weather.widget.WidgetTypeSettings

class WidgetSelectClickListener(
    val bean: ComposeWidgetBean,
    val fragment: ComposeClockWeatherBottomDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val type = bean.name
        WidgetTypeSettings.setWidgetType(
            fragment.requireContext(),
            fragment.composeWidgetView.widgetId,
            type
        )
        fragment.composeWidgetView.updateType(type)
        fragment.dismiss()
    }

}
