/*
 * Lets the user search for a location by typing or speaking, and hands the chosen location back
 * through a fragment result keyed by the callback read from the arguments. onAttach reads the
 * configuration and callback and builds the adapter once. onCreateView creates a view model whose
 * live data feeds that adapter, but it inflates the view only the first time and reuses it
 * afterwards. Text changes push the query into the view model and scroll the list to the top, and
 * the start and resume callbacks obtain positions for the adapter's distances and the providers'
 * sources. A chosen location goes through deliverResult, which may open a further search to refine
 * it, or else calls returnResult and pops back past this search and any searches it opened.
 */
package talnolor

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppPreferences
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.request.CancelableTask
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback
import de.talnolor.positioning.LocationPositioning
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.request.LocationServiceRequest as LocationRequest2
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ContactPermissionUtils
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.PermissionSnackbarUtils
import de.talnolor.utils.async
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.putLocation
import java.io.Serializable

class LocationSearchScreen : TalnolorFragment() {
    private lateinit var adapter: LocationSearchAdapter
    private lateinit var callbackRequest: LocationSearchCallback

    /**
     * Falls back to a default SearchInputParams when the arguments hold no configuration or one of
     * another type.
     */
    private lateinit var configuration: SearchInputParams
    /**
     * Read from a feature flag in onAttach. It decides where the input layout is inflated and
     * whether onStart and onStop switch the action bar's custom view.
     */
    private var inputInActionBar = false

    private lateinit var viewModel: LocationSearchViewModel

    /**
     * Kept across onCreateView calls, so the inflated layout, the edit text and its listeners
     * survive a new view lifecycle; on reuse it is only detached from its old parent.
     */
    private var contentView: ViewGroup? = null
    @JvmField
    var inputEditText: EditText? = null
    private var clearButton: ImageButton? = null
    private var voiceButton: ImageButton? = null
    private var loadingView: View? = null
    private var appBarInputView: ViewGroup? = null
    /**
     * Handle returned by bind() in onStart, handed back to release() in onStart and onStop.
     */
    private var locationBindId = 0
    /**
     * Set on an onStart where the direction flag and coarse permission hold. Later starts and
     * onStop cancel it, and LastPositionCallback starts it when no usable last position exists.
     */
    private var locationRequest: LocationRequest2? = null
    /**
     * Pending last-location lookup; LocationListener cancels it once a fresh fix arrives.
     */
    private var currentPositionTask: CancelableTask? = null
    private var pendingPermissionFlag: Boolean = false
    private lateinit var permissionLauncher: ActivityResultLauncher<Void?>
    private lateinit var permissionChecker: LocationPermissionChecker
    /**
     * At most one resolver is kept: it is cancelled on pause or when a new lookup starts, and it
     * receives permission results.
     */
    private var currentPositionResolver: CurrentPositionResolver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here keeps the call before the fragment is created, as the Activity Result
        // API requires; the voice button launches it and LaunchResultCallback gets the text.
        permissionLauncher = registerForActivityResult(SpeechSearchContract(), LaunchResultCallback())
        getArguments()?.let { bundle ->
            (BundleCompat.getSerializable(bundle, "LocationSearchScreen.LocationSearchConfiguration", Serializable::class.java) as? SearchInputParams)?.let {
                configuration = it
            }
            if (!::configuration.isInitialized) configuration = SearchInputParams()
            val callback = BundleCompat.getSerializable(bundle, "LocationSearch.LocationResult", Serializable::class.java)
            // A missing callback, or one of another type, ends here with an exception, since every
            // result is sent with its request key, result id and index.
            if (callback !is LocationSearchCallback) {
                throw IllegalArgumentException("locationsearch did not receive a callback")
            }
            callbackRequest = callback
        }
        // Built only once, so the notices and results it holds survive re-attachment. Its listener
        // lets a position row start a current-position lookup.
        if (!::adapter.isInitialized) {
            adapter = LocationSearchAdapter(context, configuration)
            adapter.listener = CurrentPositionCallback()
        }
        inputInActionBar = FeatureFlags.instance.getBoolean("ENABLE_INPUT_IN_ACTIONBAR", true)
        addMenuAction(LocationSearchMenu(this, context))

