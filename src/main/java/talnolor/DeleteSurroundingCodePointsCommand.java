/*
 * Editing command that deletes a given number of code points before the selection start and after
 * the selection end, counting a surrogate pair as one code point. apply first converts both
 * code-point counts into char counts, then removes the range after the selection before the range
 * in front of it.
 */
package talnolor;

public final class DeleteSurroundingCodePointsCommand implements Command {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    /**
     * Negative counts are rejected here, so apply can assume both are at least zero; a zero count
     * deletes nothing on that side.
     */
    public DeleteSurroundingCodePointsCommand(int i, int i2) {
        this.lengthBeforeCursor = i;
        this.lengthAfterCursor = i2;
        if (i < 0 || i2 < 0) {
            throw new IllegalArgumentException(("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + i + " and " + i2 + " respectively.").toString());
        }
    }

    @Override
    public void apply(EditingBuffer buffer) {
        // Count chars before the cursor, treating a surrogate pair as one code point
        int beforeLength = 0;
        for (int step = 0; step < this.lengthBeforeCursor; step++) {
            int next = beforeLength + 1;
            int selectionStart = buffer.selectionStart;
            // With at most one char left before the cursor, take whatever remains, so the deletion
            // never reaches below index 0.
            if (selectionStart <= next) {
                beforeLength = selectionStart;
                break;
            }
            char high = buffer.charAt(selectionStart - next - 1);
            char low = buffer.charAt(buffer.selectionStart - next);
            // Example: in text a😀 with the cursor at 3 and a count of 1, chars 1 and 2 form a
            // surrogate pair, so 2 is added and the emoji is removed whole.
            if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
                beforeLength += 2;
            } else {
                beforeLength = next;
            }
        }
        // Count chars after the cursor the same way
        int afterLength = 0;
        for (int step = 0; step < this.lengthAfterCursor; step++) {
            int next = afterLength + 1;
            int end = buffer.selectionEnd + next;
            GapBuffer text = buffer.text;
            // Past the end, take every char left after selectionEnd; for example, length 3 and
            // selectionEnd 2 give 1.
            if (end >= text.length()) {
                afterLength = text.length() - buffer.selectionEnd;
                break;
            }
            char high = buffer.charAt(buffer.selectionEnd + next - 1);
            char low = buffer.charAt(buffer.selectionEnd + next);
            if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
                afterLength += 2;
            } else {
                afterLength = next;
            }
        }
        int selectionEnd = buffer.selectionEnd;
        // Deleting after selectionEnd first leaves all earlier indices unchanged. selectionStart
        // is read only after this delete, so the front range is still correct.
        buffer.delete(selectionEnd, afterLength + selectionEnd);
        int selectionStart = buffer.selectionStart;
        buffer.delete(selectionStart - beforeLength, selectionStart);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingCodePointsCommand)) {
            return false;
        }
        DeleteSurroundingCodePointsCommand other = (DeleteSurroundingCodePointsCommand) obj;
        if (this.lengthBeforeCursor != other.lengthBeforeCursor) {
            return false;
        }
        return this.lengthAfterCursor == other.lengthAfterCursor;
    }

    @Override
    public int hashCode() {
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return StringBuilderUtils.appendAndClose(sb, this.lengthAfterCursor, ')');
    }
}
