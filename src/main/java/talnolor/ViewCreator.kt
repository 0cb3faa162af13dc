/*
 * A no-argument function in which kind selects the action on the fragment. Kind 0 resets the
 * filter view model's transport list to an empty map and posts a ConnectionUpdater request,
 * returning Unit. Kind 1 builds a CardFactory and returns the result of invoking it. Any other
 * kind returns a new ConnectionRequestViewModel2. The source must be the matching fragment type,
 * or the cast throws ClassCastException.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

class ViewCreator(
    @JvmField val source: TalnolorFragment, @JvmField val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val viewModel = (source as ConnectionOverviewFragment).filterViewModel
                viewModel.transportList.setValue(
                    MapUtil.getEmptyMap()
                )
                val proxy = ConnectionUpdater(null, true)
                viewModel.updateRequests.post(proxy)
                Unit
            }

            1 -> CardFactory(source as NavigationDetailsFragment, kind)()

            else -> (ConnectionRequestViewModel2((source as TaxiBookingFragment).requireContext()))
        }
    }
}
