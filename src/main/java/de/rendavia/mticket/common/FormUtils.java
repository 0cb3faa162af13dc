/*
 * Turns a map of fields into a URL-encoded form body using the platform Uri builder.
 */
package de.rendavia.mticket.common;

import android.net.Uri;

import java.util.Map;

public final class FormUtils {

    private FormUtils() {
    }

    /**
     * application/x-www-form-urlencoded body of the given fields.
     */
    public static String encode(Map<String, String> fields) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Pairs keep the map's iteration order, and the builder percent-encodes keys and
            // values.
            builder.appendQueryParameter(field.getKey(), field.getValue());
        }
        String query = builder.build().getEncodedQuery();
        // An empty map yields no query, so the empty string is returned instead of null.
        return query == null ? "" : query;
    }
}
