package talnolor

/**
 * A trip planner screen (the connection request screen or the map planner) that an already shown
 * instance can be reconfigured through, e.g. to preselect a location or start the search.
 */
interface ConfigurableScreen {
    fun applyConfiguration(configuration: TripPlannerConfiguration)
}
