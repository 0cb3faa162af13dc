package talnolor

import de.talnolor.app.MainConfig

/**
 * A trip planner screen (the connection request screen or the map planner) that an already shown
 * instance can be reconfigured through, e.g. to preselect a location or start the search.
 */
interface ConfigurableScreen {
    /** A screen takes the configuration under one of these names (the map planner as setConfiguration); the first hands on to the second. */
    fun applyConfiguration(configuration: TripPlannerConfiguration) = setConfiguration(configuration)

    fun setConfiguration(configuration: TripPlannerConfiguration) {}

    /**
     * Builds the trip planner screen: the request given here becomes the planner's request
     * (SearchRequestFactory), and the screen, the map planner with MAP_PLANNER, else the
     * connection request screen, opens with the configuration.
     */
    class Builder @JvmOverloads constructor(@JvmField val configuration: TripPlannerConfiguration = TripPlannerConfiguration()) {
        var navigationConfig: NavigationConfig? = null

        /** The request under the other names the callers set it by. */
        var request: NavigationConfig?
            get() = navigationConfig
            set(value) { navigationConfig = value }
        var requestParams: NavigationConfig?
            get() = navigationConfig
            set(value) { navigationConfig = value }

        fun build(navigation: TalnolorViewNavigation?): TalnolorFragment {
            navigationConfig?.let { SearchRequestFactory.update(it) }
            val screen = if (AppSettings.instance.getBoolean("MAP_PLANNER", false)) {
                // The map planner's map is the "planner" map configuration (haf_map_planner_config).
                MapPlannerFragment().apply { arguments = MapScreenFragment.buildArguments("planner") }
            } else {
                ConnectionRequestFragment2.newInstance(MainConfig.SearchTrigger.MANUAL_ONLY, false, false)
            }
            screen.applyConfiguration(configuration)
            return screen
        }

        fun show(navigation: TalnolorViewNavigation) = navigation.navigate(build(navigation), 7)

        /** The planner's configuration under the names the app's links and the main activity's trip intent set it by. */
        val config: TripPlannerConfiguration get() = configuration
        val options: TripPlannerConfiguration get() = configuration

        /** The location field the planner fills next, by the request code of its location search (100 the start, 200 the target). */
        fun setRequestCode(requestCode: Int): Builder = apply { configuration.nextLocation = requestCode }

        /** The location info's form: the field the planner fills next, 200 the target once the place is the start, 100 the start otherwise. */
        fun setMode(mode: Int): Builder = setRequestCode(mode)

        /** Opens the planner as the first screen of its stack, the stack's other screens discarded (mode 12). */
        fun setPrimary(navigation: TalnolorViewNavigation) = navigation.navigate(build(navigation), 12)

        /** The journey details' forms: the request, then the navigation the planner opens on (as [show]). */
        fun setConnectionRequest(request: NavigationConfig?): Builder = apply { navigationConfig = request }
        fun setNavigator(navigation: TalnolorViewNavigation) = show(navigation)
    }
}

/** The trip planner screen under the name the map screen opens it by: its Builder is ConfigurableScreen's. */
object ConnectionRequestScreen {
    @JvmStatic
    @JvmOverloads
    @Suppress("FunctionName")
    fun Builder(configuration: TripPlannerConfiguration = TripPlannerConfiguration()) = ConfigurableScreen.Builder(configuration)
}

/** The map screen's screen configuration: the identifier of the location field the planner fills next. */
typealias ConnectionRequestScreenConfig = TripPlannerConfiguration

/** The trip planner screen under the name the main activity tests the shown screen by. */
typealias TripPlannerScreen = ConfigurableScreen
