/*
 * Wraps a swipe anchor state whose positional and velocity thresholds are converted to pixels
 * through density only when evaluated; density must be set by then or requireDensity throws.
 */
package talnolor

class DrawerState(initialValue: DrawerPosition, confirmStateChange: (DrawerPosition) -> Boolean) {
    var density: ScreenDensity? = null
    val anchoredState = SwipeAnchorState(
        initialValue,
        { _: Float -> with(requireDensity()) { drawerPositionalThreshold.toPx() } },
        { with(requireDensity()) { drawerVelocityThreshold.toPx() } },
        drawerAnimationSpec,
        confirmStateChange,
    )

    private fun requireDensity(): ScreenDensity {
        return density ?: throw IllegalArgumentException(
            "The density on DrawerState ($this) was not set." +
                " Did you use DrawerState with the Drawer composable?"
        )
    }
}
