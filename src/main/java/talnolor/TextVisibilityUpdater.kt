/*
 * Shows the request and header views only for non-null, non-empty text and always copies the text
 * into the header, so blank text hides both views.
 */
package talnolor

import android.widget.TextView
import de.talnolor.utils.ViewUtils

class TextVisibilityUpdater(val binding: LogDetailsRequestFragment) : (CharSequence?) -> Unit {

    override fun invoke(text: CharSequence?) {
        val hasText = text != null && text.isNotEmpty()
        ViewUtils.setVisible(binding.requestLazy.value as TextView?, hasText)
        val headerTextView = binding.headerLazy.value as TextView?
        ViewUtils.setVisible(headerTextView, hasText)
        headerTextView?.text = text
    }
}
