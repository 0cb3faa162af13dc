/*
 * Handles a click in one of two ways chosen by type. Type 0 opens a DateTimePicker on a
 * KidsAppOverviewScreen, seeded from its NavigationConfig and answered by an
 * OverviewResultHandler. Any other value records a tracking event on a StationTableRequestFragment
 * and updates its shared settings with MultiActionFunction(2).
 */
package talnolor

import android.view.View
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils

class RequestTimeClickListener(
    @JvmField val fragment: TalnolorFragment,
    @JvmField val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Each branch casts fragment to the class it expects, so a mismatched type and
                // fragment throws ClassCastException.
                val kidsAppQueryOverviewScreen = fragment as KidsAppOverviewScreen
                val navigationConfig = kidsAppQueryOverviewScreen.viewModel.requests.config as NavigationConfig
                // Without a chosen time the picker starts at the current time
                val dateTime = navigationConfig.dateTime ?: DateTimeUtils.nowAsSystemDateTime()
                DateTimePicker(kidsAppQueryOverviewScreen.requireActivity(), dateTime, navigationConfig.flag, OverviewResultHandler(kidsAppQueryOverviewScreen)).show()
            }
            else -> {
                val stationTableRequestFragment = fragment as StationTableRequestFragment
                Webbug.trackEvent("stationboard-now-pressed")
                stationTableRequestFragment.sharedSettings.update(MultiActionFunction(2))
            }
        }
    }
}
