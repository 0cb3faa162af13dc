/*
 * Handles search button presses on the train search screen: it reads the request params, rejects
 * an empty pattern with a long toast, and otherwise opens an overview fragment whose arguments
 * carry the params and the offline flag.
 */
package talnolor

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import de.talnolor.android.R
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.UiUtils

class SearchActionHandler(private val fragment: Fragment) : OnlineOfflineSearchButton.SearchListener {
    override fun onSearchRequested(isOffline: Boolean) {
        // The fragment must be the train search form TrainSearchScreen, or this cast throws.
        val screen = (fragment as TrainSearchScreen)
        val params = screen.searchViewModel().requestParams()
        // An empty pattern stops here, and no fragment is shown.
        if (params.pattern.isEmpty()) {
            UiUtils.showToast(screen.requireContext(), screen.getString(R.string.haf_incomplete_input), Toast.LENGTH_LONG)
        } else {
            val trainSearchRequest = TrainSearchOverviewFragment().apply {
                val bundle = Bundle()
                // Params travel as a JSON parcel under "request_params", serialized with the
                // JourneyMatchRequestParams serializer.
                bundle.putParcelable(
                    "request_params",
                    JsonParcel(JsonParcel.Payload.FromSerializableX(params, JourneyMatchRequestParams.serializer()))
                )
                bundle.putBoolean("offline", isOffline)
                arguments = bundle
            }

            FragmentNavigator.of(screen)
                .show(trainSearchRequest, 7)
        }
    }
}
