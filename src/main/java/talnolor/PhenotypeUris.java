/*
 * Builds content URIs under the phenotype authority for string keys and caches them in a static
 * map, so each key is parsed only once while the method's lock guards the map.
 */
package talnolor;

import android.net.Uri;

public final class PhenotypeUris {
    public static final CacheMap<String, Uri> uriCache = new CacheMap<>();

    public static synchronized Uri getUri(String str) {
        SimpleCacheMap cache;
        Uri uri;
        cache = uriCache;
        uri = (Uri) cache.get(str);
        if (uri == null) {
            // Encoding keeps slashes and other reserved characters inside a single path segment.
            uri = Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(str));
            cache.put(str, uri);
        }
        return uri;
    }
}
