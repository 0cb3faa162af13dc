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
     * All instances are equal, so they share one constant hash code.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "CustomAccessibilityAction(label=null, action=null)"
    }
}
