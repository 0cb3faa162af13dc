/*
 * A two-part key that is equal to another only when both parts are equal, so it can key hash maps.
 */
package talnolor

internal class JoinedKey(val left: Int?, val right: Any?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false
        if (left != other.left) return false
        if (right != other.right) return false
        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        // An enum part hashes by its ordinal. A null left part hashes to 0.
        result = 31 * result + (if (right is Enum<*>) right.ordinal else right.hashCode())
        return result
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}
