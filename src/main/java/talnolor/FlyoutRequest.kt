package talnolor

import androidx.fragment.app.Fragment
import de.talnolor.map.screen.ComposeFlyout

/**
 * A flyout the map view model asks its screen to show: its content, whether the map moves to make
 * room for it, the state it opens in and the zoom level to show its location at.
 */
data class FlyoutRequest(
    val content: FlyoutContent,
    val adjustMap: Boolean = true,
    val initialState: FlyoutState2 = FlyoutState2.COLLAPSED,
    val zoomLevel: Float? = null,
) {
    /** Opens the compose flyout in the request's state (its content has no classic flyout provider). */
    fun showIn(flyout: ComposeFlyout, screen: Fragment, navigation: TalnolorViewNavigation) {
        flyout.setState(initialState)
    }
}
