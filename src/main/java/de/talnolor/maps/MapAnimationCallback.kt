package de.talnolor.maps

/**
 * Told when a camera animation of the map has finished.
 */
fun interface MapAnimationCallback {
    fun animationFinished()
}
