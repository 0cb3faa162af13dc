/*
 * Refreshes home-screen widgets that list departures at stations near the device. refreshWidgets
 * reads the refresh mode and widget ids from the start intent and checks location permission. It
 * loads the product filter options, and for a full online refresh it shows a loading state,
 * locates the device, searches stations around it and stores that position. The outcome then goes
 * to an error view or to updateWidgets. updateWidget rebuilds one widget from the stored position
 * and cached stations: header, filter bar, station pager and a remote list adapter. In online
 * modes it also loads the station table and then redraws itself offline. The companion object
 * keeps one start timestamp per refresh kind under refreshLock, so tryStartRefresh skips
 * overlapping starts, and each return path of refreshWidgets calls clearRefreshStartTime.
 */
package de.talnolor.widget.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import de.talnolor.app.MainConfig
import de.talnolor.data.ProductFilter
import de.talnolor.data.ProductFilterOption
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.WidgetUtils
import de.talnolor.utils.formatDistance
import de.talnolor.utils.toRequestError
import de.talnolor.widget.nearbydepartures.R
import de.talnolor.widget.utils.RefreshMode
import kotlinx.datetime.TimeZone
import talnolor.AppDispatchers
import talnolor.AppStartup
import talnolor.BitmapFactoryUtil
import talnolor.BlockingRunner
import talnolor.CacheMode
import talnolor.ConnectionMapper
import talnolor.DateTimeConversions
import talnolor.GeoPoint
import talnolor.TalnolorLocationGeoPosRequestParams
import talnolor.Location
import talnolor.LocationMatchRequest
import talnolor.LocationPoints
import talnolor.LocationRequester
import talnolor.LocationSearchAreaCenter
import talnolor.LocationType
import talnolor.StorageUtils
import talnolor.PendingIntentFactory
import talnolor.ProductFilterRequest
import talnolor.ProductFilterUseCase
import talnolor.ProductMask
import talnolor.RequestError
import talnolor.StationTableLoader
import talnolor.StationTableRequestParams
import talnolor.TimeConverter
import talnolor.systemDefault
import talnolor.toEpochMillis
import talnolor.WidgetKeys
import talnolor.WidgetServiceBase
import talnolor.WidgetStateStore
import kotlin.math.max
import kotlin.math.min

/**
 * Open for subclassing. Every method that builds views reaches widgetStateStore through !!, so
 * refreshWidgets must assign it before updateWidgets, showErrorMessage or bindHeader run.
 */
open class NearbyDeparturesWidgetService : WidgetServiceBase() {

    /**
     * Created anew at the start of each refreshWidgets call. It holds the stored position,
     * per-widget filters, current station indexes and refresh timestamps.
     */
    @JvmField
    var widgetStateStore: WidgetStateStore? = null

    /**
     * Filled by refreshWidgets before any view is drawn. While it is empty, applyFilterBar draws
     * no product buttons, because the button count is capped by this list's size.
     */
    @JvmField
    var productFilterOptions: List<ProductFilterOption> = emptyList<ProductFilterOption>()

    final override fun refreshWidgets(intent: Intent) {
        // May be null; an absent or rejected mode ends up as ONLINE_REFRESH_ALL.
        val refreshModeString = intent.getStringExtra("widget.nearbydepartures.refreshmode")
        widgetStateStore = WidgetStateStore(this)
        val manager = AppWidgetManager.getInstance(this)
        // Without this extra, every instance of the widget provider registered for
        // NearbyDeparturesWidgetReceiver is refreshed.
        var ids = intent.getIntArrayExtra("widget.nearbystations.id")
        if (ids == null) {
            ids = AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(
                    this,
                    NearbyDeparturesWidgetReceiver::class.java
                )
            )
        }
        // Without fine location there is no position to search around. showNoPositionMessage then
        // shows the permission text, and the start slot is freed before returning.
        if (!AppUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showNoPositionMessage(manager, ids)
            clearRefreshStartTime(intent)
            return
        }
        val foreground = intent.getBooleanExtra("widget.nearbydepartures.foreground", false)
        var mode: RefreshMode? = null
        // A requested mode other than SLEEP_MODE is accepted only if the cached station file from
        // an earlier position search can be opened. updateWidget loads its stations from that same
        // file with CacheMode.LOAD, so without it the mode falls back to a full online refresh.
        if (refreshModeString != null) {
            var valid = true;
            if (RefreshMode.SLEEP_MODE.toString().equals(refreshModeString)) {
                valid = true
            } else {
                try {
                    val br = widgetStateStore!!.storage.openFileInput("widget.nearbydepartures.locations.json")
                    br.close()
                } catch (e: Exception) {
                    valid = false
                }
            }
            if (valid) {
                // fromValue may leave mode null, which the next check turns into
                // ONLINE_REFRESH_ALL.
                mode = RefreshMode.fromValue(refreshModeString)
            }
        }
        if (mode == null) {
            mode = RefreshMode.ONLINE_REFRESH_ALL
        }

        // Initialises the app before the filter request and repository calls below use it.
        AppStartup.instance.initialize(this, false)

