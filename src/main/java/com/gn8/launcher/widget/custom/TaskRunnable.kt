/*
 * Runs one of three UI updates chosen by type, casting its untyped fields to whatever that branch
 * needs. Types 0 and 1 refill a shared list in place. They then hide the progress view and notify
 * the adapter, but only while the RecyclerView is attached. Any other type passes all four values,
 * cast to their expected types, to the native ad adapter.
 */
package com.gn8.launcher.widget.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gn8.launcher.Utilities
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import sorting.BeanComparator
import org.json.JSONObject
import java.util.Collections

internal class TaskRunnable(
    val list: Any,
    val beans: Any,
    val view: Any,
    val extra: Any,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                list as ArrayList<ComposeWidgetBean>
                beans as ArrayList<ComposeWidgetBean>
                // The list contents change even while the view is detached; only the hide and
                // notify steps depend on attachment.
                list.clear()
                list.addAll(beans)
                view as RecyclerView
                if (view.isAttachedToWindow) {
                    extra as View
                    extra.visibility = View.GONE
                    view.adapter?.notifyDataSetChanged()
                }
            }
            1 -> {
                list as ArrayList<SamsungClockWidgetBean>
                beans as ArrayList<SamsungClockWidgetBean>
                list.clear()
                list.addAll(beans)
                if (Utilities.IS_RR_LAUNCHER) {
                    // The sort runs only when IS_RR_LAUNCHER is set. It comes after the refill and
                    // before the adapter is notified, so items bind in sorted order.
                    Collections.sort(list, BeanComparator(1))
                }
                view as RecyclerView
                if (view.isAttachedToWindow) {
                    extra as View
                    extra.visibility = View.GONE
                    view.adapter?.notifyDataSetChanged()
                }
            }
            else -> {
                IronSourceNativeAdAdapter.a(
                    list as IronSourceNativeAdAdapter,
                    beans as JSONObject,
                    view as NativeAdSmashListener,
                    extra as String
                )
            }
        }
    }
}
