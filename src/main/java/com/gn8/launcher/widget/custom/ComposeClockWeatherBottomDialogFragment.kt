/*
 * A bottom sheet that lists downloadable widget styles in a two-column grid. Request.requestList
 * fetches the list and may answer twice, first from its cached copy and then with a fresh one,
 * both times on a worker thread. Each answer is copied into ComposeWidgetBean items and posted
 * with the list, grid and progress view to the main thread in a TaskRunnable. Binding an item
 * loads its preview and attaches a WidgetSelectClickListener for that bean and this sheet.
 */
package com.gn8.launcher.widget.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gn8.launcher.databinding.WidgetThemesItemLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lib.request.NodeBean
import com.lib.request.Request
import launcher.launcher.note.R

class ComposeClockWeatherBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * The ComposeWidgetView that opens the sheet sets this before show; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var composeWidgetView: ComposeWidgetView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.compose_clock_req_dialog_layout, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val progress = view.findViewById<View>(R.id.progress)
        // The adapter reads this list directly; here it is only handed on to the posted
        // TaskRunnable.
        val dataList = ArrayList<ComposeWidgetBean>()
        rv.layoutManager = GridLayoutManager(context, 2)
        rv.adapter = object : RecyclerView.Adapter<ComposeClockWeatherReqUtil.Holder>() {
            override fun getItemCount() = dataList.size

            override fun onBindViewHolder(holder: ComposeClockWeatherReqUtil.Holder, position: Int) {
                val bean = dataList[position]
                // The preview is cached in a file named by preview_name, so items that share a
                // preview_name share one image.
                Request.loadPreview(requireContext(), holder.itemBinding.iv, bean.preview_name, bean.previewUrl)
                holder.itemBinding.iv.setOnClickListener(WidgetSelectClickListener(bean, this@ComposeClockWeatherBottomDialogFragment))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ComposeClockWeatherReqUtil.Holder(WidgetThemesItemLayoutBinding.inflate(LayoutInflater.from(context)))
        }
        // Asks for compose_widget.json under the base URL; the copy is kept in a cache file named
        // compose-widget.
        Request.requestList(requireContext(), "https://files.example/clock/", "compose_widget", "compose-widget",
            object : Request.Callback<ComposeWidgetBean> {
                override fun onFail(t: Throwable) {
                    // Callbacks arrive on a worker thread, so the progress view is changed through
                    // view.post.
                    view.post { progress.visibility = View.GONE }
                }

                override fun onResult(beans: ArrayList<NodeBean<ComposeWidgetBean>?>) {
                    // preview_name comes from the JSON. A null entry throws here, and since
                    // requestList calls onResult inside its try, that ends in onFail, which hides
                    // the progress.
                    val data = beans.mapTo(ArrayList()) { it!!.resources.apply { name = it.name; previewUrl = it.preview } }
                    view.post(TaskRunnable(dataList, data, rv, progress, 0))
                }

                // A fresh list that follows a cached one takes the same path as a first result.
                override fun onUpgrade(beans: ArrayList<NodeBean<ComposeWidgetBean>?>) = onResult(beans)
            }, ComposeWidgetBean::class.java)
        return view
    }
}
