/*
 * Groups the outline and destructive button colours for enabled, hovered and pressed states; every
 * state defaults to ColorValues.defaultColor, so callers override only the ones they need.
 */
package talnolor

data class DesignSystemContextualColorsButton(
    val outline: OutlineColors = OutlineColors(
        primaryStateOutlineEnabled = ColorValues.defaultColor,
        primaryStateOutlineHovered = ColorValues.defaultColor,
        primaryStateOutlinePressed = ColorValues.defaultColor
    ),
    val desctructive: DestructiveColors = DestructiveColors(
        primaryStateDestructiveEnabled = ColorValues.defaultColor,
        primaryStateDestructiveHovered = ColorValues.defaultColor,
        primaryStateDestructivePressed = ColorValues.defaultColor
    )
)
