/*
 * Holds the grid's view holder, which keeps each item's binding so onBindViewHolder can reach the
 * item's image.
 */
package com.gn8.launcher.widget.custom

import androidx.recyclerview.widget.RecyclerView
import com.gn8.launcher.databinding.WidgetThemesItemLayoutBinding

object ComposeClockWeatherReqUtil {
    class Holder(val itemBinding: WidgetThemesItemLayoutBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
