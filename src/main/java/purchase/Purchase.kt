/*
 * Holds the purchase state for one activity; PurchaseRunnable runs exactly the task it wraps.
 */
package purchase

import android.app.Activity

class PurchaseManager(@JvmField val activity: Activity?) {
    @JvmField var purchased = false
    @JvmField var showFailToast = false
}

class PurchaseRunnable(task: Runnable) : Runnable by task
