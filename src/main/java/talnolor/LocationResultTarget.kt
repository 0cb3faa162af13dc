package talnolor

/**
 * Takes a location that a picker (the history tabs, the nearby stops, a search or the position
 * buttons) hands a request screen, under the code of the pick.
 */
interface LocationResultTarget {
    fun onLocationSelected(requestCode: Int, location: Location?)
}
