package de.talnolor.android

import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import de.talnolor.app.AppPreferences
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.app.menu.navigationactions.StackNavigationAction
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.app.menu.navigationactions.TicketShop
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.MoreScreenUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.UiUtils
import androidx.fragment.app.FragmentActivity
import talnolor.ConfigurableScreen
import talnolor.ConnectionReconstructionLoader
import talnolor.ConnectionRequest2
import talnolor.ConnectionRequestParams
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import talnolor.FeatureFlags
import talnolor.getConnectionRequestOptions
import talnolor.GeoPoint
import talnolor.TalnolorViewNavigation
import talnolor.Location
import talnolor.LocationLoader
import talnolor.LocationType
import talnolor.MapPlannerConfiguration
import talnolor.MapViewModelLoader
import talnolor.NavigationHostActivity
import talnolor.ProductMask
import talnolor.ProgressDialogShower
import talnolor.RequestUtils
import talnolor.ThreadCancelListener
import talnolor.ModuleRegistry
import talnolor.TripPlannerConfiguration
import talnolor.TripRequestParams
import talnolor.ValueStore2
import kotlinx.datetime.LocalTime
import java.util.Objects

/**
 * Abstract base class containing helper methods for parsing navigation links supported by the
 * navigation host and executing common navigation actions.
 *
 * @param context             the NavigationHost activity
 * @param navigationController the navigation controller in which fragments are supposed to be shown
 * @param uri                 a link or request address that specifies the resource requested
 */
