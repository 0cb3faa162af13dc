/*
 * Picks its behavior by kind: 0 shows a nullable Text argument in the payload TextView; other
 * kinds ignore the argument and invoke the payload as a LocationSearchEnabledCheck.
 */
package talnolor

import android.widget.TextView
import de.talnolor.utils.Text

class TextOrActionHandler(private val kind: Int, private val payload: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val text = value as Text?
                text?.let {
                    val view: TextView = payload as TextView
                    // The Text is resolved against the view's own context.
                    view.setText(text.get(view.context))
                }
            }

            else -> {
                (payload as LocationSearchEnabledCheck).invoke()
            }
        }
    }
}
