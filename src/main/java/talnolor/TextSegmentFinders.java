/*
 * Factory that builds an Android grapheme-cluster segment finder for the given text and paint.
 */
package talnolor;

import android.text.GraphemeClusterSegmentFinder;

public final class TextSegmentFinders {

    public static GraphemeClusterSegmentFinder create(CharSequence text, StyledPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }
}
