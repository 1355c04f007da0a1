/*
 * Holds the Context that search results are built in.
 */
package results

import android.content.Context

class SearchResults(@JvmField val context: Context)
