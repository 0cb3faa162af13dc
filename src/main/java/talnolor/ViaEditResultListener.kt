package talnolor

import android.content.Context
import android.os.Bundle
import de.talnolor.ui.planner.screen.ViaEditScreen
import de.talnolor.utils.getLocation

class ViaEditResultListener(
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
        val location = locResult.getLocation("LocationSearch.ResultLocation")
        val viewModel = viaEditScreen.viewModel
        // The location is applied to the current params, or to an all-null request when there
        // are none: 100 is the start, 200 the target, 300 plus an index that via. The result is
        // then pushed back through postParams.
        val request = viewModel.requestParams.value ?: NavigationConfig(null, null, null)
        viewModel.postParams(
            when {
                resultId == 100 -> request.copy(start = location)
                resultId == 200 -> request.copy(target = location)
                resultId >= 300 -> request.withVia(resultId - 300, location)
                else -> request
            }
        )
    }
}
