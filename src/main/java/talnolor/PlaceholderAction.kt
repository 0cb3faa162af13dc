/*
 * Inserts the given text into a text field and returns true, or returns false without changes when
 * the field is read-only or disabled. When a selection manager is present, it finishes
 * composition, commits the text through the edit processor and passes the new value to the change
 * handler. Otherwise it replaces the current selection in the given value and places the cursor
 * after the inserted text.
 */
package talnolor

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue

class PlaceholderAction(
    private val readOnly: Boolean,
    private val enabled: Boolean,
    private val state: LayerState,
    private val transformation: Transformation,
    private val selection: TextFieldValue,
) : (AnnotatedString) -> Boolean {
    override fun invoke(pl: AnnotatedString): Boolean {
        if (readOnly || !enabled) return false

        val oldState = state
        var handled = false

        if (oldState.selectionManager != null) {
            val processor = oldState.editProcessor
            val ops = listOf(
                FinishComposingTextCommand(),
                CommitTextCommand(pl, 1)
            )
            // A commit position of 1 places the cursor just after the committed text.
            val newValue = processor.apply(ops)

            val controller = oldState.selectionManager
            val onValueChange = oldState.valueChangeHandler
            controller.updateIfCurrent(null, newValue)

            onValueChange(newValue)

            handled = true
        }

        if (!handled) {
            val full = selection.text
            val start = selection.selection.start
            val replaced = full.replaceRange(
                start,
                selection.selection.end,
                pl
            ).toString()
            // Example: text "abcd" with selection 1..3 and inserted "X" gives "aXd" with the
            // cursor at 2.
            val cursor = TextRange(start + pl.text.length)

            val state = TextFieldValue(replaced, cursor)

            oldState.valueChangeHandler(state)
        }

        return true
    }
}