        val productFilterUseCaseType = ProductFilterUseCase.Type.STB_NEARBY_WIDGET
        val request = ProductFilterRequest(this, productFilterUseCaseType, null)
        // Blocks this service thread on the io dispatcher until the widget's product filter is
        // loaded. Only its options are kept, for applyFilterBar.
        productFilterOptions = (BlockingRunner.runBlocking(AppDispatchers.io, request) as ProductFilter).options

        // These modes redraw from stored data only. There is no position search, foreground start
        // or network call for stations here.
        if (mode == RefreshMode.OFFLINE_REFRESH || mode == RefreshMode.SLEEP_MODE) {
            updateWidgets(manager, ids, mode)
            clearRefreshStartTime(intent)
            return
        }
        // Each widget first gets the result layout with the loading indicator shown, and the list
        // and sleep button hidden. The station switch is made INVISIBLE rather than GONE, so its
        // space stays reserved. applyFilterBar runs with foreground false, so the filter buttons
        // are not yet clickable.
        if (mode == RefreshMode.ONLINE_REFRESH_ALL && ids != null) {
            for (id in ids) {
                val views = RemoteViews(packageName, R.layout.haf_widget_nearbydepartures_view)
                bindHeader(views, id)
                applyFilterBar(views, id, false)
                views.setInt(
                    R.id.widget_nearbydepartures_content_stub,
                    "setLayoutResource",
                    R.layout.haf_widget_nearbydepartures_result_view
                )
                views.setViewVisibility(R.id.widget_nearbydepartures_content_stub, View.VISIBLE)
                // Must come after applyFilterBar, which always hides the loading indicator at its
                // end.
                views.setViewVisibility(
                    R.id.widget_nearbydepartures_loading_indicator,
                    View.VISIBLE
                )
                views.setViewVisibility(
                    R.id.widget_nearbydepartures_sleep_mode,
                    View.GONE
                )
                views.setViewVisibility(R.id.widget_nearbydepartures_result_list, View.GONE)
                views.setViewVisibility(
                    R.id.widget_nearbydepartures_station_switch,
                    View.INVISIBLE
                )
                manager.updateAppWidget(id, views)
            }
        }
        // Only when WidgetUtils says so does the refresh run as a foreground service. The same
        // flag decides whether stopForeground is called at the end.
        val runOnForeground =
            WidgetUtils.isForegroundServiceNecessary(this, foreground, mode == RefreshMode.ONLINE_REFRESH_ALL)
        if (runOnForeground) {
            val isForeground = WidgetUtils.startForeground(this)
            // if startForeground fails, do not run the refresh now but set the mode to SLEEP_MODE
            // (to leave a "tap to refresh" button in the UI)
            if (!isForeground) {
                // Leaves every widget in sleep mode, so a tap-to-refresh button is shown instead
                // of a loading state that never finishes.
                updateWidgets(manager, ids, RefreshMode.SLEEP_MODE)
                clearRefreshStartTime(intent)
                return
            }
        }
        val locationService = LocationServiceFactory.getLocationService(this)
        // The token is released once the position and station search is over, before the result is
        // drawn.
        val locationServiceToken = locationService.bind()
        var result: LocationRequester.RequestResult
        if (mode === RefreshMode.ONLINE_REFRESH_ALL) {
            val requester = LocationRequester(this, locationService, widgetStateStore)

            // Starts from NONE so that any later code comes only from this run's station search.
            requester.locationMode = RequestError.ErrorCode.NONE
            result = requester.requestPosition(false)
            if (result == LocationRequester.RequestResult.POSITION_FOUND) {
                val postion = requester.lastPosition
                if (postion != null) {
                    val location = postion.point
                    val aLat = location.latitude
                    val aLng = location.longitude
                    // Builds a current-position Location from the fix's coordinates and accuracy.
                    // The template's tag is assigned after copy, so the copy carries the same tag.
                    val currentLocation = Location(name = "current", type = LocationType.CURRENT_POS)
                    val pos = currentLocation.copy(
                        geoPoint = GeoPoint(aLat, aLng),
                        accuracyInMeters = LocationUtils.getAccuracyInMeters(postion)
                    )
                    pos.tag = currentLocation.tag
                    val params =
                        TalnolorLocationGeoPosRequestParams(LocationSearchAreaCenter(pos), 25)

                    var stations: List<Location>? = null
                    try {
                        // STORE writes the search result under the same file name that the mode
                        // check in this method and updateWidget's LOAD read.
                        val x = ConnectionMapper.getLocationRepository(this).let {
                            it.setCacheMode(
                                CacheMode.STORE,
                                "widget.nearbydepartures.locations.json"
                            )
                            it.locGeoPosSearchBlocking(params)
                        }
                        stations = x;
                    } catch (e: Throwable) {
                        // On failure stations stays null and the error code is kept for the result
                        // mapping below.
                        requester.locationMode = e.toRequestError().head
                    }
                    // remember the position the stations were searched for
                    val stateStore = requester.callback
                    val point = postion.point
                    // Writes under the lock of the requester's callback store; updateWidget reads
                    // these keys while holding widgetStateStore's lock.
                    synchronized(stateStore) {
                        stateStore.dataStore.putString("widget.nearbydepartures.position.latitude", "" + point.latitudeE6)
                        stateStore.dataStore.putString("widget.nearbydepartures.position.longitude", "" + point.longitudeE6)
                    }
                    // A non-empty list gives RESULT_OK, and a server connection error gives
                    // INET_ERROR. Any other error code gives ERROR with that code attached. An
                    // empty or null list with no error gives NO_DATA, for example a search that
                    // returns zero stations without throwing.
                    result = if (stations != null && stations.isNotEmpty()) {
                        LocationRequester.RequestResult.RESULT_OK
                    } else if (requester.locationMode === RequestError.ErrorCode.SERVER_CONNECTION_ERROR) {
                        LocationRequester.RequestResult.INET_ERROR
                    } else if (requester.locationMode !== RequestError.ErrorCode.NONE) {
                        LocationRequester.RequestResult.ERROR.also {
                            it.mode = requester.locationMode
                        }
                    } else {
                        LocationRequester.RequestResult.NO_DATA
                    }
                } else {
                    // A found result without a stored fix is treated like an inaccurate position.
                    // Results other than POSITION_FOUND are kept as requestPosition returned them.
                    result = LocationRequester.RequestResult.POSITION_INACCURATE
                }
            }
        } else {
            // Other online modes, such as ONLINE_REFRESH_STATIONTABLE from createActionIntent,
            // skip the position search. They reuse the stored position and cached stations, and
            // only reload departures in updateWidget.
            result = LocationRequester.RequestResult.RESULT_OK
        }

