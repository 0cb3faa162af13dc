package talnolor

import android.content.DialogInterface
import kotlinx.datetime.LocalTime

/** The time picker's OK button: the picked hour and minute go to the dialog's result handler. */
class TimeConfirmListener(val picker: HafTimePickerDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        picker.dateTime = LocalTime(picker.timePicker.hour, picker.timePicker.minute)
        picker.resultHandler.onTimePicked(picker.dateTime)
    }
}
