/*
 * Applies a picked clock style. It sets the type on the clock view that opened the sheet, stores
 * it under that view's id through WidgetTypeSettings, and closes the sheet.
 */
package com.gn8.launcher.widget.custom

import android.view.View
import com.weather.widget.WidgetTypeSettings

class SamsungClockItemClickListener(
    val progress: View,
    val bean: SamsungClockWidgetBean,
    val fragment: SamsungClockWidgetBottomDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clock = fragment.samsungClockView
        // Both the view's field and the stored value are set, so the choice is still there after
        // the view is rebuilt.
        clock.widgetType = bean.name
        WidgetTypeSettings.setWidgetType(fragment.requireContext(), clock.id, bean.name)
        fragment.dismiss()
    }
}
