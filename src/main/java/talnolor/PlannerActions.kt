package talnolor

/**
 * The trip planner's actions on its locations: a location picked for one of its fields (100 the
 * start, 200 the target), also when a history tab or a position lookup hands it on as a
 * [LocationResultTarget].
 */
interface PlannerActions : LocationResultTarget {
    fun onLocationResult(key: Int, location: Location?)

    override fun onLocationSelected(requestCode: Int, location: Location?) = onLocationResult(requestCode, location)

    fun report(code: Int, location: Location?) = onResult(code, location)
}

/** The history tabs' names for the planner's actions, which the locations picked in them go to. */
typealias StationProxy = PlannerActions
typealias LocationSink = PlannerActions
