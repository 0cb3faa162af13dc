/*
 * Composable wrappers that place body content in full-width columns, some with padding and spacing
 * taken from the current theme dimensions. Three of them also pick a color scheme from the
 * dark-mode check and a surface role. They provide that scheme through LocalColors, so the content
 * reads the new colors and dimensions. Each gives the content a fresh canvas scope as its
 * receiver.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The default padding and the spacing are read from LocalColors before the canvas scheme is
 * provided, so they follow the enclosing scheme, not the one the content sees.
 */
@Composable
fun BodyScope.CanvasLvl2(
    paddingValue: Dp = LocalColors.current.dimensions.canvas.padding,
    content: @Composable CanvasScope.() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = paddingValue),
        verticalArrangement = Arrangement.spacedBy(LocalColors.current.dimensions.canvas.spacing)
    ) {
        // Dark mode selects the DARK scheme and anything else LIGHT; the role is CANVAS here and
        // SURFACE in CanvasSurface.
        val theme = if (DarkThemeDetector.isDark()) ThemeMode.DARK else ThemeMode.LIGHT
        val colorState = ColorSchemeFactory.colorSchemeFor(
            theme = theme,
            role = SurfaceRole.CANVAS
        )
        CompositionLocalProvider(LocalColors provides colorState) {
            CanvasScope().content()
        }
    }
}

/**
 * Uses the same canvas color switch as CanvasLvl2, but with no padding and default column spacing.
 */
@Composable
fun BodyScope.CanvasLevel1(content: @Composable CanvasScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        val theme = if (DarkThemeDetector.isDark()) ThemeMode.DARK else ThemeMode.LIGHT
        val colorState = ColorSchemeFactory.colorSchemeFor(
            theme = theme,
            role = SurfaceRole.CANVAS
        )
        CompositionLocalProvider(LocalColors provides colorState) {
            CanvasScope().content()
        }
    }
}

/**
 * Only spaces sections apart and keeps the enclosing colors unchanged.
 */
@Composable
fun BodyScope.CanvasContent(
    content: @Composable CanvasScope.() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalColors.current.dimensions.section.spacing)
    ) {
        CanvasScope().content()
    }
}

@Composable
fun BodyScope.CanvasColumn(
    content: @Composable CanvasColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalColors.current.dimensions.column.padding),
        verticalArrangement = Arrangement.spacedBy(LocalColors.current.dimensions.column.itemSpacing)
    ) {
        // Passes the Column receiver into the scope given to the content.
        CanvasColumnScope(this).content()
    }
}

@Composable
fun BodyScope.CanvasSurface(
    content: @Composable CanvasScope.() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalColors.current.dimensions.surface.padding),
        verticalArrangement = Arrangement.spacedBy(LocalColors.current.dimensions.surface.spacing)
    ) {
        val theme = if (DarkThemeDetector.isDark()) ThemeMode.DARK else ThemeMode.LIGHT
        val colorState = ColorSchemeFactory.colorSchemeFor(
            theme = theme,
            role = SurfaceRole.SURFACE
        )
        CompositionLocalProvider(LocalColors provides colorState) {
            CanvasScope().content()
        }
    }
}
