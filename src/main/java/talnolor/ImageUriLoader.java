/*
 * Glide model loader that serves thumbnails for media store image URIs. canHandle rejects URIs
 * that have a video path segment. buildLoadData accepts only small requested sizes and builds a
 * ThumbFetcher whose stream opener gets an array pool and parser list from the Glide instance plus
 * a content resolver. The nested Factory creates a new loader on each build.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.util.ArrayList;

public final class ImageUriLoader implements ModelLoader {
    public final Context appContext;

    public ImageUriLoader(Context context) {
        // Keeps the application context rather than the given one, so the loader holds no
        // reference to a shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final boolean canHandle(Object obj) {
        Uri uri = (Uri) obj;
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, DecodeOptions decodeOptions) {
        Uri uri = (Uri) obj;
        // Requests wider than 512 or taller than 384, or with either side equal to
        // Integer.MIN_VALUE, get null; 512 by 384 is accepted, 513 by 100 is not.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
            return null;
        }
        ObjectKey key = new ObjectKey(uri);
        ThumbFetcher.ImageThumbnailQuery query = new ThumbFetcher.ImageThumbnailQuery(this.appContext.getContentResolver());
        ArrayPool arrayPool = Glide.get(this.appContext).p;
        ArrayList parsers = Glide.get(this.appContext).i.e();
        ContentResolver contentResolver = this.appContext.getContentResolver();
        ThumbnailStreamOpener opener = new ThumbnailStreamOpener(parsers, query, arrayPool, contentResolver);
        return new ModelLoader.LoadData<>(key, new ThumbFetcher(uri, opener));
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageUriLoader(context);
        }
    }
}
