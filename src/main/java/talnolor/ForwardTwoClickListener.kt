/*
 * Moves the time picker to the current time plus a preset number of minutes, then refreshes the
 * picker.
 */
package talnolor

import android.view.View
import de.talnolor.common.R
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

/** The time picker's preset 2: now plus the minutes of haf_values_datetime_forward's entry 1. */
class ForwardTwoClickListener(val picker: HafTimePickerDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Index 1 is the array's second entry, so the array must hold at least two values.
        val minutes = v.resources.getIntArray(R.array.haf_values_datetime_forward)[1]
        picker.dateTime = DateTimeUtils.now().plus(minutes, DateTimeUnit.MINUTE).toDateTime(TimeZone.currentSystemDefault()).time
        // Must follow the assignment so the picker shows the new dateTime.
        picker.updateTimePicker()
    }
}
