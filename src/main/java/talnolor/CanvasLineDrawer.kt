/*
 * Draws a vertical marker at x equal to lineWidth in pixels. It has a dotted 2dp line between the
 * y positions read from startMarker and endMarker, and a 2dp dot at each end. A third dot is drawn
 * near the label offset when a label is set. The marker values are read on every draw call, so the
 * picture follows their current values.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

class CanvasLineDrawer(
    private val lineWidth: Dp,
    private val labelOffset: DpOffset,
    private val mainColor: Color,
    private val startLineColor: Color,
    private val endLineColor: Color,
    private val label: String?,
    private val labelColor: Color,
    private val strokeStyle: IntValueProperty,
    private val startMarker: FloatValueProperty,
    private val endMarker: FloatValueProperty,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        with(canvas) {
            val x = lineWidth.toPx()
            // The value is halved before the toFloat conversion. The result moves the label dot
            // down from labelOffset.y.
            val scale = (strokeStyle.currentValue() / 2).toFloat()
            val labelPosition = Offset(x, labelOffset.y.toPx() + scale)
            // Both points share the same x, so the line is vertical, and y is taken straight from
            // the marker values.
            val xy = Offset(lineWidth.toPx(), startMarker.currentValue())
            val xy2 = Offset(lineWidth.toPx(), endMarker.currentValue())
            // Dotted line between the two markers
            drawLine(
                color = mainColor,
                start = xy,
                end = xy2,
                strokeWidth = 2.dp.toPx(),
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(0f, 4.dp.toPx())),
            )
            drawCircle(
                color = startLineColor,
                radius = 2.dp.toPx(),
                center = xy,
            )
            drawCircle(
                color = endLineColor,
                radius = 2.dp.toPx(),
                center = xy2,
            )
            // Only a dot is drawn at labelPosition; the label text just decides whether it
            // appears.
            if (!label.isNullOrEmpty()) {
                drawCircle(
                    color = labelColor,
                    radius = 2.dp.toPx(),
                    center = labelPosition,
                )
            }
        }
    }

}
