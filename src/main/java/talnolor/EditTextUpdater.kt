/*
 * Pushes a string into an EditText only when it differs from the text already shown.
 */
package talnolor

import android.widget.EditText

class EditTextUpdater(private val editText: EditText) : (String) -> Unit {

    override fun invoke(text: String) {
        // Skipping equal text avoids resetting the cursor and firing text watchers again.
        if (editText.editableText.toString() != text) {
            editText.setText(text)
        }
    }
}
