package talnolor

import de.talnolor.ui.draganddrop.view.RequestInputField

/** Writes the start's text into the planner's start field. */
class StartInputObserver(private val kind: Int, private val input: RequestInputField) : (Any?) -> Unit {
    override fun invoke(text: Any?) = input.setText(text as CharSequence?)
}
