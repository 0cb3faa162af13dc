/*
 * Captures every argument of a SelectableSurface call so the composable can be run again later
 * with a new composer. Each invoke forwards the captured values unchanged, passing the captured
 * changed mask with its lowest bit set through ChangedFlags.update.
 */
package talnolor

class ComposeContentLambda6(
    private val modifier: androidx.compose.ui.f,
    private val content: Function2<UiComposer, Int, Unit>,
    private val enabled: Boolean,
    private val shape: SurfaceShape,
    private val startColor: Long,
    private val endColor: Long,
    private val elevation: Float,
    private val brush: BrushStroke?,
    private val changed: Int
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(p1: UiComposer, p2: Int) {
        WidgetSettingsComposables.SelectableSurface(
            modifier, content, enabled, shape, startColor, endColor, elevation, brush,
            p1, ChangedFlags.update(changed or 1)
        )
    }

}
