package talnolor

class CustomAccessibilityAction(
) {

    /**
     * All instances compare equal, since the class holds no state.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if(other !is CustomAccessibilityAction) {
            return false
        }
        return true
    }

    /**
     * hashCode always throws, so instances cannot be used as hash keys.
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "CustomAccessibilityAction(label=null, action=null)"
    }
}
