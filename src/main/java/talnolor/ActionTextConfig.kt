/*
 * Wraps an action text as a list-item interact property config; two configs are equal, and hash
 * alike, exactly when their action texts are equal.
 */
package talnolor

class ActionTextConfig(
    private val actionText: String
) : ListItemInteractPropertyConfig {

    override fun hashCode(): Int {
        return actionText.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTextConfig) return false
        return actionText == other.actionText
    }

    override fun toString(): String {
        return "ListItemInteractPropertyActionTextConfig(actionText=$actionText)"
    }
}
