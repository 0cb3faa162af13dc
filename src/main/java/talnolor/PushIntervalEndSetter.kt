/*
 * Sets the end time of an interval push subscription from the picked time. The allowed interval
 * comes from remote config and defaults to 120 minutes.
 */
package talnolor

import de.talnolor.data.IntervalPushAbo
import kotlinx.datetime.LocalDateTime

class PushIntervalEndSetter : Function2<TimePickerState, LocalDateTime, Unit> {
    override fun invoke(state: TimePickerState, time: LocalDateTime) {
        val abo = state.subscription
        // Subscriptions of any other type are left unchanged.
        if (abo is IntervalPushAbo) {
            abo.setIntervalEnd(
                DateTimeFormats.toCalendar(time),
                FeatureFlags.instance.config.getInt("PUSH_MAX_INTERVALL_MINUTES", 120),
                5
            )
        }
    }
}