        // Results set under this key are handed to LocationTextRestorer, with this fragment as the
        // lifecycle owner of the listener.
        parentFragmentManager.setFragmentResultListener("LocationSearchScreen.locationCameraInput", this, LocationTextRestorer(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireContext()
        // Created with the view, before onStart, onResume and deliverResult use it.
        permissionChecker = LocationPermissionChecker(context)

        val online = !AppPreferences.getInstance().isOffline()
        // A new view model is made for each view creation, so its observers below are tied to the
        // new view lifecycle. The third argument is true only when neither contacts nor
        // stations-only is configured.
        viewModel = LocationSearchViewModel(
            getContext(),
            online,
            !configuration.contactsEnabled && !configuration.stationsOnly,
            configuration.locationTypes,
            configuration.productFilter,
            configuration.includeHistory
        )
        viewModel.results.observe(viewLifecycleOwner, adapter::submitList)
        viewModel.scheduledStopResult.observe(viewLifecycleOwner, adapter::updateScheduledStopResult)
        viewModel.loading.observe(viewLifecycleOwner) { isLoading: Boolean ->
            loadingView?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Each result event scrolls the list back to its first row.
        viewModel.resultEvent.observeEvent(viewLifecycleOwner) { _ ->
            contentView?.findViewById<RecyclerView>(R.id.list_location_results)?.scrollToPosition(0)
        }

        // On a re-created view the kept edit text still holds the earlier text, so that text is
        // queried again. If it still equals the configured initial text it counts as empty.
        // Example: with initial text "abc" left unchanged the query is "". On the first creation
        // inputEditText is null, which also gives "".
        viewModel.setQuery(
            inputEditText?.let {
                val query = it.text.toString()
                if (query == configuration.initialText) "" else query
            } ?: ""
        )

        if (contentView == null) {
            // Inflated without attaching, since the fragment manager adds the returned view to the
            // container.
            contentView = inflater.inflate(R.layout.haf_screen_location_search, container, false) as ViewGroup
            val list = contentView!!.findViewById<RecyclerView>(R.id.list_location_results)
            list.setHasFixedSize(true)
            list.adapter = adapter
            list.setOnTouchListener(TouchHideKeyboardListener())

            val inputContainer: ViewGroup
            // With the input in the action bar, the input layout is inflated without a parent and
            // kept in appBarInputView for setAppBarInputMode. Otherwise the stub inside the
            // content is filled, and the input views are looked up in the content view.
            if (inputInActionBar) {
                inputContainer = inflater.inflate(R.layout.haf_screen_location_search_input, null) as ViewGroup
                appBarInputView = inputContainer
            } else {
                val inputStub = contentView!!.findViewById<View>(R.id.stub_location_input)
                // Only a ViewStub is inflated; any other view found under that id is left as it
                // is.
                if (inputStub is ViewStub) {
                    inputStub.layoutResource = R.layout.haf_screen_location_search_input
                    inputStub.inflate()
                }
                inputContainer = contentView!!
            }
            loadingView = contentView!!.findViewById(R.id.progress_location_loading)
            // Falls back to the app bar input view, which holds the progress view when the input
            // sits in the action bar.
            if (loadingView == null) loadingView = appBarInputView?.findViewById(R.id.progress_location_loading)

            // The edit text layout differs by placement, but both variants must provide
            // input_location_name.
            val editStub = inputContainer.findViewById<ViewStub>(R.id.stub_location_edittext)
            editStub.layoutResource =
                if (inputInActionBar) R.layout.haf_screen_location_search_edittext_appbar else R.layout.haf_screen_location_search_edittext_onscreen
            editStub.inflate()
            inputEditText = inputContainer.findViewById(R.id.input_location_name)
            // The initial text is fully selected, so the first keystroke replaces it.
            configuration.initialText?.let {
                inputEditText!!.setText(it)
                inputEditText!!.setSelection(0, configuration.initialText!!.length)
            }
            configuration.hint?.let { inputEditText!!.hint = it }
            // One watcher updates the query and the session id, the other scrolls the results to
            // the top.
            inputEditText!!.addTextChangedListener(SearchTextWatcher())
            inputEditText!!.addTextChangedListener(ResultRefreshWatcher())
            inputEditText!!.setOnEditorActionListener(EditorActionHandler())
            // Free text input shows a Go action and everything else shows Search.
            // EditorActionHandler returns a result only in the free text case.
            inputEditText?.imeOptions = if (configuration.freeTextInput) EditorInfo.IME_ACTION_GO else EditorInfo.IME_ACTION_SEARCH
            clearButton = inputContainer.findViewById(R.id.button_location_clear)
            clearButton?.setOnClickListener(ClearTextClickListener())
            voiceButton = inputContainer.findViewById(R.id.button_location_voice)
            voiceButton?.setOnClickListener(VoiceInputClickListener())
        } else {
            // A reused view may still be attached to the previous container. Adding a view that
            // already has a parent throws, so it is removed first.
            if (contentView!!.getParent() != null) {
                (contentView!!.getParent() as ViewGroup).removeView(contentView)
            }
        }

        // The notice is compared by contains against a freshly created instance, so notice
        // equality decides whether it is added only once. Only the target variant gets an action.
        if (configuration.showLocationNotice) {
            val txt: Notice
            if (configuration.isTargetLocation) {
                txt = NoticeFactory.create(NoticeType.LOCATION_TARGET_SET)
                txt.onActionButtonClickListener = TargetNoticeActionListener()
            } else {
                txt = NoticeFactory.create(NoticeType.LOCATION_START_SET)
            }
            val notices = adapter.notices
            if (!notices.contains(txt)) {
                notices.add(txt)
            }
            adapter.updateItems()
            adapter.notifyDataSetChanged()
        }

        return contentView
    }

    override fun onStart() {
        super.onStart()
        if (inputInActionBar) {
            // Posted to the view's queue, so the custom view is set after this callback has
            // returned.
            contentView!!.post {
                setAppBarInputMode(true)
            }
        }
        AppUtils.runOnUiThread {
            contentView?.findViewById<RecyclerView>(R.id.list_location_results)?.scrollToPosition(0)
        }
        // The keyboard only opens for an enabled field.
        if (inputEditText!!.isEnabled()) AppUtils.showKeyboard(inputEditText)

        // Needs both the direction flag and coarse permission. A request from an earlier start is
        // cancelled and its binding released before binding again, so one binding is held at a
        // time. The last known location is tried first, and LastPositionCallback starts the
        // request when that position is unusable.
        if (FeatureFlags.instance.getBoolean("LOCATION_DIRECTION_SHOW", false) && permissionChecker.isCoarseLocationGranted) {
            if (locationRequest != null) {
                val locationService = LocationServiceFactory.getLocationService(requireContext())
                locationService.cancelRequest(locationRequest)
                locationService.release(locationBindId)
            }
            val locationService = LocationServiceFactory.getLocationService(requireContext())
            locationBindId = locationService.bind()
            locationRequest = LocationRequest2(LocationListener())
            locationRequest!!.maxAge = 30000
            currentPositionTask = locationService.getLastLocation(LastPositionCallback(locationService))
        }
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(requireContext(), contentView)
        // A lookup still running is cancelled, so no result is delivered after the screen pauses.
        if (currentPositionResolver != null) {
            currentPositionResolver!!.cancel()
        }
    }

    override fun onStop() {
        super.onStop()
        // Shows the title again in place of the input.
        if (inputInActionBar) setAppBarInputMode(false)
        // The request stays assigned after release, so the next onStart cancels it again before
        // binding.
        if (locationRequest != null) {
            val locationService = LocationServiceFactory.getLocationService(requireContext())
            locationService.cancelRequest(locationRequest)
            locationService.release(locationBindId)
        }
    }

    override fun onResume() {
        super.onResume()

        Webbug.trackScreen(requireActivity(), "locationsearch-main")

        // Whitespace-only text counts as empty: trim with it <= ' ' drops spaces and control
        // characters. The query and the adapter's session id are then reset.
        if (inputEditText!!.getText().toString().trim { it <= ' ' }.length == 0) {
            viewModel.setQuery("")
            adapter.sessionId = ""
        }

        // Each resume asks again for a position for the providers' sources.
        requestCurrentLocation()

        val store = MapStorage.getStorage("locationsearchscreenstore")
        // The marker is stored before asking. Once the key exists, this screen never shows the
        // permission request again, even if it was dismissed.
        if (!store.preferences.contains("shownpermissiondialog") && FeatureFlags.instance.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) {
            store.put("shownpermissiondialog", "1")

            if (!permissionChecker.areAllPermissionsGranted()) {
                PermissionRequester(
                        permissionsRequest,
                        permissionChecker,
                        PermissionDialogProvider(context),
                        // the answer reaches onPermissionsResult through the screen's launcher
                        null
                ).request(viewLifecycleOwner)
            }
        }

        // The contact notice is added only when the permission is needed, contacts are enabled,
        // the view model exists, a contacts provider is present and the notice should show. In
        // that case the method returns early; in every other case any contact notices are removed
        // below.
        if (ContactPermissionUtils.needsContactPermission(requireContext()) && configuration.contactsEnabled) {
            if (::viewModel.isInitialized) {
                if (viewModel.providers.containsKey(LocationProviders.Type.CONTACTS) && ContactPermissionUtils.shouldShowContactPermissionView()) {
                    val txt = NoticeFactory.create(NoticeType.CONTACT_PERMISSION)
                    txt.onActionButtonClickListener = ContactPermissionClickListener()
                    txt.onCloseButtonClickListener = ContactPermissionCloseListener()
                    val notices = adapter.notices
                    if (!notices.contains(txt)) {
                        notices.add(txt)
                    }
                    adapter.updateItems()
                    adapter.notifyDataSetChanged()
                    return
                }
            }
        }
        val notices = adapter.notices
        // Walks backwards, so removeAt does not shift entries that have not been visited yet.
        for (i in notices.size - 1 downTo 0) {
            if (notices[i].type == NoticeType.CONTACT_PERMISSION) {
                notices.removeAt(i)
            }
        }
        adapter.updateItems()
        adapter.notifyDataSetChanged()
    }

    fun requestCurrentLocation() {
        // Does nothing when the position feature flag is off. Otherwise it asks once for a fresh
        // position with a timeout value of 10000, and PositionUpdateListener gets the answer.
        if (!FeatureFlags.instance.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)) return
        val locationService = LocationServiceFactory.getLocationService(requireContext())
        val request = LocationRequest2(PositionUpdateListener())
        request.timeout = 10000L
        locationService.requestLocation(request)
    }

    override fun onPermissionsResult(permissionsResult: MutableMap<String, Boolean>) {
        // A single denied permission skips the new location request. Example: {a: true, b: false}
        // skips it, {a: true} requests. The resolver, if any, hears every result.
        var isRationaleRequired = false
        for (isGranted in permissionsResult.values) {
            if (!isGranted) {
                isRationaleRequired = true
                break
            }
        }
        if (!isRationaleRequired) requestCurrentLocation()

        if (currentPositionResolver != null) currentPositionResolver!!.onPermissionStateChange(permissionsResult)
    }

    private inner class SearchTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The typed text is both the query and the adapter's session id, so clearing the field
            // sends an empty query.
            val sessionId = s.toString()
            viewModel.setQuery(sessionId)
            adapter.sessionId = sessionId
        }
    }

    private inner class ResultRefreshWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Any text change shows the newest results from their first row.
            AppUtils.runOnUiThread {
                contentView?.findViewById<RecyclerView>(R.id.list_location_results)?.scrollToPosition(0)
            }
        }
    }

    private inner class EditorActionHandler : TextView.OnEditorActionListener {
        /**
         * Every editor action hides the keyboard and is consumed. Only free text input with no key
         * event or with Enter returns a result. An empty field sends no location in the bundle,
         * but the result is still not marked as canceled.
         */
        override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            AppUtils.hideKeyboard(requireContext(), contentView)
            if (configuration.freeTextInput && (event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                val text = inputEditText!!.getText().toString()
                // Free text is returned as a location that still has to be refined
                val result = if (text.isNotEmpty()) {
                    val location = Location(text, LocationType.UNKNOWN)
                    // The tag is set on the copy explicitly.
                    location.copy(isToRefine = true).also { it.tag = location.tag }
                } else null
                returnResult(result, false)
                // Pops this search plus the searches it opened for refining.
                FragmentNavigator.of(this@LocationSearchScreen)
                    .goBackTo(callbackRequest.index + 1)
            }
            return true
        }
    }

    private inner class ClearTextClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            inputEditText!!.setText("")
        }
    }

    inner class CurrentPositionCallback {
        /**
         * Without coarse permission only a snackbar is shown. An earlier resolver is cancelled
         * before the new one starts on its own thread, with an error dialog but no wait dialog.
         * Its location reaches CurrentPositionResultCallback.
         */
        fun resolveCurrentPosition(operation: Int) {
            if (!permissionChecker.isCoarseLocationGranted) {
                PermissionSnackbarUtils.showLocationPermissionSnackbar(contentView!!, requireContext())
                return
            }
            if (currentPositionResolver != null) {
                currentPositionResolver!!.cancel()
            }
            currentPositionResolver = CurrentPositionResolver(
                requireActivity(),
                permissionsRequest,
                null,
                CurrentPositionResultCallback(operation),
                0
            ).setShowErrorDialog(true).setShowWaitDialog(false)
            currentPositionResolver!!.startOnNewThread()
        }
    }

    /** The voice button starts the speech recognition. */
    private inner class VoiceInputClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            permissionLauncher.launch(null)
        }
    }

    /** The recognized text becomes the query. */
    private inner class LaunchResultCallback : ActivityResultCallback<String?> {
        override fun onActivityResult(result: String?) {
            // Null or empty recognition leaves the field unchanged. Setting the text runs the text
            // watchers, so the query updates, and the cursor goes to the end.
            if (result.isNullOrEmpty()) return
            inputEditText?.setText(result)
            inputEditText?.setSelection(result.length)
        }
    }

    /** The set-target notice's action: the current position becomes the start. */
    private inner class TargetNoticeActionListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Goes through deliverResult like a location picked from the list, so the permission
            // check there applies.
            deliverResult(this@LocationSearchScreen, LocationUtils.createCurrentPosition(requireContext()))
        }
    }

    /** The contact notice's action asks for the contacts permission. */
    private inner class ContactPermissionClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            permissionsRequest.launch(arrayOf(Manifest.permission.READ_CONTACTS))
        }
    }

    /** The current position found for the position row is the search's result. */
    private inner class CurrentPositionResultCallback(private val operation: Int) : CancelableTask2 {
        override fun onResult(requestCode: Int, location: Location?) {
            // The resolver runs on its own thread, so delivery is moved to the UI thread. A null
            // location delivers nothing.
            if (location != null) {
                AppUtils.runOnUiThread { deliverResult(this@LocationSearchScreen, location) }
            }
        }
    }

    private inner class TouchHideKeyboardListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            AppUtils.hideKeyboard(requireContext(), contentView)
            // Returns false so the list still handles the touch and scrolls.
            return false
        }
    }

    /**
     * Puts appBarInputView into the action bar as a custom view that fills it (-1 is MATCH_PARENT
     * for both sides) and switches between it and the title. The view is detached from any other
     * parent first, because a view can have only one. Without an action bar nothing changes.
     */
    fun setAppBarInputMode(appBarInput: Boolean) {
        val actionBar = (requireActivity() as BaseActivity).supportActionBar ?: return

        if (actionBar.customView !== appBarInputView) {
            if (appBarInputView!!.getParent() != null) {
                (appBarInputView!!.getParent() as ViewGroup).removeView(appBarInputView)
            }
            actionBar.setCustomView(appBarInputView, ActionBar.LayoutParams(-1, -1))
        }
        actionBar.setDisplayShowCustomEnabled(appBarInput)
        actionBar.setDisplayShowTitleEnabled(!appBarInput)
    }

    fun returnResult(location: Location?, canceled: Boolean) {
        val result = Bundle().apply {
            // The result id lets the receiver match the answer to its request.
            putSerializable("LocationSearch.ResultId", callbackRequest.resultId)
            putBoolean("LocationSearch.Canceled", canceled)
            // When the location is null the location key is absent. Navigation is left to the
            // caller.
            location?.let { putLocation("LocationSearch.ResultLocation", it) }
        }
        val resultKey = callbackRequest.requestKey
        parentFragmentManager.setFragmentResult(resultKey, result)
    }

    /** A recent last position shows the distances at once; without one a fresh position is asked for. */
    private inner class LastPositionCallback(private val locationService: de.talnolor.positioning.LocationService) :
        de.talnolor.positioning.LocationService.LastLocationCallback {
        override fun set(positions: GeoPositioning?) {
            // locationRequest is read when the answer arrives, so a cleared request ends here. A
            // fallback request delivers to LocationListener.
            val request = locationRequest ?: return
            if (positions != null && request.matches(positions)) {
                val point = positions.point
                AppUtils.runOnUiThread { adapter.onCurrentLocationResolved(point) }
            } else {
                locationService.requestLocation(request)
            }
        }
    }

    private inner class LocationListener : LocationCallback {
        override fun onLocationFound(geoPositioning: GeoPositioning) {
            // A fresh fix cancels the pending last-location lookup, so its older answer is not
            // applied afterwards. Errors and timeouts leave the shown distances as they are.
            currentPositionTask?.cancel()
            val point = geoPositioning.point
            AppUtils.runOnUiThread { adapter.onCurrentLocationResolved(point) }
        }

        override fun onError(errorType: LocationCallback.ErrorType) {
            /* Ignore */
        }

        override fun onTimeout() {
            /* Ignore */
        }
    }

    private inner class PositionUpdateListener : LocationCallback {
        /**
         * Every source that is not stopped gets the new position. The compare and the assignment
         * share the source's lock, while start runs outside it. Example: the same position already
         * held does nothing; a new position on an active source is only stored; a new position on
         * an inactive source is stored and the source is started.
         */
        override fun onLocationFound(geoPositioning: GeoPositioning) {
            val viewModel = viewModel
            // Assumes the service delivers LocationPositioning; anything else throws here.
            val position = geoPositioning as LocationPositioning
            for (provider in viewModel.providers.values) {
                val source = provider.source
                if (source.isStopped) {
                    continue
                }
                val needsStart = synchronized(source) {
                    if (position == source.currentPosition) {
                        false
                    } else {
                        val active = source.isActive()
                        source.currentPosition = position
                        !active
                    }
                }
                if (needsStart) {
                    source.start()
                }
            }
        }

        override fun onError(errorType: LocationCallback.ErrorType) {
            /* Ignore */
        }

        override fun onTimeout() {
            /* Ignore */
        }
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun deliverResult(screen: LocationSearchScreen, location: Location) {
            // A plain location, neither to refine nor the current position, first starts
            // StationDetailsTask when the request key is the station finder's, and is then
            // returned below as well. A location to refine opens another search whose callback
            // index is one higher, so a later pop removes one more screen, and no result is
            // returned from here.
            val toRefine = location.isToRefine
            val type = location.type
            if (!toRefine && type !== LocationType.CURRENT_POS) {
                if ("stationFinderLocation" == screen.callbackRequest.requestKey) {
                    async(screen, StationDetailsTask(screen, location), StationDetailsCallback(screen))
                }
            } else if (toRefine) {
                // Locations that still have to be refined open a further location search
                LocationSearchNavigation.openLocationSearch(
                    FragmentNavigator.of(screen),
                    location,
                    LocationSearchCallback(
                        screen.callbackRequest.index + 1,
                        screen.callbackRequest.resultId,
                        screen.callbackRequest.requestKey
                    ),
                    0,
                    screen.configuration.refineAutomatically
                )
                return
            }

            // The current position without all permissions shows the snackbar and stays on the
            // screen. Otherwise goBackTo pops index + 1 screens. Example: index 0 pops 1 screen,
            // and a search opened to refine with index 1 pops 2.
            if (!screen.permissionChecker.areAllPermissionsGranted() && type === LocationType.CURRENT_POS) {
                PermissionSnackbarUtils.showLocationPermissionSnackbar(screen.contentView!!, screen.requireContext())
            } else {
                screen.returnResult(location, false)
                FragmentNavigator.of(screen)
                    .goBackTo(screen.callbackRequest.index + 1)
            }
        }
    }
}

/**
 * Goes back [steps] screens: the search and the searches it opened to refine its location (their
 * callback's index counts them), so that the screen that opened the first search is on top.
 */
private fun TalnolorViewNavigation.goBackTo(steps: Int) {
    // A steps value of 0 pops nothing.
    repeat(steps) { pop() }
}
