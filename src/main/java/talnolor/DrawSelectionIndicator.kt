/*
 * Draws a rounded-rectangle selection indicator on top of a node's content with one brush. It is
 * filled when outlined is set; otherwise it is a border, made either by clipping out the inset
 * interior or by stroking.
 */
package talnolor

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect

class DrawSelectionIndicator(
    private val outlined: Boolean,
    private val brush: Brush,
    private val color: CornerRadius,
    private val strokeWidth: Float,
    private val inset: Float,
    private val startOffset: Offset,
    private val endOffset: Size,
    private val pathEffect: Stroke
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.apply {
            drawContent()
            if (outlined) {
                drawRoundRect(
                    brush,
                    cornerRadius = color,
                )
            } else {
                // The horizontal corner radius decides the border method: a radius below
                // strokeWidth, e.g. 2 against 4, takes the clipping path.
                if (color.x < strokeWidth) {
                    // Only the area outside the inset rectangle is drawn
                    clipRect(
                        left = inset,
                        top = inset,
                        right = size.width - inset,
                        bottom = size.height - inset,
                        clipOp = ClipOp.Difference,
                    ) {
                        drawRoundRect(
                            brush = brush,
                            cornerRadius = color,
                        )
                    }
                } else {
                    // This branch takes its position and size from startOffset and endOffset, not
                    // from the scope's size.
                    drawRoundRect(
                        brush,
                        topLeft = startOffset,
                        size = endOffset,
                        cornerRadius = shrinkCornerRadius(strokeWidth, color),
                        style = pathEffect,
                    )
                }
            }
        }
    }
}
