/*
 * Each observed event replaces the button's click listener with a new CurrentPositionClickListener
 * wrapping the given handler.
 */
package talnolor

import android.widget.Button

class ButtonClickBinder(
	private val button: Button,
	private val listener: ClickHandler4
) : Observer<ButtonEvent> {
	override fun onChanged(event: ButtonEvent) {
		val clickListener = CurrentPositionClickListener(listener)
		button.setOnClickListener(clickListener)
	}
}
