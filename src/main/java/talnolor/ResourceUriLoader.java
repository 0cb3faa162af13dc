/*
 * Decodes android.resource URIs into bitmap resources. handles accepts only that scheme. decode
 * gets a drawable resource from the DrawableUriDecoder and converts it to a bitmap of the
 * requested size through the bitmap pool.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class ResourceUriLoader implements ResourceDecoder {
    public final DrawableUriDecoder resourceLoader;
    public final BitmapPool bitmapPool;

    public ResourceUriLoader(final DrawableUriDecoder resourceLoader, final BitmapPool bitmapPool) {
        this.resourceLoader = resourceLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(final Object model, final DecodeOptions options) {
        final Uri uri = (Uri) model;
        // The model is cast to Uri; a URI without a scheme yields null here and is rejected.
        return "android.resource".equals(uri.getScheme());
    }

    @Override
    public final Resource decode(final Object model, final int width, final int height, final DecodeOptions options) {

        final Uri uri = (Uri) model;
        final Resource resErr = this.resourceLoader.decodeDrawable(uri);
        // A null result from the decoder is returned as null, meaning nothing was decoded.
        if (resErr == null) {
            return null;
        }
        // Data is a Drawable
        Drawable drawable = (Drawable) ((DrawableResource) resErr).get();

        // The requested width and height are passed on, so the converter sizes the bitmap and
        // reuses memory from the pool.
        BitmapResource data = DrawableToBitmapConverter.convert(this.bitmapPool, drawable, width, height);
        return data;
    }
}
