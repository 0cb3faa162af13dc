/*
 * Finds word boundaries in a text while skipping any boundary that touches whitespace. Each method
 * moves the WordIterator's break iterator forward or back from i, checking the offset each step.
 * It stops at the first boundary next to a non-whitespace character, or returns -1 when none is
 * left.
 */
package talnolor;

public final class WhitespaceBoundaries implements SegmentFinder {

    public final CharSequence text;

    public final WordIterator impl;

    public WhitespaceBoundaries(CharSequence text, WordIterator impl) {
        this.text = text;
        this.impl = impl;
    }

    @Override
    public final int nextStartBoundary(int i) {
        while (true) {
            WordIterator impl = this.impl;
            impl.checkOffsetIsValid(i);
            i = impl.breakIterator.following(i);
            // The text end counts as no start, since no word can begin there. For "ab  cd", if
            // boundaries fall at 2 and 4, starting from 0 skips 2 (a space) and returns 4.
            if (i == -1 || i == this.text.length()) {
                return -1;
            }
            if (!Character.isWhitespace(this.text.charAt(i))) {
                return i;
            }
        }
    }

    @Override
    public final int previousEndBoundary(int i) {
        do {
            WordIterator impl = this.impl;
            impl.checkOffsetIsValid(i);
            i = impl.breakIterator.preceding(i);
            // Boundary 0 has no character before it, so it cannot end a word and gives -1.
            if (i == -1 || i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(this.text.charAt(i - 1)));
        return i;
    }

    @Override
    public final int previousStartBoundary(int i) {
        do {
            WordIterator impl = this.impl;
            impl.checkOffsetIsValid(i);
            i = impl.breakIterator.preceding(i);
            // A start boundary needs a non-whitespace character at i itself.
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(this.text.charAt(i)));
        return i;
    }

    @Override
    public final int nextEndBoundary(int i) {
        do {
            WordIterator impl = this.impl;
            impl.checkOffsetIsValid(i);
            i = impl.breakIterator.following(i);
            // -1 is passed back unchanged; an end boundary needs a non-whitespace character just
            // before it.
            if (i == -1) {
                return i;
            }
        } while (Character.isWhitespace(this.text.charAt(i - 1)));
        return i;
    }
}
