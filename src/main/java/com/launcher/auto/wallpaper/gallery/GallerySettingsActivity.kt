/*
 * Lists the folders picked for the gallery and adds one when a pick returns. The folder URIs are
 * kept as a string set in the GallerySettingsActivity preferences. onActivityResult adds to that
 * set, and refreshViews reads it back, sorted, into the list.
 */
package com.launcher.auto.wallpaper.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.gn8.launcher.widget.custom.ActionClickListener
import launcher.launcher.note.R

class GallerySettingsActivity : Activity() {
    lateinit var anchorView: View
    /**
     * A getter, so every use fetches the preferences again.
     */
    private val folders get() = getSharedPreferences("GallerySettingsActivity", MODE_PRIVATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_settings_activity)
        anchorView = findViewById<View>(android.R.id.content)
        findViewById<View>(R.id.add_folder).setOnClickListener(ActionClickListener(this, 1))
        refreshViews(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val folder = data?.data
        // Only request code 2 with RESULT_OK and a URI adds a folder; any other result changes
        // nothing.
        if (requestCode == 2 && resultCode == RESULT_OK && folder != null) {
            // plus builds a new set, because a set returned by SharedPreferences must not be
            // changed in place; a URI that is already there adds nothing.
            folders.edit().putStringSet("folders", folders.getStringSet("folders", setOf())!! + folder.toString()).apply()
            refreshViews(true)
        }
    }

    fun refreshViews(animate: Boolean) {
        // Sorted as strings, so the folders are ordered by URI text.
        val list = folders.getStringSet("folders", setOf())!!.sorted()
        // A new adapter replaces the old one each time, so the list always matches the stored set.
        findViewById<ListView>(R.id.folder_list).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, list)
    }
}
