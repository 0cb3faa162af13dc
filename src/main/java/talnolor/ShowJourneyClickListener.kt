/*
 * On click, opens a time picker dialog with the given time, passing its result to
 * TimePickerResultHandler for the fragment.
 */
package talnolor

import android.view.View

class ShowJourneyClickListener(
	private val fragment: TimeSelectionFragment,
	private val time: Time?
) : View.OnClickListener {
	override fun onClick(v: View) {
		val selectedTime = time!!
		val ctx = fragment.requireContext()
		TalnolorTimePickerDialog(
			ctx,
			selectedTime, TimePickerResultHandler(fragment)
		).show()
	}
}
