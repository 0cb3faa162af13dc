/*
 * Holds the state of a location's departure screen: request parameters parsed from the argument
 * bundle, countdown and grouping toggles taken from the bundle or else from shared preferences,
 * and LiveData chains derived from locationTrigger. Two switchMaps on that trigger feed departure
 * and station data, which are mapped into a product mask, an empty-state flag, departure items and
 * profile options. Declaration order matters, since Kotlin runs property initializers and init
 * blocks top to bottom: the second init block needs requestParams, locationTrigger and
 * loadingState to exist already.
 */
package talnolor

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.MainConfig
import de.talnolor.utils.SimpleCurrentPositionResolver
import de.talnolor.utils.livedata.SharedPreferenceLiveData
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

class LocationDetailsViewModel(
    application: Application,
    bundle: Bundle
) : BundledAndroidViewModel(application, bundle) {
    companion object {
        /**
         * Read once from MainConfig when the companion loads; compared with "BAR" in the second
         * init block to choose how emptyState is built.
         */
        @JvmField
        val PRODUCT_FILTER_TYPE_KEY = MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_TYPE")
        /**
         * Compared with "FIXED" in the second init block; when equal, stationTable is a constant
         * mask instead of a mapping of departure data.
         */
        @JvmField
        val PRODUCT_FILTER_DATA_KEY = MainConfig.instance.getString("STATION_TABLE_PRODUCT_FILTER_DATA")

        @JvmStatic
        fun parseRequestParams(bundle: Bundle): TripRequestParams {
            // Throws IllegalArgumentException when the parse result is null or is not a
            // TripRequestParams, because as? turns a wrong type into null.
            return requireNotNull(
                TalnolorRequestParams.factory.parse(bundle.getString("ARG_REQUEST_PARAMS")) as? TripRequestParams
            ) { "Missing or invalid TalnolorStationTableRequestParams" }
        }
    }

    val isRefreshing = MutableLiveData(false)
    val countdownEnabled: MutableLiveData<Boolean?>
    val groupedEnabled: MutableLiveData<Boolean?>

    init {
        // An explicit bundle value wins; otherwise the value comes from the "countdownMode" entry
        // of the "stboardmodus" preferences, falling back to COUNTDOWN_ON_BY_DEFAULT, and the !!
        // throws if the helper returns null.
        countdownEnabled = if (bundle.containsKey("ARG_COUNTDOWN_ENABLED")) {
            MutableLiveData(
                bundle.getBoolean(
                    "ARG_COUNTDOWN_ENABLED",
                    false
                )
            )
        } else {
            SharedPreferenceLiveData.getBooleanLiveData(
                application.getSharedPreferences("stboardmodus", 0),
                "countdownMode",
                MainConfig.instance.getBoolean("COUNTDOWN_ON_BY_DEFAULT", false)
            )!!
        }
        // Same rule as countdownEnabled, using the "groupMode" entry and
        // GROUPED_DEPARTURES_BY_DEFAULT.
        groupedEnabled = if (bundle.containsKey("ARG_GROUPED_ENABLED")) {
            MutableLiveData(
                bundle.getBoolean(
                    "ARG_GROUPED_ENABLED",
                    false
                )
            )
        } else {
            SharedPreferenceLiveData.getBooleanLiveData(
                application.getSharedPreferences("stboardmodus", 0),
                "groupMode",
                MainConfig.instance.getBoolean("GROUPED_DEPARTURES_BY_DEFAULT", false)
            )!!
        }
    }

    val offlineOnly = bundle.getBoolean(
        "ARG_OFFLINE_ONLY_REQUEST", false
    )
    var requestParams = parseRequestParams(bundle)
    val refreshTrigger = MutableLiveData<StationTableFacade?>()
    val filterTrigger = MutableLiveData<StationTableFacade?>()
    val locationTrigger = MutableLiveData<LocationTrigger?>()
    val locationSource = locationTrigger

    val stationNames = requestParams.journey
    /**
     * The !! throws during construction when the parsed params carry no start location;
     * positionResolver below is built from this value.
     */
    var currentLocation = requestParams.startLocation!!
    val loadingState = MutableLiveData(false)
    val loadingStateView = loadingState
    val positionResolver = LocationDrawableSource(getApplication(), currentLocation)
    val stationTable: MutableLiveData<ProductMask?>
    val errorEvents = MutableLiveData<ProductMask?>()
    val errorEventsView = errorEvents
    val emptyState: LiveData<Boolean>

    val isRefreshingView = isRefreshing
    val countdownEnabledView = countdownEnabled
    val groupedEnabledView = groupedEnabled
    /**
     * Cold flow: each collection asks for the last known position and hands the collector,
     * together with this view model, to LastPositionCallback.
     */
    val currentPositionFlow = FlowBuilders.flow<GeoPoint?> { collector: FlowCollector<GeoPoint?> ->
        SimpleCurrentPositionResolver(getApplication<Application>()).getLastPosition(
            LastPositionCallback(this, collector)
        )
    }

    val departureItems: LiveData<LocationDisplayBase>
    val departureList: MediatorLiveData<*>
    val profileOptions: MediatorLiveData<*>
    val profileOptionsView: MediatorLiveData<*>

    init {
        // Both chains restart whenever locationTrigger gets a new value, so departure and station
        // data always belong to the latest trigger.
        val departureLocations = Transformations.switchMap(locationSource, DepartureSwitchFunction(1, this))
        val stationLocations = Transformations.switchMap(locationSource, StationSwitchFunction(1, this))

        // With "FIXED" the mask is Int.MAX_VALUE, all 31 low bits set, and ignores departures; any
        // other value maps each departure update through ProductFilterMapper.
        stationTable = if ("FIXED" == PRODUCT_FILTER_DATA_KEY) {
            MutableLiveData(ProductMask(Int.MAX_VALUE))
        } else {
            Transformations.map(departureLocations, ProductFilterMapper())
        }
        // emptyState stays false unless the filter type is "BAR"; only then is it recomputed from
        // the mask and the departure data by BarModeCombiner.
        emptyState = if ("BAR" != PRODUCT_FILTER_TYPE_KEY)
            MutableLiveData(false)
        else
            multiMapLiveData(
                stationTable,
                departureLocations,
                BarModeCombiner()
            )

        // Items are recomputed when either the departure data or the loading flag changes;
        // departureList then filters them with NotDummyProductFilter.
        departureItems = multiMapLiveData(departureLocations, loadingStateView, DepartureMerger(this))
        departureList = Transformations.map(departureItems, NotDummyProductFilter())

        // Falls back to a single empty list when the list flow is disabled
        val listSource = if (MainConfig.instance.isListFlowEnabled()) {
            ListFlowSource.flow
        } else {
            SingleValueFlow(emptyList<Any?>())
        }
        // Station data and the list flow, turned into LiveData, are combined into providers;
        // profileOptions and profileOptionsView are both mapped from this single source.
        val stationProviders = multiMapLiveData(
            stationLocations,
            FlowConversions.toLiveData(listSource, 0L, 3),
            StationTableProviderFactory(this)
        )
        profileOptions = Transformations.map(stationProviders, OptionDescriptionInvoker(application))
        profileOptionsView = Transformations.map(stationProviders, ProfileOptionsMapper())
    }

    object Factory {
        @JvmStatic
        fun create(
            activity: FragmentActivity,
            viewModelStoreOwner: Fragment,
            args: Bundle
        ): LocationDetailsViewModel {
            // Scoped to the fragment's ViewModelStore, so repeated calls return the same instance
            // until it is cleared; the factory, and with it args, is used only when no instance
            // exists yet.
            return ViewModelProvider(
                viewModelStoreOwner,
                BundledAndroidViewModelFactory(activity.application, args)
            )[LocationDetailsViewModel::class.java]
        }
    }
}
