package talnolor

/**
 * Each call replaces the held state with a new object and recentres the indicator.
 */
class PositionUpdater(
    private val anchor: mo2,
    private val stateHolder: rq8<vy2>,
    private val indicator: FlyoutState3
) : (l57) -> Unit {
    override fun invoke(coords: l57) {
        val size = a89.c(coords.d(), anchor)
        val vy = vy2(size)
        stateHolder.value = vy

        // vertical centre: top position plus half of the packed height
        indicator.setCenterY(t99.e(CoordinatesUtils.positionOf(coords)) + (coords.d() and 0xffffffffL).toInt() / 2)
    }
}
