package com.gn8.launcher.widget.custom

import androidx.recyclerview.widget.RecyclerView
import com.gn8.launcher.databinding.WidgetThemesItemLayoutBinding

object ComposeClockWeatherReqUtil {
    /** One item of a widget sheet's grid. */
    class Holder(val itemBinding: WidgetThemesItemLayoutBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
