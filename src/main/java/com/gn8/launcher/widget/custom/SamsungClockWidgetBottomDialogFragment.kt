/*
 * Shows a bottom sheet that loads clock widget designs into a two-column grid and lets the user
 * pick one for samsungClockView. The adapter always reads dataList. That list object is never
 * replaced; a TaskRunnable posted to the view refills it in place, so each bind sees the latest
 * data. The request callback filters the results and copies each entry's name and preview onto its
 * resource bean before handing the beans over. The progress view stays visible until the first
 * refill or a failure.
 */
package com.gn8.launcher.widget.custom

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gn8.launcher.databinding.WidgetThemesItemLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import com.lib.request.NodeBean
import com.lib.request.Request
import launcher.launcher.note.R

class SamsungClockWidgetBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Read on every bind to decide which item shows the selected mark, so it must be assigned
     * before the sheet binds items. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var samsungClockView: SamsungClockView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val progress = view.findViewById<View>(R.id.progress)
        progress.visibility = View.VISIBLE
        rv.layoutManager = GridLayoutManager(context, 2)
        val dataList = ArrayList<SamsungClockWidgetBean>()
        view.postDelayed(RefreshRunnable(5, rv, dataList), 0)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                return dataList.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder as ComposeClockWeatherReqUtil.Holder
                // 120dp square item
                val lp = FrameLayout.LayoutParams(
                    (Resources.getSystem().displayMetrics.density * 120f).toInt(),
                    (120f * Resources.getSystem().displayMetrics.density).toInt()
                )
                holder.itemBinding.root.layoutParams = lp
                val bean = dataList[position]
                // A bean with an empty name shows the built-in empty 2x2 image instead of loading
                // a remote preview.
                if (bean.name.isEmpty()) {
                    holder.itemBinding.iv.setImageResource(R.drawable.widget_empty_2x2)
                } else {
                    Request.loadPreview(
                        requireContext(),
                        holder.itemBinding.iv,
                        bean.preview_name,
                        bean.previewUrl
                    )
                }
                // Only the item whose name equals the view's current widgetType shows the selected
                // marker.
                holder.itemBinding.selected.visibility =
                    if (bean.name == samsungClockView.widgetType) View.VISIBLE else View.GONE
                holder.itemBinding.iv.setOnClickListener(SamsungClockItemClickListener(progress, bean, this@SamsungClockWidgetBottomDialogFragment))
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val itemBinding = WidgetThemesItemLayoutBinding.inflate(
                    LayoutInflater.from(context)
                )
                return ComposeClockWeatherReqUtil.Holder(itemBinding)
            }
        }

        Request.requestList(requireContext(), "https://files.example/clock/", "parallax_clock",
            "oreo-parallax", object : Request.Callback<SamsungClockWidgetBean> {
                override fun onFail(t: Throwable) {
                    // On failure only the spinner is hidden, posted to the view; the grid keeps
                    // whatever it already showed.
                    view.post { progress.visibility = View.GONE }
                }

                override fun onResult(beans: ArrayList<NodeBean<SamsungClockWidgetBean>?>) {
                    val data = ArrayList<SamsungClockWidgetBean>()
                    for (bean in beans) {
                        // Entries whose resources version is above 1 are dropped, so version 2 is
                        // skipped while versions 0 and 1 are kept.
                        if (bean!!.resources.version > 1) {
                            continue
                        }
                        bean.resources.name = bean.name
                        bean.resources.previewUrl = bean.preview
                        data.add(bean.resources)
                    }
                    // Type 1 makes TaskRunnable refill dataList with these beans, sort them when
                    // that flag is set, and hide the progress view.
                    view.post(TaskRunnable(dataList, data, rv, progress, 1))
                }

                override fun onUpgrade(beans: ArrayList<NodeBean<SamsungClockWidgetBean>?>) {
                    val data = ArrayList<SamsungClockWidgetBean>()
                    for (bean in beans) {
                        if (bean!!.resources.version > 1) {
                            continue
                        }
                        bean.resources.name = bean.name
                        bean.resources.previewUrl = bean.preview
                        data.add(bean.resources)
                    }
                    // A refresh is posted only when the filtered count differs from the number
                    // shown. For example, 8 new items against 8 shown triggers no refresh even if
                    // their contents changed.
                    if (data.size != dataList.size) {
                        view.post(TaskRunnable(dataList, data, rv, progress, 1))
                    }
                }
            }, TypeToken.get(SamsungClockWidgetBean::class.java).type)
        return view
    }

}
