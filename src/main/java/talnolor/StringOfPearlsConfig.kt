/*
 * Styling for a string-of-pearls entry; the bottom line style defaults to the top one, and every
 * tint defaults to null.
 */
package talnolor

data class StringOfPearlsConfig(
    val variant: StringOfPearlsVariant,
    val topLineStyle: LineType,
    val bottomLineStyle: LineType = topLineStyle,
    val iconVariant: StopIcon,
    val topLineTint: ColorValues? = null,
    val bottomLineTint: ColorValues? = null,
    val iconTint: ColorValues? = null
)
