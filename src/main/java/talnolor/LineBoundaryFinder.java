/*
 * Text iterator that splits getText() into lines at '\n' characters. getRange moves forward to the
 * next line and getRangeAt moves back to the previous one. Each returns the bounds produced by
 * setRange, or null when no line exists in that direction.
 */
package talnolor;

public final class LineBoundaryFinder extends TouchExplorationHelper {
    public static LineBoundaryFinder instance;

    /**
     * An offset ends a line when the char before it is not a newline and the offset is at the text
     * end or just before a newline.
     */
    public final boolean isLineEnd(int offset) {
        return offset > 0 && getText().charAt(offset - 1) != '\n' && (offset == getText().length() || getText().charAt(offset) == '\n');
    }

    /**
     * An offset starts a line when its own char is not a newline and it is 0 or follows a newline.
     * The offset must be below the text length.
     */
    public final boolean isLineStart(int offset) {
        return getText().charAt(offset) != '\n' && (offset == 0 || getText().charAt(offset - 1) == '\n');
    }

    @Override
    public final int[] getRange(int offset) {
        int length = getText().length();
        if (length <= 0 || offset >= length) {
            return null;
        }
        if (offset < 0) {
            offset = 0;
        }
        // Skips newlines to the first usable position, then extends end to that line's end. For
        // "ab\ncd", offset 1 gives 1 to 2 and offset 2 gives 3 to 5.
        while (offset < length) {
            if (getText().charAt(offset) != '\n' || isLineStart(offset)) {
                int end = offset + 1;
                while (end < length && !isLineEnd(end)) {
                    end++;
                }
                return setRange(offset, end);
            }
            offset++;
        }
        return null;
    }

    @Override
    public final int[] getRangeAt(int offset) {
        int length = getText().length();
        if (length <= 0 || offset <= 0) {
            return null;
        }
        if (offset > length) {
            offset = length;
        }
        // Walks back over newlines, then moves start back to the line start. For "ab\ncd" with
        // offset 3 the range is 0 to 2.
        while (offset > 0) {
            if (getText().charAt(offset - 1) != '\n' || isLineEnd(offset)) {
                int start = offset - 1;
                while (start > 0 && !isLineStart(start)) {
                    start--;
                }
                return setRange(start, offset);
            }
            offset--;
        }
        return null;
    }
}
