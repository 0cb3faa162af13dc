/*
 * A drawing callback for a DrawScope that strokes a line in the given colour and width.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Draws a vertical line through the horizontal centre of the canvas.
 */
class StrokeCircleDrawer(val strokeWidth: Dp, val color: Color) :
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {

            // The Dp width is converted to pixels with the scope's density. On a canvas 100 px
            // wide, the line runs at x = 50 from top to bottom.
            drawLine(
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width / 2, size.height),
                color = color,
                strokeWidth = strokeWidth.toPx(),
            )

        }
    }
}
