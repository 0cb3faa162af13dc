package talnolor

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated

import com.google.android.material.snackbar.Snackbar

import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.history.History
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.ui.planner.screen.ViaEditScreen
import de.talnolor.utils.AccessibilityUtils
import de.talnolor.utils.AppUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.ResetTimeUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.getLocation
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.putRequestParams

import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.builtins.nullable

/**
 * Handles the actions of the connection request: selecting start and target,
 * opening the options and via screens and starting the search.
 */
class ConnectionRequestFragment @JvmOverloads constructor(
    val viewModel: ConnectionRequestViewModel2,
    val screen: TalnolorFragment,
    fragmentResultOwner: FragmentManager,
    var searchTrigger: MainConfig.SearchTrigger,
    activity: FragmentActivity,
    viewNavigation: TalnolorViewNavigation,
    val scope: String,
    val requestHolder: RequestHolder<NavigationConfig> = SearchRequestFactory.defaultRequestHolder,
) : PlannerActionsBase(
    activity,
    viewNavigation,
    fragmentResultOwner
), PlannerActions {

    var snackbar: Snackbar? = null

    /**
     * Lazy, so the permission checker is created only when the initial position is first
     * requested.
     */
    val permissionChecker = lazy { LocationPermissionChecker(appContext) }

    val lazyHolder = lazy { ResolveHandler() }

    val locationSelector = LocationFieldSelector(activity, requestHolder, resolveHandler())

    /**
     * All three request keys carry the scope, so two instances registered on the same result owner
     * receive only their own results.
     */
    val optionsRequestCode: String = "de.talnolor.fragmentrequest.options.$scope"
    val startLocationKey = "connectionStartLocationSelection$scope"
    val targetLocationKey = "connectionTargetLocationSelection$scope"

    var requestCallback: PlannerActionsBase.ValidationCallback = RequestCallback()

    /**
     * Hides/shows the "Via" button
     */
    val showViaButton = FeatureFlags.instance.getBoolean("SHOW_VIA_BUTTON_CONNECTION_REQUEST", false)

    /**
     * The start and target keys share one listener, which tells the fields apart by the result id
     * in the bundle rather than by the request key.
     */
    init {
        val locationSearchListener = LocationSearchListener()
        fragmentResultOwner.setFragmentResultListener(startLocationKey, screen, locationSearchListener)
        fragmentResultOwner.setFragmentResultListener(targetLocationKey, screen, locationSearchListener)
        fragmentResultOwner.setFragmentResultListener(optionsRequestCode, screen, OptionsResultListener(this))
        observeEvent(viewModel.searchTrigger, screen) { startRequest(false) }
        // The holder asks for the start or the target (after a reset, or after a request with a start only).
        observeEvent(requestHolder.inputRequest, screen) { field ->
            if (field == LocationOption.ORIGIN) {
                LocationSearchLauncher.openStartSelection(appContext, viewNavigation, requestHolder.current, true, startLocationKey)
            } else {
                LocationSearchLauncher.openTargetSelection(appContext, viewNavigation, requestHolder.current, requestHolder.current.start != null, targetLocationKey)
            }
        }
    }

    inner class ResolveHandler {
        fun onResolved() {
            onRequestPressed()
        }
    }

    /**
     * The same ResolveHandler instance is returned every time; it is created on first use.
     */
    fun resolveHandler(): ResolveHandler = lazyHolder.value

    /**
     * Sets the current position for the given location field (100 = start, 200 = target)
     * and requests a new position fix.
     */
    fun requestLocation2(mode: Int) {
        val location = LocationUtils.createCurrentPosition(appContext)
        // the start's own position asks for no search of the other field
        locationSelector.setLocation(mode, location, false)
        if (mode == 100 && AccessibilityUtils.isScreenReaderEnabled(
                activity
            )
        ) {
            locationSelector.focusedLocationId = mode
        }
        updateLoadingState()

        viewModel.setRequestTime(ResetTimeUtils.newResetTime(viewModel.requestParams.time))
        val locationService = LocationServiceFactory.getLocationService(appContext)
        locationService.requestLocation(LocationRequestFactory.currentPosition())
    }

    /**
     * Sets the loading state if the request is pending
     *
     * @param isLoading true, if the request is pending
     */
    override fun setLoadingState(isLoading: Boolean) {
        // Dropping pending messages cancels a delayed loading indicator posted by startRequest, so
        // a quick result does not switch the indicator back on.
        handler.removeCallbacksAndMessages(null)
        viewModel.loading.postValue(isLoading)
    }

    /** Start and target picked together (a request from the history tabs). */
    fun setLocations(origin: Location?, destination: Location?) {
        requestHolder.update(requestHolder.current.copy(start = origin, target = destination))
    }

    fun setVias(vias: List<Location>) {
        requestHolder.update(requestHolder.current.copy(vias = vias))
    }

    /** The request's time as a departure or an arrival time. */
    fun setTime(mode: RequestPresenter.TimeMode, time: LocalDateTime?) {
        requestHolder.update(requestHolder.current.copy(time = time, isDeparture = mode == RequestPresenter.TimeMode.DEPART))
    }

    /** Whether the search asks for the last connection that still lies ahead; the server reads it from the request's parameters. */
    fun setLastFuture(lastFuture: Boolean) {
        val current = requestHolder.current
        requestHolder.update(current.withParams(current.queryParams + ("lastFuture" to lastFuture)))
    }

    /** The trip the user is on (the latest one in the location history) becomes the start. */
    fun useMyTrainAsDeparture() {
        History.getLocationHistory().items.firstOrNull { it.location is LiveTrip }?.let {
            setLocations(it.location, requestHolder.current.target)
        }
    }

    /**
     * Uses the current position as start and clears the target.
     */
    fun updateCurrentPosition() {
        requestHolder.update(
            requestHolder.current.copy(
                start = LocationUtils.createCurrentPosition(appContext),
                target = null
            )
        )
    }


    /**
     * Handles the received location depending on the purpose.
     *
     * @param key  the identification of the location, either departure or arrival
     * @param location the requested location
     */
    override fun onLocationResult(key: Int, location: Location?) {
        locationSelector.setLocation(key, location)
        updateLoadingState()
    }

    inner class LocationSearchListener : BundleRestorer {
        override fun onResult(result: Bundle, requestKey: String) {
            // A result without an id is treated as the start field (100).
            val resultId = result.getInt(
                "LocationSearch.ResultId",
                100
            )
            // On cancel the field keeps its location, but focus and loading state are still
            // updated.
            if (!result.getBoolean("LocationSearch.Canceled", false)) {
                locationSelector.setLocation(
                    resultId,
                    result.getLocation("LocationSearch.ResultLocation")
                )
            }
            if (AccessibilityUtils.isScreenReaderEnabled(activity)) {
                locationSelector.focusedLocationId = resultId
            }
            updateLoadingState()
        }
    }

    /**
     * The header shows the holder's current request again (its start, vias, target and time) and
     * which of its fields is the current one.
     */
    fun refresh() {
        viewModel.refreshViaText()
        updateLoadingState()
    }

    /**
     * Publishes whether the start (100) or the target field is the current one.
     */
    fun updateLoadingState() {
        // Any id other than 100 counts as the target, so the focused and selected flags of both
        // fields are always opposite.
        val isStartFocused = locationSelector.focusedLocationId == 100
        viewModel.startFieldFocused.postValue(isStartFocused)
        viewModel.startFieldSelected.postValue(isStartFocused)
        val isTargetFocused = !isStartFocused
        viewModel.targetFieldFocused.postValue(isTargetFocused)
        viewModel.targetFieldSelected.postValue(isTargetFocused)
    }

    /**
     * Reacts to the search trigger: asks for a missing target or start, or starts the request.
     */
    fun onRequestPressed() {
        // Only the ordinal is compared, so reordering the SearchTrigger constants changes which
        // branch runs.
        when (searchTrigger.ordinal) {
            0 -> {
                // nothing to do for this trigger
            }

            2 -> {
                val requestParams = requestHolder.current
                when {
                    // A missing target is asked for before the start, even when both are missing.
                    requestParams.target == null -> {
                        val hasStart = requestParams.start != null
                        Webbug.trackEvent("tripplanner-destination-pressed")
                        LocationSearchLauncher.openTargetSelection(appContext, viewNavigation, requestHolder.current, hasStart, targetLocationKey)
                    }
                    // a current position start is only usable with permission and an enabled location service
                    requestParams.start?.takeUnless {
                        it.type == LocationType.CURRENT_POS &&
                            !(LocationPermissionChecker(appContext).areAllPermissionsGranted() &&
                                LocationServiceFactory.getLocationService(appContext).isLocationServiceEnabled())
                    } == null -> {
                        Webbug.trackEvent("tripplanner-origin-pressed")
                        LocationSearchLauncher.openStartSelection(appContext, viewNavigation, requestHolder.current, true, startLocationKey)
                    }
                    else -> startRequest(false)
                }
            }

            else -> {
                // With the flag on, which it is by default, a current position start returns here
                // without a search.
                if (requestHolder.current.start?.type == LocationType.CURRENT_POS &&
                    FeatureFlags.instance.getBoolean("REQUEST_RESOLVE_CURRENT_POS_INSTANTLY", true)
                ) return

                startRequest(false)
            }
        }
    }

    /**
     * Opens the connection options screen with the current request parameters.
     */
    fun onOptionsPressed() {
        Webbug.trackEvent("tripplanner-options-pressed")

        // The snackbar is dismissed before navigating, so it does not stay over the options
        // screen.
        snackbar?.dismiss()
        snackbar = null

        val requestParams = requestHolder.current
        val optionsScreen = ConnectionOptionsScreen().apply {
            arguments = Bundle().apply {
                putRequestParams("de.talnolor.arguments.INITIAL_RP", requestParams)
                putParcelable(
                    "de.talnolor.arguments.UI_GROUP",
                    JsonParcel(JsonParcel.Payload.FromSerializableX(null, OptionsUiGroup.serializer().nullable))
                )
                putString("de.talnolor.fragmentarguments.RQ_CODE", optionsRequestCode)
            }
        }
        viewNavigation.navigate(optionsScreen, 7)
    }

    /**
     * Shows the via selection
     * in the connection request results (i.e., entering via stations in addition to regular from and to station).
     */
    fun onViaPressed() {
        Webbug.trackEvent("journey-planner-via")
        val viaEditScreen = ViaEditScreen().apply {
            arguments = bundleOf(
                "de.talnolor.fragmentarguments.RQ_CODE" to optionsRequestCode
            )
        }
        viewNavigation.navigate(viaEditScreen, 7)
    }

    fun updateConnectionOptions() {
        // The profile selection is cleared only when options profiles are enabled.
        if (MainConfig.instance.getBoolean("CONN_OPTIONS_PROFILES", false)) {
            OptionsProfileFactory.getInstance().selectProfile(null)
        }

        val requestParams = requestHolder.current
        // With the via button hidden, stored vias are dropped, so they cannot affect a request the
        // user cannot edit.
        val vias = if (showViaButton) requestParams.vias else emptyList()
        // Only start, target, time and departure flag are carried over; every other option gets
        // its default.
        requestHolder.update(
            NavigationConfig(
                requestParams.start,
                requestParams.target,
                requestParams.time,
                requestParams.isDeparture,
                vias = vias
            )
        )
    }

    fun requestInitialPosition() {
        if (permissionChecker.value.areAllPermissionsGranted() && AppUtils.isGPSEnabled(appContext)) {
            val currentParameter = requestHolder.current

            // Current position for 'from'
            if (MainConfig.instance.getRequestInitCurrentPosMode() != MainConfig.RequestInitCurrentPosMode.ON_DEMAND
                || currentParameter.start != null
                || currentParameter.target != null
            ) {
                if (currentParameter.start?.type == LocationType.CURRENT_POS) {
                    requestLocation2(100)
                }
            } else {
                requestLocation2(100)
            }

            // Current position for 'to'
            if (currentParameter.target?.type == LocationType.CURRENT_POS) {
                requestLocation2(200)
            }
        }
    }

    /**
     * Starts the connection request in a background thread.
     */
    fun startRequest(force: Boolean) {
        Webbug.trackEvent("tripplanner-request-triggered", Webbug.ParamPair("type", "initial"))
        val requestParams = requestHolder.current
        // The callback is captured before the old request is cancelled, so a later change to
        // requestCallback does not affect this request.
        val callback = requestCallback
        cancelRequestValidation()
        val permissionsRequest = screen.getPermissionsRequest()
        val listener = RequestValidatorCallback(appContext, force, callback)
        val requestTask = RoutePlanTask(
            activity,
            screen,
            viewNavigation,
            permissionsRequest,
            fragmentResultOwner,
            requestParams,
            listener
        )
        // shows the loading state only if the request takes longer
        handler.postDelayed(LoadingIndicatorRunnable(this), 300L)
        // The task runs on a plain thread; results come back through the listener.
        requestValidator = requestTask
        Thread(requestTask).start()
    }

    /**
     * Opens the connection overview on top (with its arguments: the group configurations when the
     * online search groups its connections) and hands it the request to search once it is created.
     */
    suspend fun showConnectionResults(requestParams: NavigationConfig, force: Boolean) {
        val overview = ConnectionOverviewFragment()
        overview.arguments = ConnectionOverviewFragment.createArguments()
        viewNavigation.navigate(overview, 7)
        overview.lifecycle.withCreated {
            overview.overviewViewModel.search(requestParams, force)
        }
    }

    inner class RequestCallback : PlannerActionsBase.ValidationCallback {
        override fun onSuccess(requestParams: NavigationConfig, force: Boolean) {
            requestHolder.update(requestParams)
            // An open result screen runs the search itself instead of a new result screen being
            // opened.
            val resultScreen = viewNavigation.currentScreen() as? ConnectionOverviewFragment
            if (resultScreen != null) {
                resultScreen.overviewViewModel.search(requestParams, force)
            } else {
                screen.lifecycleScope.launch {
                    showConnectionResults(requestParams, force)
                }
            }
        }

        override fun onError(requestParams: NavigationConfig, message: String?) {
            // The parameters are stored even on failure, so the user's input is kept.
            requestHolder.update(requestParams)
            if (message != null) {
                UiUtils.showToast(appContext, message, 1)
            }
        }
    }

}
