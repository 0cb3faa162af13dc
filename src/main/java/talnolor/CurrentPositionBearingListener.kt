package talnolor

import de.talnolor.positioning.BearingProvider

/** Turns the live navigation map's position marker with the compass bearing. */
class CurrentPositionBearingListener(private val screen: LiveNavigationMapScreen) : BearingProvider.BearingChangeListener {
    override fun onBearingChanged(bearing: Float, deviationFromTargetBearing: Float) {
        // Kotlin % keeps the sign, so 370 becomes 10 while -30 stays -30.
        screen.currentPositionMarker.setRotation(bearing % 360)
    }
}
