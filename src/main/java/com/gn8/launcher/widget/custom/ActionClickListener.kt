/*
 * Runs one of six actions for a click, chosen by the type code, and first casts the target to the
 * class that action needs. Codes 0 to 4 open the weather settings screen, ask for a document
 * folder, open a web page in a custom tab, forward the click to the clock, or reset the search
 * box. Any other code closes the folder. If the target does not match its code, the cast throws
 * ClassCastException.
 */
package com.gn8.launcher.widget.custom

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.example.search.SearchActivity
import com.gn8.launcher.folder.FolderPagedView
import com.google.android.material.snackbar.Snackbar
import com.launcher.auto.wallpaper.gallery.GallerySettingsActivity
import com.launcher.auto.wallpaper.settings.AboutActivity
import com.weather.widget.LiuDigtalClock
import com.weather.widget.WidgetWeatherActivity
import launcher.launcher.note.R

class ActionClickListener(
    val target: KeyEvent.Callback,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as ComposeClockWeatherWidgetView
                WidgetWeatherActivity.start(target.context)
            }
            1 -> {
                target as GallerySettingsActivity
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                try {
                    // Request code 2 is the value the activity's result handling has to match. The
                    // storage hint toast appears after the picker launches, and only while its
                    // preference, which defaults to true, is still set.
                    target.startActivityForResult(intent, 2)
                    if (target.getSharedPreferences("GallerySettingsActivity", Context.MODE_PRIVATE)
                            .getBoolean("show_internal_storage_message", true)
                    ) {
                        Toast.makeText(target, R.string.gallery_internal_storage_message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: ActivityNotFoundException) {
                    // If no folder picker is installed, an error snackbar is anchored to the
                    // activity's anchor view and the activity's views are refreshed.
                    Snackbar.make(target.anchorView, R.string.gallery_add_folder_error, Snackbar.LENGTH_LONG).show()
                    target.refreshViews(true)
                }
            }
            2 -> {
                target as AboutActivity
                val intent = CustomTabsIntent.Builder().setShowTitle(true)
                    .setToolbarColor(ContextCompat.getColor(target, R.color.theme_primary)).build()
                try {
                    // If no app can show the page, the exception is swallowed and the click has no
                    // visible effect.
                    intent.launchUrl(target, Uri.parse("https://www.androidexperiments.com/experiment/muzei"))
                } catch (e: ActivityNotFoundException) {
                    // no app can open the page
                }
            }
            3 -> {
                LiuDigtalClock.onClick(target as LiuDigtalClock, v)
            }
            4 -> {
                target as SearchActivity
                // Puts the search bar back in its empty state: the text is cleared, the voice and
                // search icons are shown, and the clear button is hidden.
                target.binding.searchEdit.setText("")
                target.binding.voiceButton.visibility = View.VISIBLE
                target.binding.searchIcon.visibility = View.VISIBLE
                target.binding.clearButton.visibility = View.GONE
            }
            else -> {
                FolderPagedView.closeFolder(target as FolderPagedView)
            }
        }
    }

}
