/*
 * Supplies composition-local theme values for canvas and surface regions, and adds list index
 * checks. Each wrapper picks dark or light mode and fetches the colour pair for its role. It then
 * provides both the pair and a mix of the pair's two parts to content.
 */
package talnolor

import androidx.compose.runtime.Composable

/**
 * Enables using full theme colors for CANVAS areas
 */
@Composable
fun wrapWithCanvasTheme(content: @Composable () -> Unit) {
    val mode = if (DarkThemeDetector.isDarkTheme()) ThemeMode.DARK else ThemeMode.LIGHT
    val colors = colorSchemeFor(mode, SurfaceRole.CANVAS)
    ThemeProvider.provide(arrayOf(AppTheme.themeDefaults.provides(colors),
        AppTheme.darkThemeColors.provides(ColorUtils.mix(
            colors.first, colors.second))), content)
}

/**
 * Enables using full theme colors for SURFACE areas.
 */
@Composable
fun wrapWithSurfaceTheme(content: @Composable () -> Unit) {
    val mode = if (DarkThemeDetector.isDarkTheme()) ThemeMode.DARK else ThemeMode.LIGHT
    val colors = colorSchemeFor(mode, SurfaceRole.SURFACE)
    ThemeProvider.provide(arrayOf(AppTheme.themeDefaults.provides(colors),
        AppTheme.darkThemeColors.provides(ColorUtils.mix(
            colors.first, colors.second))), content)
}

fun <T> checkIndex(index: Int, list: List<T>) {
    // Valid indices run from 0 to size minus 1, so an empty list rejects every index.
    if (index !in list.indices) throw IndexOutOfBoundsException("Index $index is out of bounds. " +
            "The list has ${list.size} elements.")
}

fun <T> List<T>.checkFromToIndices(fromIndex: Int, toIndex: Int) {
    // Order is checked first, so fromIndex 5 with toIndex 2 throws IllegalArgumentException before
    // either bound is tested.
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is " +
                "greater than toIndex ($toIndex).")
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
    }
    // toIndex is exclusive, so for a 3-element list the range 1 to 3 passes and 1 to 4 throws.
    // Equal indices pass as an empty range.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size " +
                "($size)")
    }
}
