/*
 * Draws a full-width horizontal line filled with one solid color, by default the theme's onSurface
 * at 12% opacity. The alpha parameter sets the line's thickness, and the line can be inset from
 * the start edge.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AlphaBox(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    alpha: Dp = 1.dp,
    startPadding: Dp = 0.dp
) {
    // Padding is only added for a nonzero start inset; a zero inset adds an empty modifier that
    // changes nothing.
    val alphaWithStartPadding = if (startPadding.value != 0.0f) {
        Modifier.padding(start = startPadding)
    } else {
        Modifier
    }
    // A hairline height is drawn as a single physical pixel
    val lineHeight = if (alpha == Dp.Hairline) {
        (1.0f / LocalDensity.current.density).dp
    } else {
        alpha
    }

    // The caller's modifier comes first and the inset second, so the color fills only the width
    // left after the start padding. At density 2.0 a hairline becomes 0.5.dp, which is one pixel.
    Box(
        modifier = modifier
            .then(alphaWithStartPadding)
            .fillMaxWidth()
            .height(lineHeight)
            .background(color = color)
    )
}
