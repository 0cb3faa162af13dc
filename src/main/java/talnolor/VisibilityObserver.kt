package talnolor

import android.view.View
import de.talnolor.utils.ViewUtils

/**
 * Shows the view only when the observed value is true; null or false hides it.
 */
class VisibilityObserver(val view: View) : (Boolean?) -> Unit {
    override fun invoke(buttonActivated: Boolean?) {
        ViewUtils.setVisible(view, true == buttonActivated)
    }

}
