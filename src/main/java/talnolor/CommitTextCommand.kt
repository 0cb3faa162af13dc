package talnolor

/**
 * Replace the currently marked "composition" region of text with [text], and place the cursor based
 * on [cursorPosition].
 *
 *
 * If there is no composition region, then insert [text] at the selection point.
 */
class CommitTextCommand(@JvmField val text: AnnotatedText, @JvmField val cursorPosition: Int) : Command {
    constructor(text: String, newCursorPosition: Int) : this(AnnotatedText(text), newCursorPosition)

    override fun apply(buffer: EditBuffer) {
        // Figure out where the cursor ought to be placed.
        val newCursor: Int
        val compStart = buffer.compositionStart
        // A start of -1 means no composition region is active.
        if (compStart != -1) {
            // Replace the composition region with the new text.
            buffer.replace(text.text, compStart, buffer.compositionEnd)
            // A collapsed selection gives the base cursor; otherwise -1 is the base.
            if (buffer.selectionStart == buffer.selectionEnd) {
                newCursor = buffer.selectionEnd
            } else {
                newCursor = -1
            }
        } else {
            // There is no composition in process, so replace the current selection with the new text
            // fragment.
            buffer.replace(text.text, buffer.selectionStart, buffer.selectionEnd)
            newCursor = if (buffer.selectionStart == buffer.selectionEnd) {
                buffer.selectionEnd
            } else {
                -1
            }
        }

        // Move selection to new cursor position.
        var targetCursorPosition =
            if (cursorPosition > 0) {
                // A positive position is counted from the last character of the committed text.
                newCursor + cursorPosition - 1
            } else {
                // Otherwise the position is counted from the start of the committed text.
                newCursor + cursorPosition - text.text.length
            }

        // Clamp the position to the buffer and apply it as the new selection.
        targetCursorPosition = targetCursorPosition.coerceIn(0, buffer.gapBuffer.length())
        // The selection collapses to a single point. Example: committing "abc" with a base cursor
        // of 5 gives 5 for cursorPosition 1, and 5 + 0 - 3 = 2 for cursorPosition 0.
        buffer.setSelection(targetCursorPosition, targetCursorPosition)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false

        // Only the plain text is compared, so commands that differ only in annotations are equal.
        if (text.text != other.text.text) return false
        if (cursorPosition != other.cursorPosition) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal commands hash alike.
        var result = text.text.hashCode()
        result = 31 * result + cursorPosition
        return result
    }

    override fun toString(): String {
        return "CommitTextCommand(text='" + text.text + "', newCursorPosition=" + cursorPosition + ')'
    }
}
