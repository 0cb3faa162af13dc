package talnolor

/**
 * Semantic color definitions for contextual messages.
 *
 * @param info Color definition for informational messages.
 *
 * @param error Color definition for error messages.
 *
 * @param success Color definition for success messages.
 *
 * @param warning Color definition for warning messages.
 */


data class DesignSystemContextualColorsMessage(
    val info: ContextualColorsMessageInfo = ContextualColorsMessageInfo(
        bg = ColorValues.defaultColor,
        text = ColorValues.defaultColor,
        bgRevert = ColorValues.defaultColor,
        icon = ColorValues.defaultColor,
        iconRevert = ColorValues.defaultColor,
    ),

    val error: ContextualColorsMessageError = ContextualColorsMessageError(
        bg = ColorValues.defaultColor,
        text = ColorValues.defaultColor,
        bgRevert = ColorValues.defaultColor,
        icon = ColorValues.defaultColor,
        iconRevert = ColorValues.defaultColor,
    ),

    val success: ContextualMessageSuccessColors = ContextualMessageSuccessColors(
        bg = ColorValues.defaultColor,
        text = ColorValues.defaultColor,
        bgRevert = ColorValues.defaultColor,
        icon = ColorValues.defaultColor,
        iconRevert = ColorValues.defaultColor,
    ),

    val warning: ContextualColorsMessageWarning = ContextualColorsMessageWarning(
        bg = ColorValues.defaultColor,
        text = ColorValues.defaultColor,
        bgRevert = ColorValues.defaultColor,
        icon = ColorValues.defaultColor,
        iconRevert = ColorValues.defaultColor,
    ),
)
