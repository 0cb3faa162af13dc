/*
 * Groups the design system's global button colors, with every color slot of every group defaulting
 * to ColorValues.defaultColor.
 */
package talnolor

/**
 * Because this is a data class, copy() can replace one group and keep the defaults of the others.
 */
data class DesignSystemGlobalColorsButton(
    val primary: ButtonPrimaryColors = ButtonPrimaryColors(
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor
    ),
    val secondary: ButtonSecondaryColors = ButtonSecondaryColors(
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor
    ),
    val outline: ButtonOutlineBackgroundColor = ButtonOutlineBackgroundColor(
        ColorValues.defaultColor
    ),
    val desctructive: ButtonDestructiveBackgroundColor = ButtonDestructiveBackgroundColor(
        ColorValues.defaultColor
    )
)
