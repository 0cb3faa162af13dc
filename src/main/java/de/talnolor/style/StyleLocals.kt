package de.talnolor.style

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's colours for Compose content, which ApplyTheme takes from the Material theme's colours
 * (the activity's theme): the screen's background and text, the toolbars' and content blocks'
 * background, and the scrim over content that a drop down covers.
 */
class ThemeColors(
    val background: Color,
    val foreground: Color,
    val toolbarBackground: Color,
    val contentBackground: Color,
    val scrim: Color,
) {
    /** The text colour under the name the event rows read it by. */
    val primaryText: Color get() = foreground

    companion object {
        fun of(colors: Colors) = ThemeColors(
            colors.background, colors.onBackground, colors.surface, colors.surface, colors.onSurface.copy(alpha = 0.32f)
        )
    }
}

/** The app's spacings for Compose content: paddings, a row's least height and the gap between an icon and its text. */
class ThemeDimensions(
    val paddingSmall: Dp = 4.dp,
    val paddingMedium: Dp = 16.dp,
    val verticalPadding: Dp = 8.dp,
    val rowMinHeight: Dp = 48.dp,
    val iconTextSpacing: Dp = 12.dp,
) {
    /** The paddings under the names the event rows and buttons read them by. */
    val padding: Dp get() = paddingMedium
    val itemHorizontalPadding: Dp get() = paddingMedium
    val itemVerticalPadding: Dp get() = verticalPadding
}

val LocalColors = staticCompositionLocalOf { ThemeColors.of(lightColors()) }

val LocalDimensions = staticCompositionLocalOf { ThemeDimensions() }

/** The colours, spacings and text styles under the names the event rows read them by. */
val LocalTalnolorColors = LocalColors
val LocalTalnolorDimensions = LocalDimensions
val LocalTalnolorTypography = LocalTypography
