/*
 * Keeps ints in a backing array whose first size entries form the list; indexed reads, equality,
 * hashing and text output all consider only those entries.
 */
package talnolor

abstract class IntList {

    lateinit var values: IntArray

    @JvmField
    var size: Int = 0

    /**
     * Checks against size rather than values.size, so slots past size throw even though the array
     * holds them.
     */
    operator fun get(index: Int): Int {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Index $index " + "must be in 0..${size - 1}")
        }
        return values[index]
    }

    override fun equals(other: Any?): Boolean {
        if (other !is IntList || other.size != size) return false
        val content = values
        val otherContent = other.values
        for (i in 0..<size) {
            if (content[i] != otherContent[i]) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var hc = 0
        for (i in 0..<size) {
            // Sums 31 times each element, so order does not matter: [1, 2] and [2, 1] both hash to
            // 93.
            hc += 31 * values[i].hashCode()
        }
        return hc
    }

    override fun toString(): String {
        return buildString {
            append("[")
            for (i in 0..<size) {
                val value = values[i]
                if (i == -1) {
                    append("...")
                    return@buildString
                }
                if (i != 0) append(", ")
                append(value)
            }
            append("]")
        }
    }
}
