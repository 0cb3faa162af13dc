/*
 * Bundles badge colors for four contexts (info, error, success and warning), each an object of its
 * own type holding four colors. Being a data class, it gets equality, hashCode and copy from its
 * four values.
 */
package talnolor

/**
 * Every color of every state defaults to ColorValues.defaultColor.
 */
data class ContextualColorsBadge(
    val info: ContextualColorsBadgeInfo = ContextualColorsBadgeInfo(
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor
    ),
    val error: ContextualColorsBadgeError = ContextualColorsBadgeError(
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor
    ),
    val success: ContextualColorsBadgeSuccess = ContextualColorsBadgeSuccess(
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor
    ),
    val warning: ContextualColorsBadgeWarning = ContextualColorsBadgeWarning(
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor,
        ColorValues.defaultColor
    )
) {
    /**
     * Overrides the data class text so it begins with DesignSystemContextualColorsBadge and still
     * lists all four context groups.
     */
    override fun toString(): String =
        "DesignSystemContextualColorsBadge(info=$info, error=$error, success=$success, warning=$warning)"
}
