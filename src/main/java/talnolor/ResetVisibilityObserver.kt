package talnolor

import android.view.View
import de.talnolor.ui.view.OptionDescriptionView

/** Shows the reset button of the options description while options can be reset. */
class ResetVisibilityObserver(private val kind: Int, private val view: OptionDescriptionView) : (Any?) -> Unit {
    override fun invoke(visible: Any?) = view.setResetButtonVisibility(if (visible == true) View.VISIBLE else View.GONE)
}
