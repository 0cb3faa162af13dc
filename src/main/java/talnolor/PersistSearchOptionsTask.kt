/*
 * At startup, when persistOptions is set, rebuilds the stored connection request and the station
 * table request from the current ones, keeping or dropping options according to MainConfig
 * properties. The rebuilt connection request loses its product, filter and via sorting settings.
 * Each request keeps or clears its input location according to its reset flag and is marked new.
 * While REQUEST_NOW_SETS_NOW_MODE is on, which is the default, each request time is cleared. The
 * connection request is updated before the station table request, and the current position can be
 * initialised between the two updates.
 */
package talnolor

import de.talnolor.app.MainConfig

class PersistSearchOptionsTask(
    activity: NavigationHostActivity,
    val persistOptions: Boolean
) : StartupTask(
        activity
) {
    override suspend fun run() {
        // Without the flag, both requests stay as they are.
        if (!persistOptions) {
            return
        }
        val searchRequestFactory = SearchRequestFactory
        val navigationConfig = searchRequestFactory.current as NavigationConfig

        val configToPersist: ConnectionRequest2.Builder?
        val persistConnectionOptions: String =
                MainConfig.instance.properties.get("CONNECTION_REQUEST_OPTIONS_PERSIST", "OFF")
        // ALL or WITHOUT_VIAS start from the current request. Otherwise the active options
        // profile's config is used if profiles are on, and failing that a blank builder.
        if ((persistConnectionOptions == "ALL") || (persistConnectionOptions == "WITHOUT_VIAS")) {
            configToPersist = ConnectionRequest2.Builder(navigationConfig)
        } else if (MainConfig.instance.getBoolean("CONN_OPTIONS_PROFILES", false)) {
            val activeProfile = OptionsProfileFactory.getInstance().getActiveProfile()
            val config = activeProfile?.config
            configToPersist = ConnectionRequest2.Builder(config)
        } else {
            configToPersist = null // conn options are not persisted
        }
        val builder = configToPersist ?: ConnectionRequest2.Builder(null)
        // These are cleared whichever source was chosen.
        builder.productsField = null
        builder.filters = null
        builder.viaSorting = null

        if (MainConfig.instance.getBoolean("CONN_REQUEST_RESET_INPUT_APP_START", false)) {
            builder.setStart(null)
            builder.target = null
        } else {
            builder.setStart(navigationConfig.start)
            builder.target = navigationConfig.target
        }
        // The time is copied first and only then possibly cleared below, so it survives when
        // REQUEST_NOW_SETS_NOW_MODE is false.
        builder.setRequestTime(navigationConfig.requestTime)
        // Any value but ALL, including WITHOUT_VIAS, drops the vias, their durations and the
        // anti-vias.
        if (MainConfig.instance.properties.get("CONNECTION_REQUEST_OPTIONS_PERSIST", "OFF") != "ALL") {
            builder.viaLocations = ArrayList()
            builder.viaDurations = ArrayList()
            builder.antiVias = emptyList()
        }
        builder.setNewRequest(true)
        if (MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            builder.setRequestTime(null)
        }
        searchRequestFactory.update(builder.build())
        if (MainConfig.instance.getRequestInitCurrentPosMode() == MainConfig.RequestInitCurrentPosMode.APP_START) {
            activity?.let { activity ->
                SearchRequestFactory.initCurrentPosition(activity)
            }
        }
        val stationTableRequestFactory = AppSettings2.requestParams
        val stationTableConfig = stationTableRequestFactory.current as SearchRequestParams
        val persistStationtableOptions: String =
                MainConfig.instance.properties.get("STATIONTABLE_REQUEST_OPTIONS_PERSIST", "OFF")

        // The current config is kept for ALL or WITHOUT_DIRECTION; otherwise a default
        // SearchRequestParams is the base.
        val stationTableConfigToPersist = if (persistStationtableOptions != "ALL" && persistStationtableOptions != "WITHOUT_DIRECTION") null else stationTableConfig

        val stationTableBuilder = TripRequestParams.Builder(stationTableConfigToPersist ?: SearchRequestParams())
        if (MainConfig.instance.getBoolean("STATIONTABLE_REQUEST_RESET_INPUT_APP_START", false)) {
            stationTableBuilder.setStartLocation(null)
        } else {
            // The start location comes from the current request even when its options are not
            // kept.
            stationTableBuilder.setStartLocation(stationTableConfig.startLocation)
        }
        stationTableBuilder.setRequestTime(stationTableConfig.requestTime)
        if (MainConfig.instance.properties.get("STATIONTABLE_REQUEST_OPTIONS_PERSIST", "OFF") != "ALL") {
            stationTableBuilder.directions = emptyList()
        }
        stationTableBuilder.setNewRequest(true)
        if (MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            stationTableBuilder.setRequestTime(null)
        }
        stationTableRequestFactory.update(stationTableBuilder.build())
    }
}
