/*
 * Maps a download URL to a file in the app's private files directory.
 */
package files

import android.content.Context
import android.net.Uri
import java.io.File

object FileUtils {
    /** Where the download of url is kept among the app's files, named by its last segment. */
    @JvmStatic
    fun getFile(context: Context, url: String) = File(context.filesDir, Uri.parse(url).lastPathSegment!!)
}
