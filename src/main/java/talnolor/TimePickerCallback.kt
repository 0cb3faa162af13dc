package talnolor

import android.view.ViewGroup
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

/**
 * Hands the time picked for the push interval, on today's date, to [onSelected] with the screen's
 * state, then shows the changed interval on the screen's buttons.
 */
class TimePickerCallback(
    private val onSelected: (TimePickerState, LocalDateTime) -> Unit,
    private val fragment: PushIntervalFragment,
    private val content: ViewGroup
) : TimePickerResultHandler {
    override fun onTimePicked(time: LocalTime) {
        onSelected(fragment.getViewModel(), LocalDateTime(DateTimeUtils.nowAsSystemDateTime().date, time))
        fragment.setupIntervalButtons(content)
    }
}