abstract class NavigationHelper(
    @JvmField val context: NavigationHostActivity,
    @JvmField val navigationController: TalnolorViewNavigation,
    @JvmField val uri: Uri
) {

    val appContext: FragmentActivity = context

    var progressDialog: AlertDialog? = null

    var dialog: AlertDialog? = null

    /** The main activity clears it when it hands a link over; nothing in this version sets one. */
    var listener: Any? = null

    /**
     * Handles the link; true if it was handled. The main activity calls it by this name, the link
     * handlers implement it as [isTimeSelectable].
     */
    fun handle(): Boolean = isTimeSelectable()

    /** [reconstructConnection] under the name the link handlers call it by. */
    fun startReconRequest(funcName: String, params: HashMap<String, String?>): Boolean =
        reconstructConnection(funcName, params)

    /** [isAutoStartRequest] (the ticket shop's screens) under the name the inter-app links call it by. */
    fun showTicketScreen(funcName: String?): Boolean = isAutoStartRequest(funcName ?: "")

    /**
     * Loads a connection from a reconstruction context or a storage id.
     *
     * @return true, if a connection is being loaded; false, otherwise
     */
    fun reconstructConnection(funcName: String, params: HashMap<String, String?>): Boolean {
        // "recon" rebuilds the connection from a reconstruction context, while "storageRecon"
        // loads it by storage id. Any other function name is not handled here.
        val requestParams: ConnectionRequestParams? = if ("recon" == funcName) {
            ConnectionRequestParams.fromReconstructionContext(params["ctx"])
        } else if ("storageRecon" == funcName) {
            ConnectionRequestParams(storageId = params["storageId"])
        } else {
            null
        }
        if (requestParams == null) {
            return false
        }
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.haf_push_load_connection)
        // The progress dialog must be showing before the loader thread starts, so that the loader
        // can dismiss it.
        AppUtils.runOnUiThreadAndWait(ProgressDialogShower(this, builder))
        Thread(ConnectionReconstructionLoader(this, requestParams)).start()
        return true
    }

    /**
     * Executes an action for the tag provided.
     *
     * @param tag tag to determine the action to execute
     * @return true, if an action was executed; false, otherwise
     */
    fun executeNavigationAction(tag: String?): Boolean {
        var action = NavigationActionProvider.getActionByTag(tag)
        if (action == null) {
            // try key instead
            action = NavigationActionProvider.getActionByKey(tag)
        }
        // Executing the action that is already current is skipped, and the result is reported as
        // false.
        if (action != null && action !== navigationController.getCurrentAction()) {
            action!!.execute(context)
            return true
        }
        return false
    }

    /**
     * Opens the departure and arrival board for an station.
     */
    open fun openBoard(params: HashMap<String, String?>) {
        val inputLocation = parseInputLocation(params)
        val date = parseDate(params)
        val time = parseTime(params)
        var dateTime: LocalDateTime? = null

        if (date != null && time != null) {
            dateTime = LocalDateTime(date, time)
        }

        // Departures are the default. Only boardType=arr selects arrivals, and that case needs a
        // time, so it falls back to now.
        val showDepartures = !(params.containsKey("boardType") && "arr" == params["boardType"])
        if (!showDepartures && dateTime == null) {
            dateTime = DateTimeUtils.nowAsSystemDateTime()
        }

        // A search is started automatically only when "start" is present together with a station
        // given by name or id.
        val startSearch = params.containsKey("start") && (params.containsKey("input") || params.containsKey("stationId"));
        // If the station table is reached through the More screen, More is marked as the current
        // action instead.
        val defaultScreen: StackNavigationAction = if (MoreScreenUtils.isScreenConfiguredInMoreScreen(StationTable)) More else StationTable;
        navigationController.setCurrentAction(defaultScreen)
        RequestUtils.executeStationTable(navigationController, TripRequestParams(inputLocation, dateTime, showDepartures), startSearch, false, false)
    }

    /**
     * Parses the input location from the link parameters.
     *
     * @return the input location, or null if none is specified
     */
    open fun parseInputLocation(params: HashMap<String, String?>): Location? {
        var inputLocation: Location? = null
        if (params["input"] != null) {
            inputLocation = Location(params["input"]!!, LocationType.STATION)
            val inputLocationBuilder = Location.Builder(inputLocation)
            inputLocationBuilder.setExtId(params["inputID"])
            inputLocationBuilder.setToRefine(true)
            inputLocation = inputLocationBuilder.build()
        }
        return inputLocation
    }

    abstract fun getOptionsKey(): String

    abstract fun isTimeSelectable(): Boolean

    fun startConnectionSearch(params: HashMap<String, String?>, dep: Location?, arr: Location?, vias: Array<Location?>?) {
        var dep = dep
        var arr = arr
        var vias = vias
        if (arr == null) {
            // The destination is chosen in priority order: current position, then named location
            // Z, then coordinates. Coordinates are ignored while DB_MT_FEATURED is set.
            if ("1" == params["ZCURRENT"]) {
                // autodetection of current location is requested
                arr = Location(appContext.getString(R.string.haf_current_position), LocationType.CURRENT_POS)
            } else if (params.containsKey("Z")) {
                // if specified, destination station ID is preset
                var type = LocationType.STATION
                // ZADR takes precedence over ZPOI, and if neither is set the location is treated
                // as a station.
                if ("1" == params["ZADR"]) {
                    type = LocationType.ADDRESS
                } else if ("1" == params["ZPOI"]) {
                    type = LocationType.POI
                }
                val arrLocation = Location(params["Z"]!!, type)
                val locationBuilder = Location.Builder(arrLocation)
                locationBuilder.setExtId(params["ZID"])
                locationBuilder.setToRefine(true)
                arr = locationBuilder.build()
            } else if ("1" == params["ZKOORD"] && params.containsKey("ZX") && params.containsKey("ZY")) {
                if (!FeatureFlags.instance.getBoolean("DB_MT_FEATURED", false)) {
                    // destination coordinate is preset
                    val x = Integer.parseInt(Objects.requireNonNull(params["ZX"]))
                    val y = Integer.parseInt(Objects.requireNonNull(params["ZY"]))
                    val name = if (params["ZNAME"] != null) {
                        // if given, use the name of the coordinate specified
                        params["ZNAME"]!!
                    } else {
                        // as fallback, use the formatted coordinates
                        StringUtils.formatCoordinates(appContext, GeoPoint(y, x))
                    }
                    val locationBuilder = Location.Builder(Location(name, LocationType.COORDINATE))
                    locationBuilder.setGeoPoint(GeoPoint(y, x))
                    arr = locationBuilder.build()
                }
            }
        }
        if (dep == null) {
            // SCURRENT=1 suppresses both the named and the coordinate departure, so the
            // current-position fallback below applies.
            if (params.containsKey("S") && "1" != params["SCURRENT"]) {
                // use location specified
                var type = LocationType.STATION
                if ("1" == params["SADR"]) {
                    type = LocationType.ADDRESS
                } else if ("1" == params["SPOI"]) {
                    type = LocationType.POI
                }
                val depLocation = Location(params["S"]!!, type)
                val locationBuilder = Location.Builder(depLocation)
                locationBuilder.setExtId(params["SID"])
                locationBuilder.setToRefine(true)
                dep = locationBuilder.build()
            } else if ("1" == params["SKOORD"] && "1" != params["SCURRENT"] && params.containsKey("SX") && params.containsKey("SY")) {
                if (!FeatureFlags.instance.getBoolean("DB_MT_FEATURED", false)) {
                    // use coordinate X/Y specified
                    val x = Integer.parseInt(Objects.requireNonNull(params["SX"]))
                    val y = Integer.parseInt(Objects.requireNonNull(params["SY"]))
                    val name = if (params["SNAME"] != null) {
                        // if given, use the name of the coordinate specified
                        params["SNAME"]!!
                    } else {
                        // otherwise use the formatted coordinates
                        StringUtils.formatCoordinates(appContext, GeoPoint(y, x))
                    }
                    val locationBuilder = Location.Builder(Location(name, LocationType.COORDINATE))
                    locationBuilder.setGeoPoint(GeoPoint(y, x))
                    dep = locationBuilder.build()
                }
            }
            // Unless DB_MT_FEATURED is set, the departure is never left empty.
            if (dep == null && !FeatureFlags.instance.getBoolean("DB_MT_FEATURED", false)) {
                // in case no departure location is specified, we will use current location
                dep = Location(appContext.getString(R.string.haf_current_position), LocationType.CURRENT_POS)
            }
        }

        // parse via locations
        if (vias == null && FeatureFlags.instance.getMaxViaCount() > 0) {
            // A single V takes the first slot. V1 onward is only read when V is absent.
            vias = arrayOfNulls(FeatureFlags.instance.getMaxViaCount())
            if (params.containsKey("V")) {
                // single via
                val viaLocation = Location(params["V"]!!, LocationType.UNKNOWN)
                val locationBuilder = Location.Builder(viaLocation)
                locationBuilder.setToRefine(true)
                vias[0] = locationBuilder.build()
            } else if (params.containsKey("V1")) {
                // parse via locations according to V1, V2, ...
                var idx = 1
                // The "V$idx" check comes first, so numbering stops at the first gap. For example
                // V1, V3 yields only V1. The bound keeps idx - 1 inside the array sized by
                // getMaxViaCount.
                while (params.containsKey("V$idx") && idx <= FeatureFlags.instance.getMaxViaCount()) {
                    val viaLocation = Location(params["V$idx"]!!, LocationType.UNKNOWN)
                    val locationBuilder = Location.Builder(viaLocation)
                    locationBuilder.setToRefine(true)
                    vias[idx - 1] = locationBuilder.build()
                    idx++
                }
            }
        }

        // extract product mask if provided
        var productMask: String? = null
        if (params.containsKey(getOptionsKey())) {
            // decode product mask
            var mask = Integer.valueOf(params[getOptionsKey()])
            productMask = ""
            // Each of the 14 passes appends the lowest bit of the mask and then halves it, so the
            // string is least significant bit first. For example "5" gives "10100000000000". A
            // value with bits above bit 13 is truncated, and a non-numeric value throws
            // NumberFormatException.
            for (i in 0..13) {
                productMask = StringBuilder(productMask).append(mask and 1).toString()
                mask /= 2
            }
        }
        // create supplemental tariff options and access info
        var bikeCarriage = false
        var duplicateDepart = false
        var lowCost = false
        var wheelchairAccess = false
        if (params.containsKey("journeyOptions")) {
            // decode journey options
            val mask = Integer.valueOf(params["journeyOptions"])
            // Bit 0x1 requests direct connections, 0x2 bicycle carriage, 0x4 wheelchair access and
            // 0x8 low-cost fares. For example "6" enables bicycle carriage and wheelchair access
            // only.
            bikeCarriage = mask and 0x2 != 0
            duplicateDepart = mask and 0x1 != 0
            wheelchairAccess = mask and 0x4 != 0
            lowCost = mask and 0x8 != 0
        }
        // A value of -1 means no minimum change time was given, so none is written to the options.
        var transferTime = -1
        if (params.containsKey("minChangeTime")) {
            // if defined use specified minimum transfer time between connection legs
            transferTime = Integer.valueOf(params["minChangeTime"])
        }

        // parse request time
        val date = parseDate(params)
        val time = parseTime(params)
        var dateTime: LocalDateTime? = null
        if (date != null && time != null) {
            dateTime = LocalDateTime(date, time)
        }
        // Departure time is assumed unless timeSel is exactly "arrive".
        val departTime = (!params.containsKey("timeSel") || "arrive" != params["timeSel"])

        // create request parameter
        val mode = if (params.containsKey("mode")) {
            // An unparsable mode falls back to 0. Mode 1 selects an offline search and mode 2 sets
            // mode2.
            try {
                Integer.parseInt(params["mode"])
            } catch (e: Exception) {
                0
            }
        } else 0
        // The search auto-starts only with "start" present and both ends resolved.
        val start = params.containsKey("start") && dep != null && arr != null

        // set preferred group
        if (params.containsKey("cluster")) {
            // if the link contains a preferred cluster, store it
            val clusterName = params["cluster"]
            // The cluster is stored only when grouping is active and the selected group is
            // configured to persist.
            if (FeatureFlags.instance.getGrouping() != MainConfig.Grouping.UNGROUPED && FeatureFlags.instance.getBoolean("CONNECTION_GROUPS_PERSIST_SELECTED_GROUP", false)) {
                AppPreferences.getInstance().setSelectedGroup(clusterName)
            }
        }

        // Add productMask to ConnectionRequest
        val reqBuilder = ConnectionRequest2.Builder().apply {
            setStart(dep)
            setTarget(arr)
            setDateTime(dateTime)
            setIsDeparture(departTime)
            vias?.let { setVias(it.filterNotNull()) }
            productMask?.let { setProducts(ProductMask.parse(it)) }
        }

        val supplements = FeatureFlags.instance.getConnectionRequestOptions()
        val sv = ValueStore2(supplements, null)

        // put supplementar parameter to value store
        if (transferTime != -1) {
            sv.put(transferTime, "minChangeTime")
        }
        sv.put(bikeCarriage, "bicycleCarriage")
        sv.put(duplicateDepart, "directConnection")
        // When the option supplements do not know "directConnection", a direct connection is
        // approximated by allowing zero changes.
        if (duplicateDepart && !sv.supports("directConnection")) {
            sv.put(0, "maxChangeCount")
        }
        sv.put(wheelchairAccess, "wheelchair")
        sv.put(lowCost, "lowCost")
        // the value store keeps no null values (setting null removes the option)
        @Suppress("UNCHECKED_CAST")
        reqBuilder.setOptions(sv.values as Map<String, Any>)

        reqBuilder.mode2 = mode == 2
        ConfigurableScreen.Builder().apply {
            requestParams = reqBuilder.build()

            val tripConfig: TripPlannerConfiguration = config
            tripConfig.setAutoStartSearch(start)
            tripConfig.setOffline(mode == 1)

            // Navigate to trip planner fragment; the request code depends on the departure location
            if (dep != null && dep!!.type !== LocationType.CURRENT_POS) {
                if (arr == null)
                    setRequestCode(200)
            } else {
                setRequestCode(100)
            }
            setPrimary(navigationController)
        }

    }

    companion object {

        @JvmStatic
        fun parseDate(map: HashMap<String, String?>): LocalDate? {
            if (map["date"] == null) {
                return null
            }
            // The date is expected as day.month.year. A two-digit year is read as 20xx, so
            // "05.03.24" becomes 2024-03-05. Fewer than three parts throw
            // IndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
            val dateParts = map["date"]?.split("\\.".toRegex())?.toTypedArray() ?: return null
            var year = dateParts[2].toInt()
            if (year < 100) {
                year += 2000
            }
            return LocalDate(year, dateParts[1].toInt(), dateParts[0].toInt())
        }

        @JvmStatic
        fun parseTime(map: HashMap<String, String?>): LocalTime? {
            if (map["time"] == null) {
                return null
            }
            // The time is expected as hours:minutes. Seconds are always set to 0, and a value
            // without ":" throws.
            val timeParts = map["time"]!!.split(":".toRegex()).toTypedArray()
            return LocalTime(timeParts[0].toInt(), timeParts[1].toInt(), 0, 0)
        }

        @JvmStatic
        fun parseZoomPosition(map: HashMap<String, String?>): ZoomPositionBuilder {
            val builder = ZoomPositionBuilder()
            // GeoPoint takes Y before X here, matching the coordinate parsing in
            // startConnectionSearch. Missing keys throw NullPointerException, which
            // handleLocationRequest catches.
            return builder.setBoundsValue(GeoPoint(Integer.parseInt(map["Y"]!!), Integer.parseInt(map["X"]!!)))
        }

        /** [getQueryParams] under the name the link handlers call it by. */
        @JvmStatic
        fun parseQueryParameters(uri: Uri): HashMap<String, String?> = getQueryParams(uri)

        @JvmStatic
        fun getQueryParams(uri: Uri): HashMap<String, String?> {
            val params = HashMap<String, String?>()
            val keys = uri.queryParameterNames
            for (key in keys) {
                val value = uri.getQueryParameter(key)
                // Empty values are stored as null, so containsKey stays true while get returns
                // null. Callers that use !! on such keys throw.
                if (TextUtils.isEmpty(value)) {
                    params[key] = null
                } else {
                    params[key] = value
                }
            }
            return params
        }
    }

    fun isAutoStartRequest(funcName: String): Boolean {
        // try handling external ticket shop requests
        if (ModuleRegistry.isEnabled(ModuleRegistry.Kind.EOS)) {
            val ticketEosConnector = ModuleRegistry.get(TicketEosConnector::class.java)
            if (ticketEosConnector != null) {
                navigationController.setCurrentAction(TicketShop)
                if ("ticketList" == funcName) {
                    ticketEosConnector.showTicketListScreen(context, false, "ticket_shop")
                } else {
                    ticketEosConnector.showTicketsScreen(context, FeatureFlags.instance.properties.getInt("TICKETS_SHOW_SCREEN", 1), "ticket_shop")
                }
                return true
            }
        }
        return false
    }

    fun handleLocationRequest(params: HashMap<String, String?>): Boolean {
        val locationId = params["locationId"]
        if (locationId != null) {
            // Any earlier progress dialog is cancelled first, so only one stays open.
            if (progressDialog != null) {
                progressDialog!!.cancel()
            }
            val loadThread = Thread(LocationLoader(this, locationId))
            val builder = AlertDialog.Builder(appContext)
            builder.setView(de.talnolor.common.R.layout.haf_view_progress_indeterminate)
            builder.setCancelable(true)
            // Cancelling the dialog also cancels the loader thread.
            builder.setOnCancelListener(ThreadCancelListener(loadThread))
            progressDialog = builder.show()
            loadThread.start()
            return true
        }
        // A malformed or missing X/Y leaves position null, so the map shows the current position
        // instead.
        var position: ZoomPositionBuilder? = null
        try {
            position = parseZoomPosition(params)
        } catch (ignored: NullPointerException) {
        } catch (ignored: NumberFormatException) {
        }
        return showMap(position, null)
    }

    fun showMap(position: ZoomPositionBuilder?, location: Location?): Boolean {
        // The map planner screen takes precedence over the map view model.
        if (FeatureFlags.instance.getBoolean("MAP_PLANNER", false)) {
            val config = MapPlannerConfiguration()
            if (position != null) {
                config.positionToZoom = position
            } else if (location != null) {
                config.locationToShow = location
                config.showLocationAnimating = true
            }
            ConfigurableScreen.Builder(config).setPrimary(navigationController)
            return true
        }
        // Without a map view model, a toast is shown and false is returned.
        val viewModel: MapViewModel = MapViewModelLoader.createMapViewModel(context, navigationController) ?: run {
            UiUtils.showToast(appContext, R.string.haf_interapp_map_no_map, 1)
            return false
        }
        if (position != null) {
            viewModel.zoomTo(position)
        } else if (location != null) {
            viewModel.select(location, true, true)
        } else {
            viewModel.clearSelection()
            viewModel.zoomTo(ZoomPositionBuilder().setZoomCurrentPosition(true))
        }
        return true
    }

}

/** The link handlers' base under the name the inter-app link handler gives it. */
typealias InterAppParser = NavigationHelper
