/*
 * Glide-style loader that turns MediaStore video URIs into thumbnail input streams. handles
 * accepts only MediaStore URIs whose path has a "video" segment. buildLoadData makes a
 * ThumbFetcher only for small, fully specified sizes when the target frame option is -1. The
 * factory passes its context, and the loader keeps only the application context.
 */
package talnolor;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class VideoThumbnailLoader implements ModelLoader {

    public final Context appContext;

    public VideoThumbnailLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, DecodeOptions options) {
        Uri uri = (Uri) obj;
        // Both dimensions must be set (not Integer.MIN_VALUE) and within 512 by 384; for example,
        // 600 by 300 fails here because 600 exceeds 512.
        if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
            DecodeOptions params = options;
            Long l = params.get(VideoDecoder.TARGET_FRAME);
            // A missing target frame, or any value other than -1, also falls through to null.
            if (l != null && l.longValue() == -1) {
                ObjectKey key = (ObjectKey) new ObjectKey(uri);
                ThumbFetcher.VideoThumbnailQuery query = new ThumbFetcher.VideoThumbnailQuery(this.appContext.getContentResolver());
                ThumbnailStreamOpener opener = new ThumbnailStreamOpener(com.bumptech.glide.a.b(this.appContext).i.e(), query, com.bumptech.glide.a.b(this.appContext).p, this.appContext.getContentResolver());
                return new ModelLoader.LoadData(key, new ThumbFetcher(uri, opener));
            }
        }
        // Returning null means this loader produces no load for the request.
        return null;
    }

    public static final class ContextLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context appContext;

        public ContextLoaderFactory(Context context) {
            this.appContext = context;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoThumbnailLoader(this.appContext);
        }
    }
}
