/*
 * Chooses a light or dark color scheme from the system setting and derives state colors from it.
 * It then publishes both, plus a ripple indication built from the click-button colors, to all
 * content below through composition locals.
 */
package talnolor

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

object AppTheme {
    val themeDefaults = staticCompositionLocalOf<ColorPair?> { null }
    /**
     * Unlike the static locals, a change to this value recomposes only its readers. ThemedContent
     * fills it with the state colors in both modes.
     */
    val darkThemeColors = compositionLocalOf<ColorState?> { null }
    val lightThemeColors = staticCompositionLocalOf<ColorState?> { null }

    @Composable
    fun ThemedContent(content: @Composable () -> Unit) {
        val mode = if (isSystemInDarkTheme()) ThemeMode.DARK else ThemeMode.LIGHT
        // The surface role is fixed, so the scheme varies only with the system mode.
        val surfaceRole = SurfaceRole.CANVAS
        val themeColors = colorSchemeFor(mode, surfaceRole)
        val colors = stateColors(
            themeColors.first,
            themeColors.second
        )

        val clickButtonActive = colors.clickButton.active
        val clickButtonHovered = colors.clickButton.hovered

        CompositionLocalProvider(
            themeDefaults provides themeColors,
            LocalIndication provides ColorIndication(
                rippleColor = clickButtonActive.color,
                floatingRippleColor = clickButtonHovered.color,
                stateIndications = colors.clickButton.pressed.color
            ),
            darkThemeColors provides colors,
            content = content
        )
    }
}
