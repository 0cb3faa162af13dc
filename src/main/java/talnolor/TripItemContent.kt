/*
 * Composable callback that renders the captured provider through Dimens2.render, using the theme
 * colors and the highlight flag. The slider state and the int argument are only cast, never used.
 */
package talnolor

class TripItemContent(
    private val state: ExternalTransitProvider,
    private val config: ThemeColors,
    private val highlighted: Boolean,
) : ComposeFunction3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        p1 as FloatSliderState
        val composer = p2 as Composer
        (p3 as Number).toInt()
        Dimens2.instance.render(
            state,
            null,
            config,
            highlighted,
            0L,
            composer,
            196608
        )
    }
}
