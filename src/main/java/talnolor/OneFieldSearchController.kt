/*
 * Runs a free-text search and sends its first result to a screen. Spoken text comes back through
 * the launcher registered at construction: OneFieldSearchResultCallback launches loadAndShow in
 * the activity's lifecycle scope. loadAndShow makes the network call on the IO dispatcher and then
 * acts back on the caller's dispatcher. It opens the trip planner with auto-start for a
 * ConnectionRequest2, or the station board for a TripRequestParams starting at a station.
 * Otherwise it shows a no-result toast, or an error dialog if the call failed.
 */
package talnolor

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils
import de.talnolor.utils.toRequestError
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneFieldSearchController(
    val activity: FragmentActivity,
    val viewNavigation: TalnolorViewNavigation,
    activityResultCaller: ActivityResultCaller
) {
    /**
     * Registration happens in the constructor, so the controller must be created before the caller
     * is started, as ActivityResultCaller requires.
     */
    val activityLauncher: ActivityResultLauncher<Void?> = activityResultCaller.registerForActivityResult(
        SpeechSearchContract(),
        OneFieldSearchResultCallback(this)
    )

    /**
     * Searches the text through the HCI one-field search and opens what it finds: a trip request in
     * the trip planner, which starts the search, or a stop's board request on the station board.
     */
    suspend fun loadAndShow(query: String) {
        // The search runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            // runCatching turns any thrown failure into a Result, so the error branch below shows
            // a dialog instead of the coroutine failing.
            runCatching {
                HciRequestService(ApiClientFactory.createConfiguration(activity), ApiClientFactory.createHttpClient())
                    .fetchConnections(query, null, null)
            }
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            val list = result.getOrThrow()
            // Returns without feedback when viewNavigation reports empty, even if results were
            // found.
            if (viewNavigation.isEmpty()) {
                return
            }
            val firstResult = list.firstOrNull()
            val navigation = viewNavigation
            if (firstResult is ConnectionRequest2) {
                val builder = ConfigurableScreen.Builder()
                builder.request = firstResult
                builder.options.setAutoStartSearch(true)
                builder.show(navigation)
            } else if (firstResult is TripRequestParams) {
                // A TripRequestParams whose start is not a station is dropped without a toast.
                if (firstResult.startLocation?.type == LocationType.STATION) {
                    StationTableNavigator.show(navigation, firstResult, true, false, false)
                }
            } else {
                // Also reached for an empty result list, since firstOrNull then yields null.
                UiUtils.showToast(activity, R.string.haf_no_result, 1)
            }
        } else {
            AlertDialog.Builder(activity)
                .setTitle(R.string.haf_error_caption)
                .setMessage(ErrorMessageFormatter.formatErrorForOutput(activity, error.toRequestError()))
                .setPositiveButton(R.string.haf_ok, null)
                .show()
        }
    }
}

/** The one-field search's spoken text: a recognised text is searched as a typed one. */
class OneFieldSearchResultCallback(private val controller: OneFieldSearchController) : ActivityResultCallback<String?> {
    override fun onActivityResult(result: String?) {
        // Null or blank recognition results start no search.
        if (result.isNullOrBlank()) return
        controller.activity.lifecycleScope.launch { controller.loadAndShow(result) }
    }
}
