/*
 * Handles a click by label: 0 calls onPrevious on the adapter's listener, if it has one; any other
 * label treats listener3 as the search screen and opens a picker seeded from its view model date,
 * with the screen's filter flags choosing the kind of dialog.
 */
package talnolor

import android.view.View

class ClickHandler5(val label: Int, val listener3: Any?) : View.OnClickListener {

   override public fun onClick(v: View?) {
        when (label) {
            0 -> (listener3 as NavigateAdapter).listener?.onPrevious()
            else -> {
                val screen = listener3 as TariffSearchScreen
                // With no date in the view model, DateTime(0) is used, so every picker gets a
                // start value.
                val dateTime = screen.viewModel.date.value ?: DateTime(0)

                // Both flags set gives a time-only dialog; showTime alone gives a combined
                // date-time picker with departure and arrival hidden.
                if (screen.filter.showTime && screen.filter.hideDate) {
                    val context = screen.requireContext()
                    val hm = dateTime.toLocalDateTime().time
                    HafTimePickerDialog(context, hm, TimePickedListener(screen)).show()
                } else if (screen.filter.showTime) {
                    val context = screen.requireContext()
                    val dtm = dateTime.toLocalDateTime()
                    DateTimePicker(context, dtm, true, DateTimePickedListener(screen)).also { picker ->
                        picker.departureVisible = false
                        picker.arrivalVisible = false
                        picker.refreshViews()
                        picker.dateRangeEnd = screen.filter.dateOffsetMax
                        picker.dateRangeStart = screen.filter.dateOffsetMin
                    }.show()
                } else {
                    val context = screen.requireContext()
                    val dialog = DatePickerDialogHelper(context,
                        dateTime.toLocalDateTime().date,
                        DatePickedListener(screen)
                    )

                    // The date-only dialog is bounded by the same filter offsets as the date-time
                    // picker.
                    dialog.maxOffsetDays = screen.filter.dateOffsetMax
                    dialog.minOffsetDays = screen.filter.dateOffsetMin
                    dialog.show()
                }
            }
        }
    }
}
