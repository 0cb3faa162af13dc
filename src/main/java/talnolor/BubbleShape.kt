/*
 * Builds a Compose shape: a rounded rectangle whose two vertical sides are pinched inward over
 * their middle stretch. createOutline converts the dp values to pixels and draws a plain rounded
 * rect. It then traces a separate closed path around the pinched silhouette and returns the
 * intersection of the two, so the corners come out rounded and the insets cut in. Both paths are
 * rebuilt on every call.
 */
package talnolor

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Both values are in dp. arrowSize is how far each side is pushed in, and also the diameter of the
 * quarter arcs that round the inset.
 */
internal class BubbleShape(
    val radius: Float,
    val arrowSize: Float,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // Scaling with the caller's density keeps the physical size the same on any screen.
        val arrowSizePx = with(density) { arrowSize.dp.toPx() }
        val radiusPx = with(density) { radius.dp.toPx() }
        val roundedRectPath = Path().apply {
            addRoundRect(
                roundRect = RoundRect(
                    rect = Rect(Offset.Zero, size),
                    cornerRadius = CornerRadius(radiusPx, radiusPx)
                )
            )
        }
        // Offset from the top, and from the bottom, where the side curves begin; a height of 200
        // px gives 70 px.
        val arrowHight = size.height * 0.35F
        // Starts at the origin and runs clockwise: top edge, right side, bottom, then up the left
        // side.
        val arrowPath = Path().apply {
            lineTo(size.width, 0f)

            // With forceMoveTo false, each arcTo first draws a straight line to its arc start.
            // This arc bends from (width, arrowHight + a/2) in to (width - a/2, arrowHight + a).
            arcTo(
                rect = Rect(
                    /* left = */ size.width - arrowSizePx,
                    /* top = */ arrowHight,
                    /* right = */ size.width,
                    /* bottom = */ arrowHight + arrowSizePx
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // Reaches the inset x = width - a at y = arrowHight + 1.5a; the side then runs
            // straight until the next arc.
            arcTo(
                rect = Rect(
                    /* left = */ size.width - arrowSizePx,
                    /* top = */ arrowHight + arrowSizePx,
                    /* right = */ size.width,
                    /* bottom = */ arrowHight + 2 * arrowSizePx
                ),
                startAngleDegrees = -90f,
                sweepAngleDegrees = -90f,
                forceMoveTo = false
            )
            // Mirrors the upper pair. With height 200 and a = 10, the inset runs from y 85 to 115
            // and the edge is back at x = width by y 125.
            arcTo(
                rect = Rect(
                    /* left = */ size.width - arrowSizePx,
                    /* top = */ size.height - arrowHight - 2 * arrowSizePx,
                    /* right = */ size.width,
                    /* bottom = */ size.height - arrowHight - 1 * arrowSizePx
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = -90f,
                forceMoveTo = false
            )
            arcTo(
                rect = Rect(
                    /* left = */
                    size.width - arrowSizePx,
                    /* top = */
                    size.height - arrowHight - 1 * arrowSizePx,
                    /* right = */
                    size.width,
                    /* bottom = */
                    size.height - arrowHight
                ),
                startAngleDegrees = -90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            lineTo(size.width, size.height)
            lineTo(0f, size.height)

            // Bottom Left Arc
            arcTo(
                rect = Rect(
                    /* left = */ 0F,
                    /* top = */ size.height - arrowHight - arrowSizePx,
                    /* right = */ arrowSizePx,
                    /* bottom = */ size.height - arrowHight
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // The left side mirrors the right from the bottom up: in to x = a, straight, then back
            // out to x = 0.
            arcTo(
                rect = Rect(
                    /* left = */ 0F,
                    /* top = */ size.height - arrowHight - 2 * arrowSizePx,
                    /* right = */ arrowSizePx,
                    /* bottom = */ size.height - arrowHight - 1 * arrowSizePx
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = -90f,
                forceMoveTo = false
            )
            // Top Left Arc
            arcTo(
                rect = Rect(
                    /* left = */ 0F,
                    /* top = */ arrowHight + arrowSizePx,
                    /* right = */ arrowSizePx,
                    /* bottom = */ arrowHight + 2 * arrowSizePx
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = -90f,
                forceMoveTo = false
            )
            // Ends at (0, arrowHight + a/2); close() draws the straight edge back to the origin.
            arcTo(
                rect = Rect(
                    /* left = */ 0F,
                    /* top = */ arrowHight,
                    /* right = */ arrowSizePx,
                    /* bottom = */ arrowHight + arrowSizePx
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            close()
        }
        // Intersect keeps only the area inside both paths. The arcs stay in order only while 0.3
        // times the height is at least 3 times arrowSize in px.
        return Outline.Generic(
            Path.combine(
                operation = PathOperation.Intersect,
                path1 = roundedRectPath,
                path2 = arrowPath
            )
        )
    }
}
