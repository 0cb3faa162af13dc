package talnolor

/**
 * Represents an accessibility custom action of a node.
 *
 * @param T Type of an action this custom action represents.
 * @param label A label of the action that should be presented to the user.
 * @param action The function that should be executed when the action is performed.
 */
data class AccessibilityAction<T : Function<Boolean>>(
    val label: String?,
    val action: T?,
)
