/*
 * Decodes through a wrapped decoder and wraps each non-null result in a LazyBitmapDrawableResource
 * tied to the given Resources; canDecode defers wholly to the wrapped decoder.
 */
package app.image;

import android.content.res.Resources;

import codec.Options;
import codec.ResourceDecoder;

import java.io.IOException;

import resource.Resource;

public final class ResourceBitmapDecoder implements ResourceDecoder {
    public final Resources resources;
    public final ResourceDecoder decoder;

    public ResourceBitmapDecoder(Resources resources, ResourceDecoder decoder) {
        this.resources = resources;
        this.decoder = decoder;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        Resource decoded = this.decoder.decode(source, width, height, options);
        // A null from the inner decoder passes through as null, so callers get the same signal
        // rather than an empty wrapper.
        return decoded == null ? null : new LazyBitmapDrawableResource(resources, decoded);
    }

    @Override
    public final boolean canDecode(Object source, Options options) throws IOException {
        return this.decoder.canDecode(source, options);
    }
}
