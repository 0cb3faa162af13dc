/*
 * Receives each new TextFieldValue, stores it in valueState and mirrors its plain text into
 * textState. onValueChange runs only when that text differs from the previous one, so a change to
 * selection or composition alone does not trigger it.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class TextFieldChangeListener(
    private val onValueChange: (String) -> Unit,
    private val valueState: MutableState<TextFieldValue>,
    private val textState: MutableState<String>
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newTextFieldValueState: TextFieldValue) {
        valueState.value = newTextFieldValueState

        val currentTextState = textState
        val oldText = currentTextState.value
        val newText = newTextFieldValueState.annotatedString.text
        val textChanged = oldText != newText
        val annotatedString = newTextFieldValueState.annotatedString
        currentTextState.value = annotatedString.text
        if (textChanged) {
            val changedText = annotatedString.text
            onValueChange.invoke(changedText)
        }
    }
}
