/*
 * Shows the view only for non-null text and sets that text. Null hides the view and leaves its old
 * text.
 */
package talnolor

import android.widget.TextView
import de.talnolor.utils.ViewUtils

class TextVisibilityCallback(val view: TextView) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        ViewUtils.setVisible(view, text != null)
        text?.let { view.setText(it) }
    }
}
