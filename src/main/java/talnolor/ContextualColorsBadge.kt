package talnolor

/**
 * Every color of every state defaults to ColorConstants.defaultColor.
 */
data class ContextualColorsBadge(
    val info: ContextualColorsBadgeInfo = ContextualColorsBadgeInfo(
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor
    ),
    val error: ContextualColorsBadgeError = ContextualColorsBadgeError(
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor
    ),
    val success: ContextualColorsBadgeSuccess = ContextualColorsBadgeSuccess(
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor
    ),
    val warning: ContextualColorsBadgeWarning = ContextualColorsBadgeWarning(
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor
    )
) {
    /**
     * The string uses the name DesignSystemContextualColorsBadge, not the class name.
     */
    override fun toString(): String =
        "DesignSystemContextualColorsBadge(info=$info, error=$error, success=$success, warning=$warning)"
}
