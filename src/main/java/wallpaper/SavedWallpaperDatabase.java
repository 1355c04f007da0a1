package wallpaper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The saved wallpaper images. */
public class SavedWallpaperDatabase extends SQLiteOpenHelper {
    public static int VERSION = 1;

    public SavedWallpaperDatabase(Context context) {
        super(context, "saved_wallpaper_images.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE saved_wallpaper_images (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // one version so far
    }
}
