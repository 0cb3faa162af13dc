package talnolor

/**
 * Takes a location that a picker (the history tabs, the nearby stops, a search or the position
 * buttons) hands a request screen, under the code of the pick. A position lookup
 * (CurrentLocationHandler) answers it as a ResponseCallback, under the code it was started with.
 */
interface LocationResultTarget : ResponseCallback {
    fun onLocationSelected(requestCode: Int, location: Location?)

    override fun onResult(errorCode: Int, location: Location?) = onLocationSelected(errorCode, location)
}
