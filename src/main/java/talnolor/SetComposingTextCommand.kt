package talnolor

/**
 * Replaces the composition, or the selection if there is no composition, with [text], marks the
 * inserted text as the new composition and moves the cursor relative to it.
 *
 * @param newCursorPosition If positive, the cursor is placed after the inserted text, 1 meaning
 *                          directly behind it. If not positive, the value is an offset from the
 *                          beginning of the inserted text.
 */
class SetComposingTextCommand constructor(
    text: String,
    val newCursorPosition: Int
) : Command {
    val text: AnnotatedText = AnnotatedText(6, text, null)

    /**
     * An active composition takes precedence over the selection as the range to replace.
     */
    override fun applyTo(editingBuffer: EditBuffer) {
        val composingStart = editingBuffer.compositionStart

        var commitPosition: Int
        if (composingStart != -1) {
            editingBuffer.replace(text.text, composingStart, editingBuffer.compositionEnd)
            // Empty text deletes the range and sets no new composition.
            if (text.text.isNotEmpty()) {
                editingBuffer.setComposition(composingStart, composingStart + text.text.length)
            }
        } else {
            val selectionStart = editingBuffer.selectionStart
            editingBuffer.replace(text.text, selectionStart, editingBuffer.selectionEnd)
            if (text.text.isNotEmpty()) {
                editingBuffer.setComposition(selectionStart, selectionStart + text.text.length)
            }
        }

        // A collapsed selection after the replace is the caret directly behind the inserted text;
        // otherwise the anchor becomes -1.
        if (editingBuffer.selectionStart == editingBuffer.selectionEnd) {
            commitPosition = editingBuffer.selectionEnd
        } else {
            commitPosition = -1
        }

        // Example: commit position 10 with newCursorPosition 1 gives 10, directly behind the text;
        // with 0 and 4 inserted characters it gives 6, the start of the text.
        val newCursorPosInCodePoint = if (newCursorPosition > 0) {
            commitPosition + newCursorPosition - 1
        } else {
            commitPosition + newCursorPosition - text.text.length
        }
        // Keeps the cursor inside the buffer even when the offset points before its start or past
        // its end.
        val clampedCursorPosition = ConstraintMath.clamp(newCursorPosInCodePoint, 0, editingBuffer.buffer.length())
        editingBuffer.setSelection(clampedCursorPosition, clampedCursorPosition)
    }

    /**
     * Equality and hash use only the plain text and cursor position, ignoring the other annotation
     * values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingTextCommand) return false
        if (text.text != other.text.text) return false
        if (newCursorPosition != other.newCursorPosition) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String =
        "SetComposingTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
}
