/*
 * Adapts a decoder that yields Bitmap resources into one that yields BitmapDrawable resources.
 * handles defers wholly to the wrapped decoder, and decode runs it with the same source, size and
 * options. A non-null result is wrapped in a LazyBitmapDrawableResource tied to the given
 * Resources.
 */
package talnolor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public final class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    public final Resources resources;
    public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

    public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> resourceDecoder) {
        this.resources = resources;
        this.bitmapDecoder = resourceDecoder;
    }

    @Override
    public final boolean handles(DataType source, DecodeOptions options) throws IOException {
        return bitmapDecoder.handles(source, options);
    }

    @Override
    public final Resource<BitmapDrawable> decode(DataType source, int width, int height, DecodeOptions options) throws IOException {
        Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height, options);
        // A null result from the wrapped decoder passes through as null instead of being wrapped.
        return (bitmapResource == null) ? null : new LazyBitmapDrawableResource(resources, bitmapResource);
    }
}
