package androidx.window.area

import androidx.recyclerview.widget.RecyclerView

/** Type 5 refreshes a grid's adapter. */
class c_2(val type: Int, val view: Any, val list: Any) : Runnable {
    override fun run() {
        if (type == 5) {
            (view as RecyclerView).adapter?.notifyDataSetChanged()
        }
    }
}
