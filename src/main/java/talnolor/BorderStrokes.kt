/*
 * Picks a border-stroke indication for composables. When LocalBorderStrokeEnabled is true it uses
 * a remembered fallback. Otherwise calls that keep the default width and color share one of two
 * preallocated instances, and any custom value gets a new one.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

val LocalBorderStrokeEnabled = staticCompositionLocalOf { false }

val defaultStrokeStyle = compositionLocalOf { StrokeStyle(Color.Unspecified, null) }

private val enabledStroke = AnimatedBorderStroke(true, Dp.Unspecified, Color.Unspecified)
private val disabledStroke = AnimatedBorderStroke(false, Dp.Unspecified, Color.Unspecified)

@Composable
fun rememberBorderStroke(
    enabled: Boolean = true,
    width: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified
): BorderStrokeIndication {
    return if (LocalBorderStrokeEnabled.current)
        rememberFallbackBorderStroke(enabled, width, color)
    else
        if (width != Dp.Unspecified || color != Color.Unspecified)
            AnimatedBorderStroke(enabled, width, color)
        else if (enabled)
            enabledStroke
        else
            disabledStroke
}
