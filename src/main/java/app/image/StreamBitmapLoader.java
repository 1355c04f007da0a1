/*
 * Serves three roles chosen by constructor, with its three fields cast to suit each. As an image
 * reader it resets a shared buffered stream before each orientation, type or bitmap read, using
 * the stored header parsers and array pool. As a transcoder it converts BitmapDrawable resources
 * through one transcoder and GifDrawable resources through the other. As an action-click listener
 * it broadcasts search-result actions for an app item.
 */
package app.image;

import actions.ActionClickListener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import checks.Preconditions;

import codec.Options;

import com.bumptech.glide.load.ImageHeaderParser;
import com.example.search.SearchActivity;

import gif.GifDrawable;

import helpers.Utils;

import items.AppItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import launcher.launcher.note.R;

import pool.ArrayPool;
import pool.BitmapPool;

import resource.Resource;

import results.SearchResults;

import transcode.ResourceTranscoder;

public final class StreamBitmapLoader implements ImageReader, ResourceTranscoder, ActionClickListener {
    public final Object source;
    public final Object stream;
    public final Object context;

    /**
     * Pool and parser list are checked for null before they are stored; the raw stream is wrapped
     * with the same pool so it can be rewound.
     */
    public StreamBitmapLoader(InputStream inputStream, List imageHeaderParsers, ArrayPool arrayPool) {
        Preconditions.checkNotNull(arrayPool, "Argument must not be null");
        this.context = arrayPool;
        Preconditions.checkNotNull(imageHeaderParsers, "Argument must not be null");
        this.source = imageHeaderParsers;
        this.stream = new InputStreamRewinder(inputStream, arrayPool);
    }
    public StreamBitmapLoader(SearchResults results, AppItem item, Context context) {
        this.source = results;
        this.stream = item;
        this.context = context;
    }
    /**
     * stream holds the pool, context the bitmap transcoder and source the GIF transcoder;
     * transformDrawable relies on this layout.
     */
    public StreamBitmapLoader(BitmapPool bitmapPool, BitmapBytesTranscoder bitmapTranscoder, GifBytesTranscoder gifTranscoder) {
        this.stream = bitmapPool;
        this.context = bitmapTranscoder;
        this.source = gifTranscoder;
    }

    @Override
    public final int getImageOrientation() throws IOException {
        // The reset returns the stream to its mark, so each read starts from the same position
        // regardless of what an earlier read consumed.
        BufferedImageStream imageStream = ((InputStreamRewinder) this.stream).bufferedStream;
        imageStream.reset();
        return Utils.getOrientation(imageStream, (List) this.source, (ArrayPool) this.context);
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        BufferedImageStream imageStream = ((InputStreamRewinder) this.stream).bufferedStream;
        imageStream.reset();
        return BitmapFactory.decodeStream(imageStream, null, options);
    }

    @Override
    public final Resource transformDrawable(Resource resource, Options options) {
        // A BitmapDrawable is rewrapped as a pooled BitmapResource before transcoding, while a
        // GifDrawable resource is passed on unchanged.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            Resource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.stream);
            return ((ResourceTranscoder) this.context).transformDrawable(bitmapResource, options);
        }
        // Any other drawable type yields null.
        if (!(drawable instanceof GifDrawable)) {
            return null;
        }
        return ((ResourceTranscoder) this.source).transformDrawable(resource, options);
    }

    // Lets the mark cover the whole buffer.
    @Override
    public final void rewindStream() {
        BufferedImageStream imageStream = ((InputStreamRewinder) this.stream).bufferedStream;
        // Locks the stream's own monitor so the limit change does not interleave with other code
        // holding that lock.
        synchronized (imageStream) {
            imageStream.markLimit = imageStream.buffer.length;
        }
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        BufferedImageStream imageStream = ((InputStreamRewinder) this.stream).bufferedStream;
        imageStream.reset();
        return Utils.getType(imageStream, (List) this.source, (ArrayPool) this.context);
    }
    @Override
    public final void onActionClick(int actionId) {
        Toast toast;
        AppItem item = (AppItem) this.stream;
        SearchResults results = (SearchResults) this.source;
        Context context = (Context) this.context;

        // Action 100 broadcasts the component's flattened string and shows a success toast; 103
        // sends the ComponentName itself and closes the search screen; any other id does nothing.
        if (actionId == 100) {
            ComponentName componentName = item.intent.getComponent();
            // An item intent without a component ends the call with no broadcast and no toast.
            if (componentName == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(context.getPackageName() + ".ACTION_SEND_TO_DESKTOP");
            intent.putExtra("componentName", componentName.toString()).setPackage(results.context.getPackageName());
            // This second setPackage replaces the one set just above, so delivery goes to the
            // context's package.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            toast = Toast.makeText(results.context, R.string.send_to_desktop_success, Toast.LENGTH_SHORT);
        }
        else if (actionId == 103) {
            ComponentName componentName = item.intent.getComponent();
            // Both conditions are needed; otherwise an "Error" toast is shown instead.
            if (componentName != null && context instanceof SearchActivity) {
                Intent intent = new Intent();
                intent.setAction(context.getPackageName() + ".ACTION_PISITIONING");
                intent.putExtra("componentName", componentName).setPackage(results.context.getPackageName());
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                ((SearchActivity) context).finish();
                return;
            }
            toast = Toast.makeText(context, "Error", Toast.LENGTH_SHORT);
        }
        else {
            return;
        }
        toast.show();
    }
}
