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
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
    ),

    val error: ContextualColorsMessageError = ContextualColorsMessageError(
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
    ),

    val success: ContextualMessageSuccessColors = ContextualMessageSuccessColors(
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
    ),

    val warning: ContextualColorsMessageWarning = ContextualColorsMessageWarning(
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
    ),
)
