package talnolor

import android.content.Context
import android.os.Bundle
import de.talnolor.ui.planner.screen.ViaEditScreen
import de.talnolor.utils.getLocation

class LocationSearchResultHandler(
    private val viaEditScreen: ViaEditScreen,
    private val context: Context
) :
    Function2<String, Bundle, Unit> {
    override fun invoke(key: String, locResult: Bundle) {
        if (locResult.getBoolean("LocationSearch.Canceled")) {
            return  // Nothing to apply when the search was canceled
        }
        // This is -1 when the bundle holds no result id.
        val resultId = locResult.getInt("LocationSearch.ResultId", -1)
        val location = getLocation(locResult, "LocationSearch.ResultLocation")
        val viewModel = viaEditScreen.viewModel
        // The location is applied to a holder built from the current config, or from an all-null
        // config when state has no value. The result is then pushed back through updateConfig.
        val requestHolder = RequestHolder(viewModel.state.value ?: NavigationConfig(null, null, null))
        LocationSelector(context, requestHolder, null).setLocation(resultId, location)
        viewModel.updateConfig(requestHolder.value)
    }
}
