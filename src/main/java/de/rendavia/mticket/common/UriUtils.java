package de.rendavia.mticket.common;

import android.net.Uri;

import java.util.List;

public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The voucher code is the last path segment of a voucher link.
     */
    public static String getVoucherCode(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }
}
