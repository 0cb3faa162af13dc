/*
 * Draws a vertical divider into a Compose DrawScope, 16dp from the left edge, running from 8dp
 * below the top to 4dp above the bottom. lineStyle picks the path effect. For DOTTED it also draws
 * end dots whose radius and position both come from dotInset. strokeWidth and dotInset are dp
 * values converted to pixels here.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class DividerLineDrawer(
    val color: Color,
    val strokeWidth: Float,
    val lineStyle: LineStyle,
    val dotShape: yi9?,
    val dotInset: Float
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val offsetX = with(drawScope) { 16.dp.toPx() }
        val offsetTop = with(drawScope) { 8.dp.toPx() }
        val offsetBottom = with(drawScope) { drawScope.size.height - 4.dp.toPx() }

        // Builds an on-interval of value dp followed by a 10dp gap. With a zero on-interval, the
        // round caps turn each dash into a dot.
        fun dashed(value: Float) = PathEffect.dashPathEffect(
            floatArrayOf(with(drawScope) { value.dp.toPx() },
                with(drawScope) { 10.dp.toPx() })
        )

        drawScope.drawLine(
            color = color,
            start = Offset(offsetX, offsetTop),
            end = Offset(offsetX, offsetBottom),
            strokeWidth = with(drawScope) { strokeWidth.dp.toPx() },
            cap = StrokeCap.Round,
            pathEffect = when (lineStyle) {
                LineStyle.DOTTED -> dashed(0f)
                // Leaves one centred 15dp gap, because the on-interval is half of the line length
                // minus the gap. With 15dp at 15px, a 115px line draws 50px, skips 15px, then
                // draws 50px.
                LineStyle.DASHED -> {
                    val dashLength = with(drawScope) { 15.dp.toPx() }
                    PathEffect.dashPathEffect(
                        floatArrayOf(
                            ((offsetBottom - offsetTop) - dashLength) * 0.5f,
                            dashLength
                        )
                    )
                }

                LineStyle.SMALL_DASHED -> dashed(3f)
                LineStyle.SOLID -> null
            },
        )
        if (lineStyle == LineStyle.DOTTED) {
            // The top dot is drawn only when there is no dotShape. The bottom dot is drawn in both
            // cases.
            if (dotShape == null) {
                drawScope.drawCircle(
                    color = color,
                    radius = with(drawScope) { dotInset.dp.toPx() },
                    center = Offset(
                        offsetX,
                        with(drawScope) { dotInset.dp.toPx() })
                )
            }
            drawScope.drawCircle(color = color,
                radius = with(drawScope) { dotInset.dp.toPx() },
                center = Offset(
                    offsetX,
                    with(drawScope) { drawScope.size.height - dotInset.dp.toPx() }))
        }
    }
}
