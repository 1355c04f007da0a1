/*
 * Opens saved_wallpaper_images.db, whose one table lists saved wallpaper URIs under numbered ids.
 */
package wallpaper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SavedWallpaperDatabase(context: Context) : SQLiteOpenHelper(context, "saved_wallpaper_images.db", null, VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT keeps the ids of deleted rows from being used again.
        db.execSQL("CREATE TABLE saved_wallpaper_images (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // one version so far
    }

    companion object {
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade with the old and new numbers.
         */
        const val VERSION = 1
    }
}
