/*
 * Immutable flyout setup; by default it is expanded, starts COLLAPSED and has no initial offset.
 */
package talnolor

class FlyoutState(
    val flyoutContent: MapState,
    val expanded: Boolean = true,
    val initialState: FlyoutState2 = FlyoutState2.COLLAPSED,
    val initialOffset: Float? = null
)
