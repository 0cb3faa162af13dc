/*
 * Handles picks from a take-me-there list. With location permissions granted and the location
 * service on, a pick requests a connection from the current position to the picked place.
 * Otherwise it opens a location search screen for choosing a start, and
 * LocationSearchResultListener starts the request from that screen's result. Every pick is also
 * saved to the search history on a background coroutine. The secondary constructor defaults the
 * search mode to SEARCH_KEEP_TIME, and construction registers a lifecycle observer on the given
 * owner.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.getLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TakeMeThereActionHandler(
    val context: Context,
    val scope: TalnolorViewNavigation,
    lifecycleOwner: LifecycleOwner,
    @JvmField val fragmentManager: FragmentManager,
    val config: MainConfig.SearchMode
) : TakeMeThereView.ItemClickListener {

    constructor(context: Context, fragmentManager: FragmentManager, scope: TalnolorViewNavigation, lifecycleOwner: LifecycleOwner) : this(
        context,
        scope,
        lifecycleOwner,
        fragmentManager,
        MainConfig.SearchMode.SEARCH_KEEP_TIME
    )

    init {
        lifecycleOwner.lifecycle.addObserver(
            TakeMeThereLocationObserver(this, lifecycleOwner)
        )
    }

    val historyRecorder = SearchClusterContext(context)
    override fun onItemClick(v: View?, smartLocationCandidate: SmartLocationCandidate) {
        // Both checks must pass; otherwise a candidate with a location goes to the search screen,
        // and one without a location starts nothing.
        if (LocationPermissionChecker(context).areAllPermissionsGranted()
            && LocationServiceFactory.getLocationService(context).isLocationServiceEnabled()
        ) {
            startRequest(LocationUtils.createCurrentPosition(context), smartLocationCandidate.location)
        } else {
            smartLocationCandidate.location?.let { candidate ->
                val encodedLocation = LocationCodec.encodeLocation(candidate, false)
                val screen = LocationSearchScreen()
                val inputParams = SearchInputParams()
                inputParams.hint = context.getString(R.string.haf_hint_start)
                inputParams.showCurrentPosition = true
                inputParams.showMap = true
                SearchFragmentArguments.put(
                    screen,
                    inputParams,
                    "takeMeThereLocationStarter",
                    encodedLocation
                )
                scope.show(screen, 7)
            }
        }
        // Runs for either branch, on a scope bound to no lifecycle, so saving continues after the
        // screen goes away.
        CoroutineScope(CoroutineDispatchers.background).launch {
            historyRecorder.saveCandidate(smartLocationCandidate)
        }
    }

    // The screens start the flow for a picked take-me-there entry under these names.
    fun start(v: View?, smartLocationCandidate: SmartLocationCandidate) = onItemClick(v, smartLocationCandidate)

    fun handle(smartLocationCandidate: SmartLocationCandidate) = onItemClick(null, smartLocationCandidate)

    fun startTakeMeThereFlow(smartLocationCandidate: SmartLocationCandidate) = onItemClick(null, smartLocationCandidate)

    inner class LocationSearchResultListener : BundleRestorer {
        override fun onFragmentResult(bundle: Bundle, requestKey: String) {

            // A canceled search starts nothing, and a result without a location is ignored too.
            if (bundle.getBoolean("LocationSearch.Canceled")) return

            val location = bundle.getLocation("LocationSearch.ResultLocation")
            val searchLocation =
                LocationCodec.parseLocation(bundle.getString("LocationSearch.ResultId"))
            if (location != null) {
                startRequest(location, searchLocation)
            }
        }
    }

    fun startRequest(takeMeThereLocation: Location?, searchLocation: Location?) {
        // With REQUEST_NOW_SETS_NOW_MODE on, which is the default, time stays null; otherwise the
        // current time is fixed when the request is built.
        val time =
            if (MainConfig.instance.getBoolean(
                    "REQUEST_NOW_SETS_NOW_MODE",
                    true
                )
            ) null else DateTimeUtils.nowAsSystemDateTime()
        // The start location comes first and the searched location second; from onItemClick these
        // are the current position and the picked candidate.
        val request = ConnectionRequest2(
            takeMeThereLocation,
            searchLocation,
            time
        )
        TakeMeThereRequestStarter.start(scope, request, config)
    }

}
