/*
 * A closed character range over the inherited first and last of a character progression. A range
 * is empty when first is above last, and every empty range equals every other.
 */
package talnolor

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive), ClosedRange<Char> {

    override val start: Char get() = first
    override val endInclusive: Char get() = last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal, whatever their bounds, so EMPTY (1..0) equals 'b'..'a'. The
     * hashCode of -1 for empty ranges keeps hashing in line with this.
     */
    override fun equals(other: Any?): Boolean =
            other is CharRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)
    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * first.toInt() + last.toInt()
    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
