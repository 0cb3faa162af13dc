package talnolor;

import android.text.Spanned;

public final class SpannedUtils {
    /**
     * Checks if the {@code Spanned} contains a span with the given `type`.
     */
    public static final boolean hasSpan(final Spanned spanned, final Class<?> type) {
        final int length = spanned.length();
        // When no span of the type exists, the next transition is the length.
        final int nextSpanTransition = spanned.nextSpanTransition(-1, length, type);
        return nextSpanTransition != length;
    }
}
