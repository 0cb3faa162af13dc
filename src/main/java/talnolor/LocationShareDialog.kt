/*
 * Builds a dialog that shows a location's name and an optional share time, which the user can pick
 * or clear. The constructor inflates the layout, rounds the given time and wires the buttons to
 * listener objects that receive this dialog. updateTime is the one place that sets the time field,
 * and it keeps the time text and the delete button in step with that field.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.material.BottomSheetUtils
import de.talnolor.utils.toEpochMilliseconds
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime

class LocationShareDialog(
    val activity: FragmentActivity,
    val location: Location,
    initialTime: LocalDateTime?
) : com.google.android.material.bottomsheet.b(R.style.HaConTheme_BottomSheet, activity) {
    var time: LocalDateTime? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.haf_share_location_dialog, null)

        view.findViewById<TextView?>(R.id.location_name)?.apply {
            text = location.name
        }

        val timeInput = view.findViewById<TextView?>(R.id.input_time)
        val deleteButton = view.findViewById<View?>(R.id.button_delete)

        // Round up to the next full half hour
        val roundedTime = if (initialTime != null) {
            // Example: 10:00 stays 10:00, 10:01 and 10:29 become 10:30, and 10:31 becomes 11:00.
            // Seconds are dropped first, so 10:00:45 stays 10:00. Subtracting one minute keeps
            // times already on a boundary in place, and half hours are counted in whole minutes
            // from the epoch.
            val millis = initialTime.toEpochMilliseconds(DateTimeZone.systemDefault())
            val minutes = (millis / 1000 / 60) - 1
            val roundedMinutes = minutes / 30 + 1
            TimeConverter.toDateTime(Instant.fromEpochMilliseconds(1000L * 60 * roundedMinutes * 30), DateTimeZone.systemDefault())
        } else {
            null
        }
        updateTime(roundedTime, timeInput, deleteButton)
        timeInput?.setOnClickListener(PickerClickListener(this, timeInput, deleteButton))
        deleteButton?.setOnClickListener(TextClickListener(this, timeInput, deleteButton))

        view.findViewById<View?>(R.id.button_close)?.setOnClickListener(DismissListener(this))
        view.findViewById<View?>(R.id.button_share)?.setOnClickListener(DismissAndShowListener(this))

        BottomSheetUtils.setContentViewAndAdjustHeight(this, view)
    }

    /**
     * Stores the date in time and shows it formatted with haf_datetime_format from its date and
     * time parts, or shows blank text when the date is null. The delete button is visible only
     * while a date is set.
     */
    fun updateTime(date: LocalDateTime?, timeInput: TextView?, deleteButton: View?) {
        time = date
        timeInput?.apply {
            text = if (date != null) {
                context.getString(
                    R.string.haf_datetime_format,
                    DateTimeFormatter.getDateString(date.getDate(), context),
                    DateTimeFormatter.getTimeString(date.getTime(), context)
                )
            } else {
                ""
            }
        }

        deleteButton?.apply { ViewUtils.setVisible(this, date != null) }
    }
}
