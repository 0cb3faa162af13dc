package talnolor

import de.talnolor.maps.flyout.BaseFlyoutProvider

/** A flyout's content, under the name the map view model shows it by. */
typealias Flyout = BaseFlyoutProvider

/**
 * A flyout the map is to show, with how it opens: animated or not, in which state and how high.
 */
data class FlyoutData(
    val flyout: Flyout,
    val animated: Boolean,
    val initialState: FlyoutState2,
    val height: Float?
)
