/*
 * Read-only list over an array of enum constants, where lookups go by each constant's ordinal. The
 * size and indexed access come directly from the array.
 */
package talnolor

import java.io.Serializable

class EnumEntriesList<T:Enum<T>>(entries : Array<T>) : AbstractEntryList<T>(), EnumEntryCollection<T>, Serializable {
    val entries = entries
    override val size: Int
        get() = entries.size

    /**
     * Only the slot at the element's ordinal is checked, and it must hold that same instance. For
     * example, a constant with ordinal 2 is contained only if entries[2] is that constant.
     */
    override fun contains(element: T): Boolean {
        return ArrayLookup.getOrNull(element.ordinal, entries) === element
    }

    override fun get(index: Int): T {
        val size = entries.size
        // Valid indexes run from 0 to size minus 1; for example, with size 3, both -1 and 3 throw.
        if (index in 0 until size) {
            return entries[index]
        }
        throw IndexOutOfBoundsException(MessageFormats.indexOutOfRange("index: ", index, size, ", size: "))
    }

    /**
     * The result is the element's ordinal when that slot holds the same instance, and -1
     * otherwise.
     */
    override fun indexOf(element: T): Int {
        val i = element.ordinal
        val entry = ArrayLookup.getOrNull(i, entries)
        return if (entry === element) i else -1
    }

    /**
     * Lookup inspects only the ordinal slot, so there is at most one match, and the last index
     * equals the first.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }


}
