/*
 * Provides a default color scheme through a static composition local and maps a color value back
 * to the scheme's resolved color. resolveColor compares the value with the scheme's slot values in
 * a fixed order and returns the color for the first match, or ColorUtils.Unspecified when nothing
 * matches. The composable variant reads the current scheme from the local. When the result is 16,
 * it falls back to DefaultColorLocal.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

object ColorSchemeUtils {
    @JvmField
    val LocalColorScheme = staticCompositionLocalOf {
        ColorScheme(
            ColorConverter.toColorValue(0xFF6200EE),
            ColorConverter.toColorValue(0xFF3700B3),
            ColorConverter.toColorValue(0xFF03DAC6),
            ColorConverter.toColorValue(0xFF018786),
            ColorUtils.Unset,
            ColorUtils.Unset,
            ColorConverter.toColorValue(0xFFB00020),
            ColorUtils.Unset,
            ColorUtils.Neutral,
            ColorUtils.Neutral,
            ColorUtils.Neutral,
            ColorUtils.Unset,
            true
        )
    }
    @JvmStatic
    fun resolveColor(colorScheme: ColorScheme, color: Long): Long {
        // The first matching branch wins. For example, if secondary and surface hold the same
        // value, the secondary value is returned. Surface and surface2 both resolve to
        // getSurfaceColor().
        return when {
            ColorUtils.colorEquals(color, colorScheme.primaryColorValue) -> {
                colorScheme.getPrimaryColor()
            }
            ColorUtils.colorEquals(color, colorScheme.secondaryColorValue) -> {
                colorScheme.secondaryColorValue
            }
            ColorUtils.colorEquals(color, colorScheme.surfaceColorValue) -> {
                colorScheme.getSurfaceColor()
            }
            ColorUtils.colorEquals(color, colorScheme.surface2ColorValue) -> {
                colorScheme.getSurfaceColor()
            }
            ColorUtils.colorEquals(color, colorScheme.onPrimaryColorValue) -> {
                colorScheme.getOnPrimaryColor()
            }
            ColorUtils.colorEquals(color, colorScheme.onSurfaceColorValue) -> {
                colorScheme.getOnSurfaceColor()
            }
            ColorUtils.colorEquals(color, colorScheme.backgroundColorValue) -> {
                colorScheme.getOnBackgroundAltColor()
            }
            else -> {
                ColorUtils.Unspecified
            }
        }
    }
    @JvmStatic
    @Composable
    fun resolveColorComposable(color: Long): Long {
        var result = resolveColor(LocalColorScheme.current, color)
        // Only the exact value 16 triggers the fallback to DefaultColorLocal. Any other result is
        // returned unchanged.
        if (result == 16L) {
            result = DefaultColorLocal.current.value
        }
        return result
    }
}
