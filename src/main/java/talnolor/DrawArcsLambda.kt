package talnolor

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

/**
 * Draws a circle outline in the color of [backgroundState] and, if [progressState] is greater
 * than zero, a filled circle of that radius in the same color.
 */
public class DrawArcsLambda(
    val backgroundState: State<Color>,
    val progressState: State<Dp>,
) : Lambda<Unit>(1), (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val strokeWidthPx = IndicatorDefaults.StrokeWidth.toPx()
            val color = backgroundState.value
            // Example: with a 24 dp size and 2 dp stroke, the outline radius is 12 - 1 = 11 dp, so
            // the stroke stays inside the bounds.
            val outerRadiusPx = (DimenConstants.SmallSize / 2).toPx()
            val halfStrokePx = strokeWidthPx / 2

            // Outline of the full indicator size, inset by half the stroke width
            drawCircle(
                color = color,
                radius = outerRadiusPx - halfStrokePx,
                style = Stroke(width = strokeWidthPx)
            )
            // Filled circle with the progress as radius
            if (progressState.value > 0.dp) {
                drawCircle(
                    color = backgroundState.value,
                    radius = progressState.value.toPx() - halfStrokePx,
                    style = Fill
                )
            }
        }
    }
}
