/*
 * Runs a dial screen where a trip is made by dragging items on a circular layout, and the
 * resulting request goes to validate. validate starts a ConnectionLocationResolver and shows a
 * waiting overlay after a short delay. The resolver answers through requestValidatorCallback. On
 * success, the app startup is awaited, the view model runs the request, client info is evaluated
 * and the screen navigates on. On interruption, handleError either shows a toast and resets the
 * dragged item or opens a location search whose result feeds applyLocations. Both callback paths
 * end in hideWaitingOverlay, and the view model's live data drives the dial items, busy state and
 * start location.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import de.talnolor.android.R
import de.talnolor.app.menu.actions.ShowEmergencyMenuAction
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.tooltip.Tooltip
import de.talnolor.ui.draganddrop.DragAndDropLayout
import de.talnolor.ui.view.CircularLayout
import de.talnolor.utils.ClientInfoUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialRequestScreen : TalnolorFragment() {

    private lateinit var dragAndDropLayout: DragAndDropLayout

    private val viewModel: DialRequestViewModel by viewModels()
    /**
     * Delayed job that shows the waiting overlay; kept so hideWaitingOverlay can wait on it before
     * hiding.
     */
    private var waitingOverlayController: Job? = null
    /**
     * Set to true by applyLocations once both locations have been handed to the view model.
     */
    private var startLocationChosen = false
    /**
     * Replaced on each validate call; kept so that permission results reach its position resolver.
     */
    private var locationResolver: ConnectionLocationResolver? = null

    /**
     * Both callbacks launch in lifecycleScope and suspend in withStarted until the fragment is at
     * least STARTED, so toasts, location searches and navigation only happen while the screen is
     * visible.
     */
    private val requestValidatorCallback = object : LocationResolver.ResolutionCallback {

        override fun onValidationComplete(params: TalnolorRequestParams) {
            lifecycleScope.launch {
                withStarted {}
                // The request runs only after app startup has completed; a startup failure goes to
                // handleError, which shows its text as a toast.
                AppStartup.blockUntilComplete(requireContext()).onFailure {
                    handleError(it)
                }.onSuccess {
                    // Launched in the view model's scope so the request is not cancelled with this
                    // fragment's scope; join makes waitForClientInfo wait for it to finish.
                    viewModel.viewModelScope.launch {
                        viewModel.startRequest(params)
                    }.join()
                    waitForClientInfo()
                }
                // Reached after both a failed and a successful startup, so the overlay is hidden
                // either way.
                hideWaitingOverlay()
            }
        }

        override fun onValidationInterrupted(
            params: TalnolorRequestParams?,
            reason: ValidationError,
            location: Location?
        ) {
            lifecycleScope.launch {
                withStarted {}
                // The cast requires connection params, because handleError reads their start
                // location and reopens location selection with them.
                val connectionParams = params as TalnolorConnectionRequestParams
                val error = RequestFailedException(reason, connectionParams, location)
                handleError(error)
                hideWaitingOverlay()
            }
        }
    }

    private fun handleError(e: Throwable) {
        // Other failures show their error text and put the dragged item back.
        if (e !is RequestFailedException) {
            UiUtils.showToast(activity, ErrorMessageFormatter.formatErrorForOutput(requireContext(), e))
            dragAndDropLayout.resetImmediately()
            return
        }
        val reason = e.reason
        val params = e.params
        val details = e.details

        // some validation errors ask for a location instead of showing a message
        when (reason.ordinal) {
            3 -> {
                showLocationSearch(params, true)
            }
            4 -> {
                showLocationSearch(params, false)
            }
            10 -> {
                showLocationSearch(params, details == params.startLocation)
            }
            else -> {
                val text = ErrorMessageFormatter.formatErrorForOutput(requireContext(), reason, details)
                UiUtils.showToast(activity, text)
                dragAndDropLayout.resetImmediately()
            }
        }
    }

    /**
     * Runs after the request has finished: it evaluates the server-side client info, tells the
     * view model the request is over, then navigates to the overview screen.
     */
    private suspend fun waitForClientInfo() {
        val context = requireActivity()
        ClientInfoUtils.evaluateServersideClientInfo(context, ServersideClientInfo.VersionState.DENIED)
        viewModel.onRequestFinished()
        FragmentNavigator.provideTalnolorViewNavigation(this).navigateTo(KidsAppOverviewScreen(), 7)
    }

    /**
     * Checks [params], the trip made on the dial, with the trip planner's resolver; the waiting
     * overlay shows once the check takes longer than a moment.
     */
    internal fun validate(params: TalnolorConnectionRequestParams) {
        // Looked up once at call time; if there is no view yet, the delayed job does nothing.
        val overlayWaiting = view?.findViewById<View>(R.id.kids_overlay_waiting)
        waitingOverlayController = lifecycleScope.launch {
            // The overlay becomes visible only after 300 ms of validation.
            delay(300)
            overlayWaiting?.let { ViewUtils.setVisible(it, true) }
        }
        // start() begins the check; its outcome arrives on requestValidatorCallback.
        locationResolver = ConnectionLocationResolver(
            requireActivity(),
            viewLifecycleOwner,
            FragmentNavigator.provideTalnolorViewNavigation(this),
            permissionsRequest,
            parentFragmentManager,
            params,
            requestValidatorCallback
        ).also { it.start() }
    }

    /** The dial's places are edited on their own screen. */
    private fun openEditFavorites() {
        FragmentNavigator.getNavigator(this).navigate(KidsDialEditFragment(), 7)
    }

    private suspend fun hideWaitingOverlay() {
        val overlayWaiting = view?.findViewById<View>(R.id.kids_overlay_waiting)
        // Waiting on the show job first keeps the order show-then-hide, so the delayed show cannot
        // land after the hide.
        waitingOverlayController?.let { CoroutineUtils.waitForCompletion(it) }
        overlayWaiting?.let { ViewUtils.setVisible(it, false) }
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        // Goes to the resolver of the latest validate call; nothing happens if none was started.
        locationResolver?.positionResolver?.onPermissionStateChange(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setTitle(requireContext().getString(R.string.haf_title_dial_request))
        setDefaultMenuActionsEnabled(true)
        // The edit action opens the favourites editor, and returning true marks the click as
        // handled.
        addSimpleMenuAction(
            R.string.haf_action_dial_edit_favorites,
            R.drawable.haf_ic_edit_push,
            0
        ) {
            openEditFavorites()
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.haf_screen_dial_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dragAndDropLayout =
            ViewUtils.hafRequireViewById<DragAndDropLayout>(view, R.id.kidsapp_drag_and_drop_container)
        val circularLayout =
            ViewUtils.hafRequireViewById<CircularLayout>(view, R.id.kidsapp_selection_circle)

        val lifecycleOwner = this.viewLifecycleOwner
        // the layout listener is bound to the view lifecycle and removed together with it
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            val circularLayoutListener = CircularLayoutChangeListener(circularLayout, dragAndDropLayout)
            lifecycleOwner.lifecycle.addObserver(
                LayoutListenerObserver(
                    circularLayout,
                    circularLayoutListener
                )
            )
            circularLayout.addOnLayoutChangeListener(circularLayoutListener)
        }

        // The item limit comes from a feature flag and defaults to 5.
        val maxItemCount = FeatureFlags.current.intFlags.getInt(
            "TAKEMETHERE_MAX_ITEM_COUNT",
            5
        )
        val adapter = DialItemAdapter(maxItemCount, context)
        // Click search is on by default; tapping a candidate then plans from the current position.
        if(FeatureFlags.current.isEnabled("KIDSAPP_ENABLE_CLICKSEARCH", true)) {
            adapter.listener = ClickSearchCallback()
        }
        dragAndDropLayout.setDragAndDropEventListener(RangeChangeListener(this))
        // The first slot is centred half a segment past 270 degrees. For example, 5 items give 270
        // + 360 / 5 / 2 = 306 degrees.
        ViewUtils.hafRequireViewById<CircularLayout>(requireView(), R.id.kidsapp_selection_circle).run {
            val count = adapter.count
            setFixedChildCount(count)
            setStartAngle(270 + (360f / count / 2))
            setAdapter(adapter)
        }

        // All three observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, ItemsUpdate(adapter))
        viewModel.validationLiveData.observe(viewLifecycleOwner, BusyUpdate(this))
        viewModel.startLocationLiveData.observe(viewLifecycleOwner, StartLocationUpdate(this))
    }

    override fun onResume() {
        super.onResume()
        getTooltipBuilder()?.run {
            val emergencyMenuAction = ShowEmergencyMenuAction { requireActivity() }
            val key = emergencyMenuAction.tooltipKey
            // The emergency hint targets that menu item and is queued only if the action can show
            // as an icon and has a tooltip key.
            if (emergencyMenuAction.showAsActionIfRoom && key != null) {
                getTooltipBuilder()?.run {
                    // add the hint only if it is not queued yet
                    if (queue.none { key.equals(it.key) }) {
                        addTooltip(
                            key,
                            Tooltip.DisplayMode.TARGETED,
                            null,
                            emergencyMenuAction.itemId,
                            null,
                            0,
                            null
                        )
                    }
                }
            }

            // The screen hint is added on every resume; applyLocations hides it once locations are
            // chosen.
            addTooltip(
                getString(R.string.haf_tooltip_dial_screen_key),
                Tooltip.DisplayMode.SCREEN,
                null,
                0,
                null,
                1,
                null
            )
        }
    }

    /**
     * setLocations runs in the view model's scope, so it continues even if this fragment's scope
     * ends.
     */
    fun applyLocations(start: Location, target: Location) {
        getTooltipBuilder()?.hideTooltip(getString(R.string.haf_tooltip_dial_screen_key))
        startLocationChosen = true
        viewModel.viewModelScope.launch { viewModel.setLocations(start, target) }
    }

    fun showLocationSearch(params: TalnolorConnectionRequestParams, startLocation: Boolean) {
        val locationKey = if(startLocation) {
            KV_SELECT_START
        } else {
            KV_SELECT_TARGET
        }
        // The listener is registered before the selection screen opens, using the same key the
        // selection is given. A result without a target is ignored.
        FragmentResultHelper.setFragmentResultListener(this, locationKey) { _, result ->
            val target = result.getParcelableCompat(
                LocationSelectionResult.PROVIDER_REQUEST_RESULT_KEY_TARGET,
                Location::class.java
            ) ?: return@setFragmentResultListener
            val start = result.getParcelableCompat(
                LocationSelectionResult.PROVIDER_REQUEST_RESULT_KEY_START,
                Location::class.java
            )
            // A missing start falls back to the request's start; if that is null too, the result
            // is dropped. withResumed defers applying until the screen is resumed again.
            if (start != null) {
                lifecycleScope.launch {
                    withResumed { applyLocations(start, target) }
                }
            } else {
                val requestStart = params.startLocation ?: return@setFragmentResultListener
                lifecycleScope.launch {
                    withResumed { applyLocations(requestStart, target) }
                }
            }
        }
        // The same flag that chose the result key picks between start and target selection.
        if (startLocation) {
            LocationSelectionHelper.showStartLocationSelection(
                requireContext(),
                FragmentNavigator.provideTalnolorViewNavigation(this),
                params,
                false,
                KV_SELECT_START
            )
        } else {
            LocationSelectionHelper.showTargetLocationSelection(
                requireContext(),
                FragmentNavigator.provideTalnolorViewNavigation(this),
                params,
                false,
                KV_SELECT_TARGET
            )
        }
    }

    /**
     * Installed as the adapter's listener only when click search is enabled.
     */
    inner class ClickSearchCallback : DialItemAdapter.OnDialActionListener {

        override fun onNothingSelected() {}

        override fun onCandidateSelected(candidate: SmartLocationCandidate?) {
            // A null candidate or a candidate without a location is ignored.
            val target = candidate?.location
            target?.let {
                applyLocations(LocationUtils.createCurrentPosition(requireContext()), it)
            }
        }

    }

    companion object {
        /**
         * Result keys that pair each location selection with its listener in showLocationSearch.
         */
        private const val KV_SELECT_TARGET = "connectionTargetLocationSelection"
        private const val KV_SELECT_START = "connectionStartLocationSelection"
    }

}
