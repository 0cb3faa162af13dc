package talnolor

/**
 * All instances compare equal to each other and share one constant [hashCode].
 */
class EmptyEquality {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyEquality) return false
        return true
    }

    /**
     * All instances are equal, so they share one constant hash code.
     */
    override fun hashCode(): Int = 0
}
