package talnolor

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Accepts the weekdays chosen on the weekday screen: hands them back to the screen that opened it
 * (as the result "PushWeekdayChoiceScreen.weekdaySelection") and goes back to it.
 */
class WeekdayAcceptListener(private val screen: PushWeekdayChoiceScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        val key = "PushWeekdayChoiceScreen.weekdaySelection"
        screen.setFragmentResult(key, bundleOf(key to screen.selectedDays.copyOf()))
        FragmentNavigator.getNavigator(screen).pop()
    }
}
