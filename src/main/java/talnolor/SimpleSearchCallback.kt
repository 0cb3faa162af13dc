package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.home.view.HomeModuleSimpleSearchView
import de.talnolor.utils.getLocation

/**
 * The answer of the simple search module's location search: the place picked becomes the start
 * (request id 100) or the target (200) of the module's request, and the trip planner opens with it.
 */
class SimpleSearchCallback(
    private val view: HomeModuleSimpleSearchView,
    private val request: ConnectionRequest2
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("LocationSearch.Canceled")) return
        val location = result.getLocation("LocationSearch.ResultLocation") ?: return
        val builder = ConnectionRequest2.Builder(request)
        if (result.getSerializable("LocationSearch.ResultId") == 200) builder.setTarget(location) else builder.setStart(location)
        val screenBuilder = ConfigurableScreen.Builder()
        screenBuilder.request = builder.build()
        screenBuilder.show(view.navigator)
    }
}
