/*
 * Shows a time picker dialog that starts at a given time, or at the current time, and hands the
 * confirmed choice to a result handler. show builds the content view, binds the picker and the
 * optional preset buttons, and wires OK to a confirm listener. updateTimePicker copies dateTime
 * into the picker, so it needs show to have set timePicker first. The preset and confirm listeners
 * get the dialog itself, so they can read and change dateTime and refresh the picker.
 */
package talnolor

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ViewUtils
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

class HafTimePickerDialog(
    val context: Context,
    dateTime: LocalTime?,
    val resultHandler: TimePickerResultHandler
) {

    @JvmField
    var dateTime: LocalTime
    /**
     * This is set only in show, so any earlier access, for example through updateTimePicker,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var timePicker: TimePicker

    init {
        // Without a given time the dialog starts at the current time
        this.dateTime = dateTime ?: DateTimeUtils.nowAsSystemDateTime().toTime()
    }

    fun show() {
        val dialogBuilder = AlertDialog.Builder(context)

        val contentView = LayoutInflater.from(context).inflate(
            R.layout.haf_timepicker_dialog, null
        ) as ViewGroup
        timePicker = contentView.findViewById(R.id.picker_time)
        // Whether the picker uses the 12- or 24-hour layout comes from the app config.
        timePicker.setIs24HourView(MainConfig.instance.use24HourFormat())
        updateTimePicker()

        // The preset buttons stay hidden and unwired unless this config flag is true, and it
        // defaults to false.
        val showNow = MainConfig.instance.getBoolean("PUSH_INTERVAL_SHOW_TIME_PRESETS", false)
        ViewUtils.setVisible(contentView.findViewById<View>(R.id.picker_time_presets), showNow)
        if (showNow) {
            contentView.findViewById<View>(R.id.button_datetime_forward_1).setOnClickListener(NowClickListener(this))
            contentView.findViewById<View>(R.id.button_datetime_forward_2).setOnClickListener(ForwardTwoClickListener(this))
            contentView.findViewById<View>(R.id.button_datetime_forward_3).setOnClickListener(ForwardThreeClickListener(this))
        }

        dialogBuilder.setView(contentView)
        dialogBuilder.setPositiveButton(R.string.haf_ok, TimeConfirmListener(this))
        // Cancel has no listener, so it only closes the dialog and leaves dateTime as it was.
        dialogBuilder.setNegativeButton(R.string.haf_cancel, null)

        val dialog: Dialog = dialogBuilder.create()
        dialog.show()
    }

    fun updateTimePicker() {
        timePicker.minute = dateTime.value.minute
        timePicker.hour = dateTime.value.hour
    }

}

/** The dialog reads the wrapped time of the other version's Time2 as value: here the time itself. */
val LocalTime.value: LocalTime
    get() = this

/** The time of day of a date and time. */
fun LocalDateTime.toTime(): LocalTime = time
