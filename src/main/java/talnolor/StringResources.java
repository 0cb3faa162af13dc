/*
 * Helpers that convert an offset relative to a start and end, and that load string resources
 * through the Context found from a Composer.
 */
package talnolor;

import android.content.Context;

import java.util.Arrays;

public final class StringResources {

    /**
     * When start >= end, returns 0 if reversed and end-start otherwise. With start 2 and end 10:
     * not reversed and offset 5 gives 5-2=3; not reversed and offset 1 gives 1 (8>1); reversed and
     * offset 5 gives 5 (8>5); reversed and offset 9 gives 9-2=7. If neither check passes, it
     * returns 0 when not reversed and end-start when reversed.
     */
    public static final int clampOffset(int offset, int rawStart, int rawEnd, boolean reversed) {

        int start = rawStart;
        int end = rawEnd;

        if (start < end) {
            if (!reversed ? start <= offset : end - start > offset) {
                return reversed ? offset : offset - start;
            }
            if (reversed ? start <= offset : end - start > offset) {
                return !reversed ? offset : offset - start;
            } else if (!reversed) {
                return 0;
            }
        } else if (reversed) {
            return 0;
        }
        return end - start;
    }

    /**
     * Gets the Context from the composer and returns the plain string resource for id.
     */
    public static final String getString3(int id, Composer composer) {
        composer.y(androidx.compose.ui.platform.d.a_3);
        return ((Context) composer.y(androidx.compose.ui.platform.d.b_3)).getResources().getString(id);
    }

    public static final String getFormattedString(int id, Object[] formatArgs, Composer composer) {
        composer.y(androidx.compose.ui.platform.d.a_3);
        Context context = (Context) composer.y(androidx.compose.ui.platform.d.b_3);

        // The arguments are copied into a new array before formatting; getString formats them with
        // String.format rules.
        Object[] args = Arrays.copyOf(formatArgs, formatArgs.length);

        return context.getResources().getString(id, args);
    }
}
