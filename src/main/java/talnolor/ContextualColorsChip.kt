/*
 * Holds the chip colours for a default and a warning context, each with background, text, border
 * and ripple slots, all starting at ColorValues.defaultColor.
 */
package talnolor

public data class DesignSystemContextualColorsChip(
    val default: ChipDefaultColors = ChipDefaultColors(
        bg = ColorValues.defaultColor,
        text = ColorValues.defaultColor,
        border = ColorValues.defaultColor,
        ripple = ColorValues.defaultColor,
    ),
    val warning: ChipWarningColors = ChipWarningColors(
        bg = ColorValues.defaultColor,
        text = ColorValues.defaultColor,
        border = ColorValues.defaultColor,
        ripple = ColorValues.defaultColor,
    ),
)
