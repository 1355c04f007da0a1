/*
 * A task to be posted to the main thread, since an adapter may only be notified there.
 */
package com.gn8.launcher.widget.custom

import androidx.recyclerview.widget.RecyclerView

/** Type 5 refreshes a grid's adapter. */
class RefreshRunnable(val type: Int, val view: Any, val list: Any) : Runnable {
    /**
     * Any other type does nothing. For type 5, a view that is not a RecyclerView throws
     * ClassCastException, and a view without an adapter is skipped.
     */
    override fun run() {
        if (type == 5) {
            (view as RecyclerView).adapter?.notifyDataSetChanged()
        }
    }
}
