package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import com.da.config.activity.AppRecommendActivity;
import com.gn8.launcher.LauncherTest;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgu;

import events.PendingPost;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import wallpaper.SavedWallpaperDatabase;

@RunWith(RobolectricTestRunner.class)
public class WallpaperImageCacheTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void queueKeepsTheOrder() throws InterruptedException {
        WallpaperImageCache queue = new WallpaperImageCache();
        PendingPost first = new PendingPost("first");
        PendingPost second = new PendingPost("second");
        queue.enqueue(first);
        queue.enqueue(second);
        assertSame(first, queue.dequeue());
        assertSame(second, queue.take());
        assertNull(queue.dequeue());
    }

    @Test
    public void queueRefusesAHeadWithoutTailAndTakeTimesOut() throws InterruptedException {
        WallpaperImageCache queue = new WallpaperImageCache();
        assertNull(queue.take());
        queue.head = new PendingPost("lost");
        assertEquals("Head present, but no tail",
                assertThrows(IllegalStateException.class, () -> queue.enqueue(new PendingPost("next"))).getMessage());
    }

    @Test
    public void savedWallpapersMoveFromTheCacheToTheDatabases() {
        File cached = new File(app.getCacheDir(), "saved_wallpaper_images.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(cached, null);
        new SavedWallpaperDatabase(app).onCreate(db);
        db.execSQL("INSERT INTO saved_wallpaper_images (uri) VALUES ('content://wallpapers/1')");
        db.setVersion(SavedWallpaperDatabase.VERSION);
        db.close();
        WallpaperImageCache saved = new WallpaperImageCache(app);
        assertFalse(cached.exists());
        SQLiteDatabase moved = ((SavedWallpaperDatabase) saved.head).getReadableDatabase();
        assertEquals(app.getDatabasePath("saved_wallpaper_images.db").getPath(), moved.getPath());
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(moved, "saved_wallpaper_images"));
    }

    @Test
    public void billingEventsGoToTheLogAndNullEventsDoNot() {
        WallpaperImageCache log = new WallpaperImageCache(app, new zzgu());
        log.logClientEvent(new zzga());
        log.logErrorEvent(null);
        log.logClientEvent(null);
        assertEquals(1, ShadowLog.getLogsForTag("BillingLogger").size());
    }

    @Test
    public void aDownloadedAppIsOfferedForInstall() throws Exception {
        File apk = new File(app.getCacheDir(), "notes.apk");
        Files.write(apk.toPath(), new byte[] {'P', 'K'});
        Intent open = new Intent(app, AppRecommendActivity.class).putExtra("name", "Notes").putExtra("download_url", apk.toURI().toString());
        AppRecommendActivity activity = Robolectric.buildActivity(AppRecommendActivity.class, open).setup().get();
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        LauncherTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(app.getFilesDir(), "notes.apk").getPath(), install.getData().getPath());
        assertTrue(new File(install.getData().getPath()).length() == 2);
    }
}
