/*
 * Shows one location's page: a LocationView header with the distance from the last known position,
 * and a product list backed by ProductListAdapter. Arguments are written by Factory.newInstance
 * and read lazily, so the location and tracking data stay fixed for the fragment's life.
 * onCreateView builds the view once, wires up clicks and starts the departures request. A tap on
 * the root or on any row tracks the event, stores the location in History and runs
 * LoadDeparturesTask on a new thread.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.awaitLastLocation
import de.talnolor.tracking.Webbug
import de.talnolor.tracking.data.TrackingParam
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.UiUtils
import de.talnolor.utils.getLocation
import de.talnolor.utils.putLocation
import kotlinx.coroutines.launch

class LocationDeparturesPageFragment : Fragment() {

    companion object {

        /**
         * Bundle keys that Factory.newInstance writes and the lazy holders below read.
         */
        private const val KEY_LOCATION = "de.talnolor.arguments.LOCATION"
        private const val KEY_TRACKING_EVENT = "de.talnolor.arguments.TRACKING_EVENT"
        private const val KEY_TRACKING_PARAM = "de.talnolor.arguments.TRACKING_PARAM"

        /**
         * Read once when the companion is initialised, defaulting to false, and passed to each
         * page's ProductListAdapter.
         */
        private val nearbyCountdownEnabled = FeatureFlags.instance.getBoolean("HOME_MODUL_NEARBY_DEPARTURES_COUNTDOWN_DEPARTURES", false)

        /**
         * Builds request parameters for the current time and starts LoadDeparturesTask on a new
         * thread. When activityResultLauncher is null, before onAttach or after onDestroy, the
         * History entry is still added but no task starts.
         */
        private fun saveHistoryAndLoad(fragment: LocationDeparturesPageFragment) {
            History.add(fragment.locationHolder.value)
            val params = TripRequestParams(fragment.locationHolder.value, DateTimeUtils.nowAsSystemDateTime(), true)
            val navigation = getNavigator(fragment)
            fragment.activityResultLauncher?.let { launcher ->
                val task = LoadDeparturesTask(fragment.requireActivity(), fragment, navigation, launcher, fragment.parentFragmentManager, params, ActionCallback(fragment.requireContext(), navigation))
                Thread(task).start()
            }
        }

        /**
         * Does nothing when no tracking event id was passed; without a param, the event is sent
         * with a null pair.
         */
        private fun trackTrackingEvent(fragment: LocationDeparturesPageFragment) {
            val id = fragment.trackingEventHolder.value
            id?.let {
                val param = fragment.trackingParamHolder.value
                Webbug.trackEvent(id, param?.let { param -> Webbug.ParamPair(param.name, param.value) })
            }
        }
    }

    private var rootView: ViewGroup? = null
    private var locationView: LocationView? = null
    private var productList: ListView? = null
    private var loadingView: View? = null
    private var errorText: TextView? = null
    private var noListLayout: FrameLayout? = null
    private var pendingProductSelection: ProductMask? = null
    /**
     * requireArguments throws IllegalStateException if the fragment has no arguments, so each
     * instance needs a Bundle such as the one Factory.newInstance sets.
     */
    private val locationHolder = lazy { requireArguments().getLocation(KEY_LOCATION) }
    private val trackingEventHolder = lazy { requireArguments().getString(KEY_TRACKING_EVENT) }
    private val trackingParamHolder = lazy { requireArguments().getSerializable(KEY_TRACKING_PARAM) as TrackingParam? }
    private val productAdapter = ProductListAdapter(nearbyCountdownEnabled)
    private var viewModel: LocationViewModel? = null
    private var activityResultLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * May be called from any thread; the filtering itself runs later, in the runnable posted to
     * the UI thread.
     */
    @Synchronized
    fun updateProductSelection(productSelection: ProductMask) {
        AppUtils.runOnUiThread(ProductSelectionRunnable(this, productSelection))
    }

    private fun applyProductSelection(filter: ProductMask) {
        var hasProducts = false
        // Filtering and counting happen under the adapter's lock, so the count matches the filter
        // just applied.
        synchronized(productAdapter) {
            productAdapter.setFilter(filter)
            productAdapter.applyFilter()
            hasProducts = productAdapter.visibleIndices.size > 0
        }
        // With at least one visible row the list is shown; with none, false is posted along with
        // the no-match hint text.
        if (hasProducts) {
            AppUtils.runOnUiThread(VisibilityUpdater(this, true, false, ""))
        } else {
            AppUtils.runOnUiThread(VisibilityUpdater(this, false, false, getString(R.string.haf_hint_stationlist_no_result_matching_filter)))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        productAdapter.setMaxCount(3)
        // registerForActivityResult has to be called before the fragment is created, and onAttach
        // meets that; saveHistoryAndLoad starts a task only while this launcher is set.
        activityResultLauncher = registerForActivityResult(PermissionContract(), MapResultCallback())
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in rootView and returned on later calls, so the listeners, the
        // LocationViewModel and the departures request are set up once per fragment instance.
        if (rootView == null) {
            val viewGroup = inflater.inflate(R.layout.haf_fragment_location_departures_page, container, false) as ViewGroup
            rootView = viewGroup
            viewGroup.setOnClickListener(RootClickListener())
            locationView = viewGroup.findViewById<LocationView>(R.id.location_head)?.also { locationView ->
                val locationViewModel = LocationViewModel(requireContext(), locationHolder.value)
                viewModel = locationViewModel
                locationView.setViewModel(locationViewModel)
                bindFavoriteClickListener(locationView)
                val locationService = LocationServiceFactory.getLocationService(requireContext())
                // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
                // before the location arrives; with no location, a null selection is set before
                // the distance is redrawn.
                viewLifecycleOwner.lifecycleScope.launch {
                    val positioning = locationService.awaitLastLocation()
                    locationView.getViewModel()?.setCurrentSelection(positioning?.point)
                    locationView.updateDistance()
                }
            }
            productList = viewGroup.findViewById(R.id.list_location_products)
            productList?.let { listView ->
                listView.adapter = productAdapter
                listView.onItemClickListener = ItemClickListener()
            }
            noListLayout = viewGroup.findViewById(R.id.layout_no_list)
            noListLayout?.let { noListLayout ->
                noListLayout.visibility = View.VISIBLE
            }
            loadingView = viewGroup.findViewById(R.id.list_empty_loading)
            loadingView?.let { loadingView ->
                loadingView.visibility = View.VISIBLE
            }
            errorText = viewGroup.findViewById(R.id.text_stationtable_error)
            val params = TripRequestParams(locationHolder.value, DateTimeUtils.nowAsSystemDateTime(), true)
            // Uses the fragment's lifecycleScope rather than the view's, with parameters for the
            // moment the view was built.
            lifecycleScope.launch {
                DeparturesStartRequest(this@LocationDeparturesPageFragment, params)
            }
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the launcher is cleared, saveHistoryAndLoad starts no more tasks.
        activityResultLauncher = null
    }

    override fun onStart() {
        super.onStart()
        pendingProductSelection?.let {
            applyProductSelection(it)
            pendingProductSelection = null
        }
    }

    private class ActionCallback(private val context: Context, private val navigation: TalnolorViewNavigation) : ResolutionCallback {
        /**
         * Formats the reason with ErrorMessageFormatter and shows it as a short toast, except for
         * CANCELED or an empty message.
         */
        override fun onResolved(params: TalnolorRequestParams, reason: ValidationError, payload: Location) {
            val message = ErrorMessageFormatter.formatErrorForOutput(context, reason, null)
            if (reason != ValidationError.CANCELED && !TextUtils.isEmpty(message)) {
                UiUtils.showToast(context, message, Toast.LENGTH_SHORT)
            }
        }

        override fun onCancelled(params: TalnolorRequestParams) {
            // params must be TripRequestParams, or the cast throws ClassCastException.
            navigation.insert(ResultArgsFactory.createScreen(null, params as TripRequestParams, false, null), 7)
        }
    }

    private inner class ItemClickListener : AdapterView.OnItemClickListener {
        /**
         * The row position is ignored: every row loads departures for this page's location, just
         * like a tap on the root.
         */
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            trackTrackingEvent(this@LocationDeparturesPageFragment)
            saveHistoryAndLoad(this@LocationDeparturesPageFragment)
        }
    }

    private inner class RootClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            trackTrackingEvent(this@LocationDeparturesPageFragment)
            saveHistoryAndLoad(this@LocationDeparturesPageFragment)
        }
    }

    /**
     * Null trackingEvent turns tracking off for the page, and a null trackingParam sends the event
     * without a pair.
     */
    object Factory {
        fun newInstance(location: Location, trackingEvent: String?, trackingParam: TrackingParam?): LocationDeparturesPageFragment {
            val fragment = LocationDeparturesPageFragment()
            val arguments = Bundle()
            arguments.putLocation(KEY_LOCATION, location)
            arguments.putString(KEY_TRACKING_EVENT, trackingEvent)
            arguments.putSerializable(KEY_TRACKING_PARAM, trackingParam)
            fragment.arguments = arguments
            return fragment
        }
    }
}
