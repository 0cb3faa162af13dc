/*
 * Answers boundary queries over one fixed character sequence by passing the text, its full length
 * and the query offset, together with the given break iterator, to the shared preceding or
 * following boundary finder.
 */
package talnolor;

public final class CharSequenceTextLayout extends BoundaryFinder {

    public final CharSequence text;
    public final TextBreakIterator breakIterator;

    public CharSequenceTextLayout(CharSequence charSequence, TextBreakIterator breakIterator) {
        text = charSequence;
        this.breakIterator = breakIterator;
    }

    @Override
    public final int precedingBoundary(int i) {
        return PrecedingBoundaries.find(breakIterator, text, text.length(), i);
    }

    @Override
    public final int followingBoundary(int i) {
        return FollowingBoundaries.find(breakIterator, text, text.length(), i);
    }
}
