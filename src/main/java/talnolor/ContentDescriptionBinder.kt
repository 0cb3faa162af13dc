/*
 * Puts a Text, resolved with the view's context, into the view's content description; a null Text
 * clears it.
 */
package talnolor

import android.view.View
import de.talnolor.utils.Text

class ContentDescriptionBinder(@JvmField val view: View) : (Text?) -> Unit {

    override fun invoke(text: Text?) {
        view.contentDescription = text?.get(view.context)
    }
}
