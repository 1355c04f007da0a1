// Stand-in for androidx's RecyclerView (not served): every item gets a bound holder, laid out in columns.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout

open class RecyclerView(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {
    var layoutManager: GridLayoutManager? = null
    var adapter: Adapter<*>? = null
        set(value) {
            field = value
            value?.recyclerView = this
            value?.notifyDataSetChanged()
        }

    abstract class Adapter<VH : ViewHolder> {
        internal var recyclerView: RecyclerView? = null

        abstract fun getItemCount(): Int

        abstract fun onBindViewHolder(holder: VH, position: Int)

        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        /**
         * Builds a holder for every item at once, always with view type 0; the real RecyclerView
         * binds only the items its layout shows.
         */
        fun notifyDataSetChanged() {
            val parent = recyclerView ?: return
            parent.removeAllViews()
            parent.layoutManager?.let { parent.columnCount = it.spanCount }
            for (position in 0 until getItemCount()) {
                val holder = onCreateViewHolder(parent, 0)
                onBindViewHolder(holder, position)
                parent.addView(holder.itemView)
            }
        }
    }

    abstract class ViewHolder(@JvmField val itemView: View)
}

class GridLayoutManager(context: Context?, val spanCount: Int)
