package talnolor

import android.view.View
import android.view.ViewGroup
import de.talnolor.data.IntervalPushAbo

/**
 * Opens the push interval's begin time picker; the picked time becomes the interval's begin
 * (the counterpart of [MapClickListener]'s end picker with [PushIntervalEndSetter]).
 */
class IntervalBeginClickListener(
    private val fragment: PushIntervalFragment,
    private val content: ViewGroup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val abo = fragment.getViewModel().subscription as? IntervalPushAbo
        PushIntervalFragment.showTimePicker(fragment, content, abo?.intervalBegin?.toFields()) { state, time ->
            // The configured maximum interval falls back to 120 minutes when the key is not set.
            (state.subscription as? IntervalPushAbo)?.setIntervalBegin(
                DateTimeFormats.toCalendar(time),
                FeatureFlags.instance.config.getInt("PUSH_MAX_INTERVALL_MINUTES", 120),
                5
            )
        }
    }
}
