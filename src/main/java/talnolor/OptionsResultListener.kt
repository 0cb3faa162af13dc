package talnolor

import android.os.Bundle
import de.talnolor.utils.getRequestParams

/** Takes the request that the planner's options or via screen sends back into the planner. */
class OptionsResultListener(private val actions: ConnectionRequestFragment) : BundleRestorer {
    override fun onResult(result: Bundle, requestKey: String) {
        result.getRequestParams<NavigationConfig>("de.talnolor.fragmentresults.RQ_PARAMS")?.let {
            actions.requestHolder.update(it)
        }
    }
}
