package talnolor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import de.talnolor.ui.view.ErasableEditText

/**
 * Shows the erase button while the field holds text; the field's end padding makes room for it
 * then and goes back to the original padding when the field is empty.
 */
class ClearButtonWatcher(private val view: ErasableEditText, private val rightPadding: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val field = view.inputField
        val button = view.eraseButton
        if (s.isNullOrEmpty()) {
            button.visibility = View.GONE
            field.setPaddingRelative(field.paddingStart, field.paddingTop, rightPadding, field.paddingBottom)
        } else {
            button.visibility = View.VISIBLE
            field.setPaddingRelative(field.paddingStart, field.paddingTop, rightPadding + button.width, field.paddingBottom)
        }
    }
}
