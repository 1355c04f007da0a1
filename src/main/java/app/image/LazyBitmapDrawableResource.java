package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import resource.Resource;

/** Makes the BitmapDrawable of a bitmap resource when asked. */
public final class LazyBitmapDrawableResource implements Resource {
    public final Resources resources;
    public final Resource bitmapResource;

    public LazyBitmapDrawableResource(Resources resources, Resource bitmapResource) {
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }
}
