package talnolor

import android.content.DialogInterface

/** The date/time picker's OK: the picked day with the time set in its time picker goes to its result handler. */
class ConfirmButtonListener(private val picker: DateTimePicker) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        picker.timePicker?.let {
            picker.selectedDateTime = DateTimeFactory.create(picker.selectedDateTime.date, it.hour, it.minute)
        }
        picker.resultHandler.onResult(picker.selectedDateTime, picker.departure)
    }
}

/** The date/time picker's cancel: the dialog closes and nothing is chosen. */
class CancelButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
