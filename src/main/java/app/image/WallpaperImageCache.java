/*
 * Serves several roles chosen by constructor, with head and tail cast to suit each. As an encoder
 * it turns a BitmapDrawable resource into a pooled BitmapResource for a wrapped encoder. As a task
 * listener it installs a downloaded file on the UI thread. Its synchronized methods form a
 * first-in, first-out queue of PendingPost linked through next, and the logging methods wrap
 * billing events with a stored log context before sending them.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import codec.Options;
import codec.ResourceEncoder;

import com.da.config.activity.AppRecommendActivity;
import com.da.config.activity.InstallRunnable;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;

import events.PendingPost;

import files.FileUtils;

import java.io.File;

import pool.BitmapPool;

import resource.Resource;

import tasks.TaskListener;

import wallpaper.SavedWallpaperDatabase;

public final class WallpaperImageCache implements ResourceEncoder, com.android.billingclient.api.j0_2, TaskListener {

    public Object head;
    public Object tail;

    public WallpaperImageCache() {
    }
    public WallpaperImageCache(Context context, zzgu logContext) {
        this.head = logContext;
        this.tail = new com.android.billingclient.api.l0_2(context);
    }
    /**
     * The move runs before the database object is created, so it finds the file at the database
     * path.
     */
    public WallpaperImageCache(Context context) {
        // Move the database file from the cache directory to the database directory.
        File file = new File(context.getCacheDir(), "saved_wallpaper_images.db");
        File databasePath = context.getDatabasePath("saved_wallpaper_images.db");
        if (file.exists()) {
            file.renameTo(databasePath);
        }
        this.head = new SavedWallpaperDatabase(context);
        this.tail = context;
    }

    public WallpaperImageCache(Object first, Object second) {
        this.head = first;
        this.tail = second;
    }

    /**
     * The argument order is swapped when stored: the pool goes to head and the encoder to tail.
     */
    public WallpaperImageCache(Object encoder, Object bitmapPool, boolean tag) {
        this.head = bitmapPool;
        this.tail = encoder;
    }

    @Override
    public int getEncodeStrategy(Options options) {
        return ((ResourceEncoder) this.tail).getEncodeStrategy(options);
    }

    @Override
    public final boolean encode(Object resource, File file, Options options) {
        // The resource must hold a BitmapDrawable; its bitmap is rewrapped with the pool in head,
        // then encoded by the encoder in tail.
        Resource drawableResource = (Resource) resource;
        return ((ResourceEncoder) this.tail).encode(new BitmapResource(((BitmapDrawable) drawableResource.get()).getBitmap(), (BitmapPool) this.head), file, options);
    }

    @Override
    public final void back(String str) {
        // Resolves the file from the activity's download URL and posts the install to the UI
        // thread, since the callback may arrive elsewhere.
        AppRecommendActivity activity = (AppRecommendActivity) this.tail;
        String url = activity.appInfo.downloadUrl;
        Context context = (Context) this.head;
        File file = FileUtils.getFile(context, url);
        activity.runOnUiThread(new InstallRunnable(this, file, 4, false));
    }

    /**
     * Keeps head and tail both null or both set; a head without a tail is treated as corrupt and
     * rejected, and notifyAll wakes a thread waiting in take.
     */
    public synchronized void enqueue(PendingPost post) {
        PendingPost last = (PendingPost) this.tail;
        if (last != null) {
            last.next = post;
            this.tail = post;
        }
        else if (this.head == null) {
            this.tail = post;
            this.head = post;
        }
        else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }


    /**
     * Advances head to the next post and clears tail when the last post is removed; an empty queue
     * returns null.
     */
    public synchronized PendingPost dequeue() {
        PendingPost first = (PendingPost) this.head;
        if (first != null && (this.head = first.next) == null) {
            this.tail = null;
        }
        return first;
    }

    // Waits up to one second for an item when the queue is empty.
    public synchronized PendingPost take() throws InterruptedException {
        // The wait runs once rather than in a loop, so after a notify or the timeout dequeue may
        // still return null.
        if (this.head == null) {
            wait(1000L);
        }
        return dequeue();
    }

    /**
     * A null event is ignored, and any Throwable raised while building or sending is caught and
     * logged, so logging never throws to the caller.
     */
    public void logClientEvent(zzga event) {
        if (event != null) {
            try {
                zzhd builder = zzhe.zzy();
                builder.zzn((zzgu) this.head);
                builder.zzl(event);
                ((com.android.billingclient.api.l0_2) this.tail).a((zzhe) builder.zzf());
            } catch (Throwable e) {
                zzb.zzl("BillingLogger", "Unable to log.", e);
            }
        }
    }

    /**
     * Same flow as logClientEvent, but the event is set as the error part of the record.
     */
    public void logErrorEvent(zzge event) {
        if (event != null) {
            try {
                zzhd builder = zzhe.zzy();
                builder.zzn((zzgu) this.head);
                builder.zzm(event);
                ((com.android.billingclient.api.l0_2) this.tail).a((zzhe) builder.zzf());
            } catch (Throwable e) {
                zzb.zzl("BillingLogger", "Unable to log.", e);
            }
        }
    }
}
