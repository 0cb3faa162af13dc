/*
 * Pairs a name with an optional value and compares by both fields. hashCode is first.hashCode() *
 * 31 plus the value's hash, or 0 for a null value, so equal instances hash alike.
 */
package talnolor

class NamedValue(
    val first: String,
    val second: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NamedValue) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = first.hashCode() * 31 + (second?.hashCode() ?: 0)

    override fun toString(): String = "ValueElement(name=" + first + ", value=" + second + ")"
}
