// Stand-in for androidx.browser's custom tabs (not served): the page opens with ACTION_VIEW.
package androidx.browser.customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri

class CustomTabsIntent private constructor(val intent: Intent) {
    fun launchUrl(context: Context, url: Uri) {
        context.startActivity(intent.setData(url))
    }

    class Builder {
        private val intent = Intent(Intent.ACTION_VIEW)

        fun setShowTitle(showTitle: Boolean) = apply {
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", if (showTitle) 1 else 0)
        }

        fun setToolbarColor(color: Int) = apply {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color)
        }

        /**
         * build adds no session extra here, while the library's builder always adds one.
         */
        fun build() = CustomTabsIntent(intent)
    }
}
