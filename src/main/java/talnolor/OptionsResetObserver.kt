package talnolor

import de.talnolor.ui.view.OptionDescriptionView

/** Writes the options description's text into the planner header's description view. */
class OptionsResetObserver(private val kind: Int, private val view: OptionDescriptionView) : (Any?) -> Unit {
    override fun invoke(text: Any?) = view.setDescriptionText(text as CharSequence?)
}
