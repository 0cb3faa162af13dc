/*
 * Draws a full-width horizontal divider whose height equals its thickness, in the theme's
 * outline-variant color by default.
 */
package talnolor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    thickness: Dp = LayoutConstants.size,
    color: Color = ThemeColors.color(ColorToken.OutlineVariant),
) {
    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(thickness)) {
        // The line sits at half the thickness and its stroke equals the thickness, so a 1dp
        // divider at density 2 draws a 2px stroke centred at y=1 that fills the canvas exactly.
        val dividerThicknessPx = thickness.toPx()

        // horizontal line through the vertical middle of the canvas
        drawLine(
            color = color,
            start = Offset(0f, dividerThicknessPx / 2),
            end = Offset(size.width, dividerThicknessPx / 2),
            strokeWidth = dividerThicknessPx,
        )
    }
}