        locationService.release(locationServiceToken)
        // Results not listed here, for example a failed position request, draw nothing. A full
        // refresh then keeps its loading view.
        when (result) {
            LocationRequester.RequestResult.INET_ERROR -> showErrorMessage(
                manager, ids, getString(R.string.haf_error_push_internet), false, null
            )
            LocationRequester.RequestResult.NO_DATA -> showErrorMessage(
                manager, ids, getString(R.string.haf_error_no_nearby_stations), false, null
            )
            LocationRequester.RequestResult.POSITION_INACCURATE -> showNoPositionMessage(
                manager, ids
            )
            LocationRequester.RequestResult.ERROR -> showErrorMessage(
                manager,
                ids,
                ErrorMessageFormatter.formatErrorForOutput(this,
                    RequestError(result.mode, null, null)
                ).toString(),
                false,
                null
            )
            // Passes the original online mode on, so updateWidget loads the station table and then
            // redraws offline.
            LocationRequester.RequestResult.RESULT_OK -> updateWidgets(manager, ids, mode)
            else -> {
            }
        }
        if (runOnForeground) {
            // Removes the notification along with the foreground state.
            stopForeground(true)
        }
        clearRefreshStartTime(intent)
    }

    fun showNoPositionMessage(manager: AppWidgetManager, ids: IntArray?) {
        // The same no-position view covers two cases: a missing permission, or a permission
        // granted with no usable stored position.
        val text = if (AppUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            R.string.haf_widget_nearbydepartures_no_position
        } else { // Permission denied
            R.string.haf_widget_location_permission_required
        }
        // Request code 0 and the immutable flag. Tapping the message opens the system settings
        // screen from AppUtils.
        val intent = PendingIntent.getActivity(
            this,
            0,
            AppUtils.getSystemSettingsIntent(this),
            PendingIntent.FLAG_IMMUTABLE
        )
        showErrorMessage(
            manager,
            ids,
            getString(text),
            false,
            intent
        )
    }

    fun showErrorMessage(
        manager: AppWidgetManager,
        ids: IntArray?,
        message: String,
        foreground: Boolean,
        intent: PendingIntent?
    ) {
        // A null ids array draws nothing.
        if (ids != null) {
            for (id in ids) {
                val views =
                    RemoteViews(packageName, R.layout.haf_widget_nearbydepartures_view)
                // The header keeps its manual refresh tap, so the user can retry from the error
                // view.
                bindHeader(views, id)
                views.setViewVisibility(
                    R.id.widget_nearbydepartures_loading_indicator,
                    View.GONE
                )
                views.setInt(
                    R.id.widget_nearbydepartures_content_stub,
                    "setLayoutResource",
                    R.layout.haf_widget_nearbydepartures_error_view
                )
                views.setViewVisibility(R.id.widget_nearbydepartures_content_stub, View.VISIBLE)
                views.setTextViewText(R.id.text_error_message, message)
                // Passing foreground false leaves the filter buttons without click intents.
                // updateWidget passes true, so filters stay usable when a filter yields no
                // stations.
                applyFilterBar(views, id, foreground)
                if (intent != null) {
                    views.setOnClickPendingIntent(R.id.text_error_message, intent)
                }
                manager.updateAppWidget(id, views)

            }
        }
    }

    // preferences: WIDGET_NEARBY_DEPARTURES_FILTER_BAR_SHOW (activate/deactivate filter bar),
    // WIDGET_NEARBY_DEPARTURES_FILTER_BAR_FAVORITE (favorites button)

    fun applyFilterBar(views: RemoteViews, id: Int, foreground: Boolean) {
        // Builds the filter bar for one widget into views. It shows as many product buttons as fit
        // the widget width, marks the ones in the stored mask, and gives each button a tap intent
        // carrying the mask that tapping would produce.
        if (MainConfig.instance.getBoolean("WIDGET_NEARBY_DEPARTURES_FILTER_BAR_SHOW", false)) {
            StorageUtils.init(applicationContext)
            val filterStore = StorageUtils.getMap("widget.nearbydepartures.datastorage")
            // Without a stored value for this widget, every product counts as selected.
            val value: ProductMask = if (filterStore.contains(WidgetKeys.withId(id, "widget.nearbydepartures.filter"))) {
                ProductMask(Integer.parseInt(filterStore.getString("widget.nearbydepartures.filter$id")))
            } else {
                ProductMask.all()
            }
            // count of buttons - depends on the widget width, the button size and the minimal gap between buttons
            val width = WidgetUtils.getAppWidgetWidthInPixel(this, id) - resources.getDimensionPixelSize(R.dimen.haf_padding_content) * 2;
            val buttonSize = resources.getDimensionPixelSize(R.dimen.haf_widget_nearbydepartures_filter_bar_button_size)
            val buttonMinPadding = resources.getDimensionPixelSize(R.dimen.haf_widget_nearbydepartures_filter_bar_button_min_gap)
            val productFavoritesEnabled =
                MainConfig.instance.getBoolean("WIDGET_NEARBY_DEPARTURES_FILTER_BAR_FAVORITE", false)
            views.setInt(
                R.id.widget_nearbydepartures_filter_stub,
                "setLayoutResource",
                R.layout.haf_widget_nearbydepartures_filter_bar
            )
            views.setViewVisibility(
                R.id.widget_nearbydepartures_filter_stub,
                View.VISIBLE
            )
            val ids = AppUtils.getResourceArray(
                this,
                R.array.widget_nearbydepartures_filter_bar_button_ids
            )
            var maxProducts = 0
            // check how many buttons fit
            while ((maxProducts + 1) * buttonSize + maxProducts * buttonMinPadding <= width) {
                maxProducts++
            }
            // decrement number of buttons when using favorites button
            if (productFavoritesEnabled) maxProducts--

            for (i in 0 until minOf(maxProducts, productFilterOptions.size, ids.size)) {
                // Buttons are drawn in option order, limited by the fitted count, the option count
                // and the number of button ids.
                val option = productFilterOptions[i]
                val buttonId = ids[i]
                val resId =
                    ProductResourceProvider(this, option.productCode).drawableResourceId
                // Outside favorites mode the tap mask is the current mask XOR the option's bits,
                // so a tap toggles that product. Example: current 0110 with option 0010 is
                // selected and the tap gives 0100; option 1000 is not selected and gives 1110.
                var pm = option.parseValue()
                // In favorites mode no product button shows as selected, and its tap mask stays
                // the option's own bits.
                val selected = if (!value.isFavorites()) value.intersects(pm) else false
                if (!value.isFavorites()) {
                    pm = ProductMask(value.bits xor pm.bits)
                }
                // The button id is a stub that is inflated with the button layout and then made
                // visible.
                views.setInt(buttonId, "setLayoutResource", R.layout.haf_widget_nearbydepartures_filter_bar_button)
                views.setViewVisibility(buttonId, View.VISIBLE)
                // Click intents are attached only when the widget shows real content. Each uses
                // the widget id as request code with UPDATE_CURRENT, and the intent's URI form as
                // data keeps the pending intent of each button apart.
                if (foreground) {
                    val intentfilter = PendingIntentFactory.createFilterIntent(this, id, pm)
                    intentfilter.data = Uri.parse(intentfilter.toUri(1))
                    views.setOnClickPendingIntent(
                        buttonId, PendingIntent.getBroadcast(this, id, intentfilter,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    )
                }
                val selectedNotSelectedString =if (selected) getString(R.string.haf_widget_accessibility_filter_state_selected) else getString(R.string.haf_widget_accessibility_filter_state_not_selected)

                views.setContentDescription(buttonId, getString(R.string.haf_widget_accessibility_filter, option.title, selectedNotSelectedString))

                // The product icon is scaled to the button size.
                views.setImageViewBitmap(
                    buttonId,
                    GraphicUtils.getScaledBitmapOrNull(this, resId, buttonSize)
                )
                // Only selected buttons get the selection background. The views are rebuilt on
                // each redraw, so unselected buttons keep the layout default.
                if (selected) {
                    views.setInt(
                        buttonId,
                        "setBackgroundResource",
                        R.drawable.haf_product_selection
                    )
                }
            }

            // Favorites mode is shown as selected when the stored mask is FAVORITES. Tapping
            // switches between FAVORITES and all products.
            if (productFavoritesEnabled) {
                val selected = value.isFavorites()
                val newFilter = if(!selected) ProductMask.FAVORITES else ProductMask.all()
                val buttonId =
                    R.id.widget_nearbydepartures_filter_bar_button_favorite
                views.setInt(buttonId, "setLayoutResource", R.layout.haf_widget_nearbydepartures_filter_bar_button)
                views.setViewVisibility(buttonId, View.VISIBLE)
                views.setImageViewBitmap(buttonId, GraphicUtils.getScaledBitmapOrNull(this, R.drawable.haf_ic_filter_favorite, buttonSize))
                if (selected) {
                    views.setInt(buttonId, "setBackgroundResource", R.drawable.haf_product_selection)
                }
                val selectedNotSelectedString =if (selected) getString(R.string.haf_widget_accessibility_filter_state_selected) else getString(R.string.haf_widget_accessibility_filter_state_not_selected)
                val favoriteString = getString(R.string.haf_descr_filter_favorites)
                views.setContentDescription(buttonId, getString(R.string.haf_widget_accessibility_filter, favoriteString, selectedNotSelectedString))
                if (foreground) {
                    val intentfilter = PendingIntentFactory.createFilterIntent(this, id, newFilter)
                    intentfilter.data = Uri.parse(intentfilter.toUri(1))
                    views.setOnClickPendingIntent(
                        buttonId, PendingIntent.getBroadcast(this, id, intentfilter,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    )
                }
            }
        } else {
            // With the filter bar switched off, the stub is removed from the layout.
            views.setViewVisibility(R.id.widget_nearbydepartures_filter_stub, View.GONE)
        }
        // Always hides the loading indicator. Callers that want it visible must set it again after
        // this call.
        views.setViewVisibility(R.id.widget_nearbydepartures_loading_indicator, View.GONE)
    }

    /**
     * Builds the broadcast for a station arrow. It carries the widget id, the target station index
     * and mode ONLINE_REFRESH_STATIONTABLE, so a switch reloads departures without a new position
     * search.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun createActionIntent(
        action: String, appWidgetId: Int, nextIdx: Int
    ): PendingIntent? {
        val intent = Intent(this, NearbyDeparturesWidgetReceiver::class.java)
        intent.action = action
        intent.putExtra("widget.nearbystations.id", appWidgetId)
        intent.putExtra("widget.nearbystations.nextidx", nextIdx)
        intent.putExtra(
            "widget.nearbydepartures.refreshmode", RefreshMode.ONLINE_REFRESH_STATIONTABLE.toString()
        )
        // PendingIntents are matched by component, action, data and request code but not by
        // extras. The different actions keep the previous, next and nop intents apart per widget,
        // and CANCEL_CURRENT makes a newer index replace an older intent with the same action.
        return PendingIntent.getBroadcast(
            this, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun updateWidgets(
        manager: AppWidgetManager, ids: IntArray?, mode: RefreshMode
    ) {
        // A null ids array updates nothing.
        if (ids != null) {
            for (id in ids) {
                updateWidget(manager, id, mode)
            }
        }
    }

    /**
     * Redraws one widget. It needs the stored position from refreshWidgets' last successful fix,
     * and in online modes it also loads the current station's departures before redrawing once
     * more in OFFLINE_REFRESH mode.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun updateWidget(
        manager: AppWidgetManager, appWidgetId: Int, mode: RefreshMode
    ) {
        // get location
        val store = widgetStateStore!!
        // Reads both coordinates under the store's lock, so it does not see one half of a position
        // being written. A missing or unparsable value yields null.
        val position: GeoPoint? = synchronized(store) {
            try {
                if (store.dataStore.contains("widget.nearbydepartures.position.latitude")
                    && store.dataStore.contains("widget.nearbydepartures.position.longitude")
                ) {
                    GeoPoint(
                        Integer.parseInt(store.dataStore.getString("widget.nearbydepartures.position.latitude")),
                        Integer.parseInt(store.dataStore.getString("widget.nearbydepartures.position.longitude"))
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

        // No stored position means there is nothing to measure from, so the no-position message is
        // shown for this widget only.
        if (position == null) {
            showNoPositionMessage(manager, intArrayOf(appWidgetId))
            return
        }
        val filter = widgetStateStore!!.getFilter(appWidgetId)

        var stationsList = mutableListOf<Location>()
        // Favorites mode lists the favorite stations, nearest first, measured from the stored
        // position.
        if (filter.isFavorites()) {
            stationsList = LocationUtils.favoriteStations.toMutableList()
            stationsList.sortWith(LocationUtils.DistanceComparator(position))
        } else {
            // form the match request
            val request = LocationMatchRequest(Location())
            var stations: List<Location>
            try {
                stations = ConnectionMapper.getLocationRepository(this).let {
                    it.setCacheMode(CacheMode.LOAD, "widget.nearbydepartures.locations.json")
                    it.locationMatchSearchBlocking(request)
                }
            } catch (e: Throwable) {
                stations = emptyList()
            }
            for (loc in stations) {
                // Keeps a station when the filter allows everything or shares at least one product
                // bit with the station.
                if (filter.isAll || loc.productMask.intersects(filter)) {
                    stationsList.add(loc)
                }
            }
        }
        // Caps the list at the configured maximum, 15 by default. The sublist is a view of the
        // filtered list.
        val maxStations = MainConfig.instance.properties.getInt("WIDGET_NEARBY_DEPARTURES_MAX_STATIONS", 15)
        stationsList = stationsList.subList(0, min(maxStations, stationsList.size))

        // at first, only create menu and header
        val views = RemoteViews(packageName, R.layout.haf_widget_nearbydepartures_view)
        bindHeader(views, appWidgetId)
        // Filter buttons get tap intents here, because this view shows real content.
        applyFilterBar(views, appWidgetId, true)
        // showErrorMessage builds its own views, so the header and filter bar set up above are not
        // used on this path.
        if (stationsList.isEmpty()) {
            if (filter.isFavorites()) {
                showErrorMessage(
                    manager,
                    intArrayOf(appWidgetId),
                    getString(R.string.haf_widget_nearbydepartures_no_favorites),
                    true,
                    null
                )
            } else {
                showErrorMessage(
                    manager,
                    intArrayOf(appWidgetId),
                    getString(R.string.haf_widget_nearbydepartures_no_journeys),
                    true,
                    null
                )
            }
            return
        }

        // otherwise, there are stations to show
        // get the current index from the persistence
        val stateData = widgetStateStore!!.dataStore
        // The stored page index for this widget. A value that cannot be parsed counts as 0.
        var currentPos = 0
        if (stateData.contains(WidgetKeys.withId(appWidgetId, "widget.nearbydepartures.currentpos."))) {
            currentPos = try {
                Integer.parseInt(stateData.getString("widget.nearbydepartures.currentpos.$appWidgetId"))
            } catch (e: NumberFormatException) {
                0
            }
        }
        // Clamps the index into the list. Example: with 5 stations, a stored 7 becomes 4 and a
        // stored -2 becomes 0.
        val current = max(min(currentPos, stationsList.size - 1), 0)
        val currentStation = stationsList[current]
        views.setInt(
            R.id.widget_nearbydepartures_content_stub,
            "setLayoutResource",
            R.layout.haf_widget_nearbydepartures_result_view
        )
        views.setViewVisibility(R.id.widget_nearbydepartures_content_stub, View.VISIBLE)

        // set the intent template for list interaction and the station switch
        val intent = Intent(this, NearbyDeparturesWidgetReceiver::class.java)
        intent.action = "widget.nearbydepartures.open.stationtable"
        intent.putExtra("widget.nearbystations.id", appWidgetId)
        intent.data = Uri.parse(intent.toUri(1))
        val pendingIntent = PendingIntent.getBroadcast(
            this, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setPendingIntentTemplate(
            R.id.widget_nearbydepartures_result_list, pendingIntent
        )
        views.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_station_switch, pendingIntent
        )
        views.setViewVisibility(R.id.widget_nearbydepartures_station_switch, View.VISIBLE)
        views.setViewVisibility(R.id.widget_nearbydepartures_result_list, View.VISIBLE)
        // At the first station the previous arrow is replaced by its disabled twin, and at the
        // last station the next arrow is. With one station both are disabled.
        views.setViewVisibility(
            R.id.widget_nearbydepartures_previous_station,
            if (current == 0) View.GONE else View.VISIBLE
        )
        views.setViewVisibility(
            R.id.widget_nearbydepartures_previous_station_disabled,
            if (current == 0) View.VISIBLE else View.GONE
        )
        views.setViewVisibility(
            R.id.widget_nearbydepartures_next_station,
            if (current == stationsList.size - 1) View.GONE else View.VISIBLE
        )
        views.setViewVisibility(
            R.id.widget_nearbydepartures_next_station_disabled,
            if (current == stationsList.size - 1) View.VISIBLE else View.GONE
        )
        views.setContentDescription(R.id.widget_nearbydepartures_previous_station, getString(R.string.haf_widget_accessibility_closer_station))
        views.setContentDescription(R.id.widget_nearbydepartures_next_station, getString(R.string.haf_widget_accessibility_further_station))
        // The target index travels in the intent. The disabled arrows send the nop action instead.
        views.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_previous_station,
            createActionIntent("widget.nearbydepartures.scrollprevious", appWidgetId, current - 1)
        )
        views.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_previous_station_disabled,
            createActionIntent("widget.nearbydepartures.nop", appWidgetId, current - 1)
        )
        views.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_next_station,
            createActionIntent("widget.nearbydepartures.scrollnext", appWidgetId, current + 1)
        )
        views.setOnClickPendingIntent(
            R.id.widget_nearbydepartures_next_station_disabled,
            createActionIntent("widget.nearbydepartures.nop", appWidgetId, current - 1)
        )
        // The page indicator is rebuilt with one dot per station; the dot at the current index is
        // filled.
        views.removeAllViews(R.id.widget_nearbydepartures_pageindicator)
        val empty = BitmapFactoryUtil.createIndicator(this, R.color.haf_home_module_indicator_pagecolor)
        val filled = BitmapFactoryUtil.createIndicator(this, R.color.haf_home_module_indicator_fillcolor)
        for (i in stationsList.indices) {
            val childView = RemoteViews(
                packageName, R.layout.haf_widget_nearbydepartures_indicator
            )
            if (i == current) {
                childView.setImageViewBitmap(
                    R.id.widget_nearbydepartures_indicator_image, filled
                )
            } else {
                childView.setImageViewBitmap(
                    R.id.widget_nearbydepartures_indicator_image, empty
                )
            }
            views.addView(R.id.widget_nearbydepartures_pageindicator, childView)
        }
        views.setTextViewText(R.id.widget_nearbydepartures_current_station, currentStation.name)
        // Distance is measured to the stored position from the last fix, not to a fresh one.
        val distanceText = formatDistance(
            this, GeoUtils.distance(LocationPoints.pointOf(currentStation), position)
        )
        views.setTextViewText(
            R.id.widget_nearbydepartures_station_distance, distanceText
        )
        views.setContentDescription(
            R.id.widget_nearbydepartures_station_distance,
            getString(R.string.haf_widget_accessibility_station_distance, distanceText)
        )
        // The list is filled by GroupedDepartureListService for this widget id. Setting the data
        // URI keeps the adapter intents of different widgets from matching, since intent matching
        // ignores extras.
        val serviceIntent = Intent(
            this, GroupedDepartureListService::class.java
        ).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        serviceIntent.data = Uri.parse(serviceIntent.toUri(1))
        views.setRemoteAdapter(R.id.widget_nearbydepartures_result_list, serviceIntent)
        // Sleep mode shows a tap-to-refresh button that broadcasts a manual full online refresh
        // for this widget.
        if (mode == RefreshMode.SLEEP_MODE) {
            val sleepIntent =
                Intent(this, NearbyDeparturesWidgetReceiver::class.java)
            sleepIntent.action =
                "widget.nearbydepartures.refresh.manual"
            sleepIntent.putExtra("widget.nearbystations.id", appWidgetId)
            sleepIntent.putExtra(
                "widget.nearbydepartures.refreshmode", RefreshMode.ONLINE_REFRESH_ALL.toString()
            )
            val sleepIntentPending = PendingIntent.getBroadcast(
                this, appWidgetId, sleepIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(
                R.id.widget_nearbydepartures_sleep_mode, sleepIntentPending
            )
            views.setViewVisibility(R.id.widget_nearbydepartures_sleep_mode, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.widget_nearbydepartures_sleep_mode, View.GONE)
        }
        // In online modes the list stays hidden behind the loading indicator until the offline
        // redraw at the end of this method.
        if (mode != RefreshMode.OFFLINE_REFRESH && mode != RefreshMode.SLEEP_MODE) {
            views.setViewVisibility(R.id.widget_nearbydepartures_result_list, View.GONE)
            views.setViewVisibility(
                R.id.widget_nearbydepartures_loading_indicator,
                View.VISIBLE
            )
        }
        manager.updateAppWidget(appWidgetId, views)
        val ids = intArrayOf(appWidgetId)
        // Tells the list to reload its data for the station and mode just drawn.
        AppWidgetManager.getInstance(this).notifyAppWidgetViewDataChanged(
            ids, R.id.widget_nearbydepartures_result_list
        )
        // The indicator bitmaps are recycled after the views have been handed to the manager.
        empty.recycle()
        filled.recycle()

        // when refreshing online, load the departures of the current station and redraw the widget offline
        if (mode != RefreshMode.OFFLINE_REFRESH && mode != RefreshMode.SLEEP_MODE) {
            // The filter is read again from the store for the departure request.
            val stateStore = widgetStateStore!!
            val storedFilter = stateStore.getFilter(appWidgetId)
            // The request is for the current station from the current system time. In favorites
            // mode, or when the filter selects all products, no product filter is passed, since
            // favorites choose stations rather than products.
            val params = StationTableRequestParams(
                currentStation,
                DateTimeUtils.nowAsSystemDateTime(),
                true,
                if (!storedFilter.isFiltering() || storedFilter.isFavorites()) null else storedFilter
            )
            val cacheMode = CacheMode.STORE
            var stationTable: Any? = null
            try {
                // The departures are stored under this widget's own cache file name.
                val cacheFilename = WidgetStateStore.stationTableCacheFilename(appWidgetId)
                stationTable = BlockingRunner.runBlocking(
                    AppDispatchers.io,
                    StationTableLoader(this, params, cacheMode, cacheFilename, null)
                )
            } catch (e: Throwable) {
            }
            // Only a loaded table updates the request string and timestamp. After a failure the
            // header keeps the previous refresh time, yet the offline redraw below still runs.
            if (stationTable != null) {
                stateStore.dataStore.putString(
                    WidgetKeys.withId(appWidgetId, "widget.nearbydepartures.stationtable.rp."),
                    params.toRequestString(0)
                )
                val dateTime = params.dateTime
                if (dateTime != null) {
                    // The request time, taken as system-zone local time, is stored as epoch
                    // milliseconds; bindHeader reads it back as the last refresh time.
                    val millis = DateTimeConversions.toInstant(dateTime, TimeZone.systemDefault()).toEpochMillis()
                    stateStore.dataStore.putString(
                        WidgetKeys.withId(appWidgetId, "widget.nearbydepartures.timestamp."),
                        "" + millis
                    )
                }
            }
            // Redraws from the stored data. OFFLINE_REFRESH skips this block, so the call recurses
            // only once.
            updateWidget(manager, appWidgetId, RefreshMode.OFFLINE_REFRESH)
        }
    }

    /**
     * Sets up the header that every view of this widget shares. A tap starts a manual full online
     * refresh, and the header shows the time of the last loaded station table.
     */
    fun bindHeader(views: RemoteViews, appWidgetId: Int) {
        // set the refresh intent
        val intent = Intent(this, NearbyDeparturesWidgetReceiver::class.java)
        intent.action = "widget.nearbydepartures.refresh.manual"
        intent.putExtra("widget.nearbystations.id", appWidgetId)
        intent.putExtra(
            "widget.nearbydepartures.refreshmode", RefreshMode.ONLINE_REFRESH_ALL.toString()
        )
        // Request code is the widget id, so each widget gets its own refresh intent.
        val pendingIntent = PendingIntent.getBroadcast(
            this, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.widget_nearbydepartures_header, pendingIntent)

        // set the time of the last refresh
        val dataStore = widgetStateStore!!.dataStore
        var lastRefresh = if (dataStore.contains(WidgetKeys.withId(appWidgetId, "widget.nearbydepartures.timestamp."))) {
            java.lang.Long.parseLong(dataStore.getString("widget.nearbydepartures.timestamp.$appWidgetId"))
        } else {
            -1L
        }
        // A value of -1 marks that no station table has been loaded yet, and the time view is then
        // removed.
        if (lastRefresh == -1L) {
            views.setViewVisibility(R.id.widget_nearbydepartures_last_refresh, View.GONE)
        } else {
            var date = TimeConverter.fromMillis(lastRefresh)
            val lastRefreshTimeString = DateTimeFormatter.getSystemTimeString(date, this)
            views.setTextViewText(
                R.id.widget_nearbydepartures_last_refresh, lastRefreshTimeString
            )
            views.setContentDescription(R.id.widget_nearbydepartures_last_refresh,
                getString(R.string.haf_widget_accessibility_last_refresh, lastRefreshTimeString))
        }
    }

    companion object {
        /**
         * Guards both start timestamps below; every read and write of them happens inside
         * synchronized on this lock.
         */
        @JvmField
        val refreshLock = Any()

        /**
         * Start time of the running non-sleep refresh, or null when none is running.
         */
        @JvmField
        var normalRefreshStartMillis: Long? = null

        /**
         * Start time of the running sleep-mode refresh; it is tracked apart from the normal slot,
         * so a sleep refresh does not block a normal one.
         */
        @JvmField
        var sleepRefreshStartMillis: Long? = null

        // starts the service unless a refresh of the same kind was started less than a minute ago
        // and has not finished yet
        @JvmStatic
        fun tryStartRefresh(context: Context, intent: Intent) {
            synchronized(refreshLock) {
                // A timestamp older than 60000 ms is dropped even if its refresh never cleared it.
                // Example: a normal start at t blocks another normal start at t+30 s, but not one
                // at t+61 s.
                if (normalRefreshStartMillis != null && System.currentTimeMillis() - normalRefreshStartMillis!! > 60000) {
                    normalRefreshStartMillis = null
                }
                if (sleepRefreshStartMillis != null && System.currentTimeMillis() - sleepRefreshStartMillis!! > 60000) {
                    sleepRefreshStartMillis = null
                }
                // Sleep-mode intents use the sleep slot, and all other intents, including those
                // with no mode, use the normal slot. An intent whose slot is taken is dropped.
                if (sleepRefreshStartMillis == null && RefreshMode.SLEEP_MODE.toString() == intent.getStringExtra(
                        "widget.nearbydepartures.refreshmode"
                    )
                ) {
                    sleepRefreshStartMillis = System.currentTimeMillis()
                    WidgetServiceBase.startService(context, intent)
                } else if (normalRefreshStartMillis == null && RefreshMode.SLEEP_MODE.toString() != intent.getStringExtra(
                        "widget.nearbydepartures.refreshmode"
                    )
                ) {
                    normalRefreshStartMillis = System.currentTimeMillis()
                    WidgetServiceBase.startService(context, intent)
                }
            }
        }

        @JvmStatic
        fun clearRefreshStartTime(intent: Intent) {
            synchronized(refreshLock) {
                if (RefreshMode.SLEEP_MODE.toString() == intent.getStringExtra(
                        "widget.nearbydepartures.refreshmode"
                    )
                ) {
                    sleepRefreshStartMillis = null
                } else {
                    normalRefreshStartMillis = null
                }
            }
        }
    }
}
