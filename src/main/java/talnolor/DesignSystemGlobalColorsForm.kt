/*
 * Holds active and selected color sets; each defaults to four ColorValues.DEFAULT entries when not
 * given.
 */
package talnolor

data class DesignSystemGlobalColorsForm(
    val active: ActiveColors = ActiveColors(ColorValues.DEFAULT, ColorValues.DEFAULT, ColorValues.DEFAULT, ColorValues.DEFAULT),
    val selected: SelectedColors = SelectedColors(ColorValues.DEFAULT, ColorValues.DEFAULT, ColorValues.DEFAULT, ColorValues.DEFAULT),
)
