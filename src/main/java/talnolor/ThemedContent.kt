/*
 * Wraps composable content with a theme: invoking it provides that theme through
 * ThemeLocals.localTheme and renders the content inside.
 */
package talnolor

import androidx.compose.runtime.Composable

class ThemedContent(
    val theme: AppTheme,
    val content: @Composable () -> Unit
) {
    @Suppress("FunctionName")
    @Composable
    operator fun invoke() {
        val themeColors = ThemeLocals.localTheme.provides(theme)

        ProvideThemeValue(themeColors, content)
    }
}
