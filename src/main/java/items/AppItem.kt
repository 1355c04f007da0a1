/*
 * Holds one app entry's Intent.
 */
package items

import android.content.Intent

class AppItem(@JvmField val intent: Intent)
