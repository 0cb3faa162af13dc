/*
 * Builds one palette at load from a fixed color and that color at 0.4 alpha; lazyPalette is
 * created from ColorPaletteProvider.
 */
package talnolor

object ColorPalette {
    val lazyPalette: ComposerScope =
        ThemeProvider.createLocal(ColorPaletteProvider)

    val palette: PaletteColors

    init {
        val color = ColorUtils4.colorOf(0xFF4286F4)
        palette = PaletteColors(
            color,
            ColorValues.withAlpha(0.4f, color)
        )
    }

}
