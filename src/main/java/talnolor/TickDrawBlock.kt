/*
 * Draw callback for a slider track: with progress from config.c() it paints the track after the
 * progress point and the track before it as two rounded bars through ljb.c, leaving a gap of
 * tickSafeInset on each side of that point. It then asks callback to draw one tick for each
 * fraction in config.f, coloured by whether that fraction counts as outside the progress. When
 * labelCallback is set, the last fraction gets no tick, and the label is drawn near the track end
 * whenever the later bar is drawn.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class TickDrawBlock(
    val config: wjb,
    val startColor: Color,
    val endColor: Color,
    val activeColor: Color,
    val inactiveColor: Color,
    val startOffset: Dp,
    val endOffset: Dp,
    val labelCallback: (DrawScope.(Offset) -> Unit)?,
    val callback: DrawScope.(Offset, Color) -> Unit
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val slider = config.f

        val progress = config.c()

        with(scope) {
            val tickSize = config.i.k().toDp()
            val startThumbWidth = 0.toDp()
            val thumbWidth = config.j.k().toDp()

            val trackStart = Offset(0f, center.y)
            val trackEnd = Offset(size.width, center.y)

            val tickDiameter = tickSize.toPx()

            // Progress maps linearly onto the width: with width 300 px and progress 0.4, the
            // progress point is at x 120.
            val activeEnd = Offset((trackEnd.x - trackStart.x) * progress + trackStart.x, center.y)
            val inactiveStart = Offset((trackEnd.x - trackStart.x) * 0.0f + trackStart.x, center.y)

            val cornerRadius = tickDiameter / 2
            val insideCornerRadius = endOffset.toPx()

            // Gap kept free around the thumb; only the end side is used here
            val tickSafeInset = if (startOffset > 0.dp) {
                startThumbWidth.toPx()
                startOffset.toPx()
                thumbWidth.toPx() / 2 + startOffset.toPx()
            } else {
                0.0f
            }

            // The later bar is drawn only if more than cornerRadius of track is left beyond the
            // gap, so a sliver shorter than its rounded end is skipped; the label depends on the
            // same condition.
            if (activeEnd.x < trackEnd.x - tickSafeInset - cornerRadius) {
                val inactiveTrackStart = activeEnd.x + tickSafeInset
                val inactiveTrackEnd = trackEnd.x
                ljb.c(
                    this,
                    Offset(inactiveTrackStart, 0.0f),
                    Size(inactiveTrackEnd - inactiveTrackStart, tickDiameter),
                    startColor,
                    insideCornerRadius,
                    cornerRadius
                )
                labelCallback?.invoke(this, Offset(inactiveTrackEnd - cornerRadius, center.y))
            }

            val activeEndX = activeEnd.x - tickSafeInset - 0.0f
            // The earlier bar also needs a length above cornerRadius, so near zero progress
            // nothing is drawn before the gap.
            if (activeEndX > cornerRadius) {
                ljb.c(
                    this,
                    Offset(0.0f, 0.0f),
                    Size(activeEndX, tickDiameter),
                    endColor,
                    cornerRadius,
                    insideCornerRadius
                )
            }

            // Ticks run between the rounded ends, so fractions 0 and 1 land on the centres of the
            // end caps, not on the track edges.
            val tickStart = Offset(trackStart.x + cornerRadius, trackStart.y)
            val tickEnd = Offset(trackEnd.x - cornerRadius, trackEnd.y)
            val gapStart = activeEnd.x - tickSafeInset
            val gapEnd = activeEnd.x + tickSafeInset

            for ((index, fraction) in slider.withIndex()) {
                // With a label, the last fraction gets no tick, because the label is drawn near
                // that end.
                if (labelCallback != null && index == slider.size - 1) continue

                // A fraction above progress or below zero counts as outside and gets activeColor;
                // every other fraction gets inactiveColor.
                val outside = fraction > progress || fraction < 0.0f

                val tickPosition = Offset(lerp(tickStart, tickEnd, fraction).x, center.y)

                // Ticks inside the gap around the progress point are skipped, including ticks that
                // fall exactly on either edge.
                if (tickPosition.x >= gapStart && tickPosition.x <= gapEnd) continue

                callback(this, tickPosition, if (outside) activeColor else inactiveColor)
            }
        }
    }
}
