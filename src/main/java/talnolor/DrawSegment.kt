/*
 * Draws a filled circle of diameter DotSize in the given color, centred at the given offset.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

val DrawSegment: (DrawScope, Offset, Color) -> Unit =
    { scope, center, color -> with(scope) { drawCircle(color, DotSize.toPx() / 2.0f, center) } }
