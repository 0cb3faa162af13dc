package talnolor

/**
 * All instances compare equal to each other; [hashCode] always throws a [NullPointerException].
 */
class EmptyEquality {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyEquality) return false
        return true
    }

    /**
     * Any hash-based collection holding an instance will throw here, so instances cannot be used
     * as keys or set members.
     */
    override fun hashCode(): Int = throw NullPointerException()
}
