/*
 * Draws a surface box whose optional shadow, optional border, background and clip all use the same
 * shape, then lays out the content with minimum constraints passed through. The background is
 * tinted only when the color equals the theme surface color and tonal elevation is both enabled
 * and nonzero. In that case the surface tint is composited over the surface at an alpha that grows
 * logarithmically with elevation.
 */
package talnolor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ln

@Composable
fun BorderedSurfaceContent(
    modifier: Modifier,
    shape: Shape,
    color: Color,
    tonalElevation: Dp,
    border: BorderStroke?,
    shadowElevation: Dp,
    content: @Composable () -> Unit
) {
    val colors = LocalColors.current
    val tonalElevationEnabled = LocalTonalElevationEnabled.current

    // If color is surface, apply a translucent overlay based on the elevation
    val colorers =
        if (color == colors.surface && tonalElevationEnabled && tonalElevation != 0.dp) {
            // Example: 3.dp gives (4.5 * ln 4 + 2) / 100 ≈ 0.082, about an 8% tint; the condition
            // above excludes 0.dp.
            val overlayAlpha = (4.5f * ln(tonalElevation.value + 1.0f) + 2f) / 100f
            val overlay = ColorValues.withAlpha(overlayAlpha, colors.surfaceTint)
            ColorUtils4.compositeOver(overlay, colors.surface)
        } else {
            color
        }

    val shadowElevationPx =
        with(LocalDensity.current) {
            shadowElevation.toPx()
        }

    // The shadow layer wraps all later modifiers, and the box is marked as a traversal group so
    // accessibility visits its children together.
    Box(
        modifier = modifier
            .then(
                if (shadowElevationPx > 0f) {
                    // The layer does not clip; clipping is applied further down the chain with
                    // clip(shape), after the background.
                    Modifier.graphicsLayer(shadowElevation = shadowElevationPx, shape = shape, clip = false)
                } else {
                    Modifier
                }
            )
            .then(
                if (border != null) Modifier.border(border.width, border.brush, shape) else Modifier
            )
            .background(colorers, shape)
            .clip(shape)
            .semantics(mergeDescendants = false) { isTraversalGroup = true }
            .pointerInput(Unit) {},
        propagateMinConstraints = true,
        content = {
            content()
        }
    )
}
