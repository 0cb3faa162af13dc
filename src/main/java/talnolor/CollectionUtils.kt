package talnolor

/** The Kotlin runtime's collection functions, under the name callers give them. */
object CollectionUtils {
    /** The size of a collection, else the given default (an iterable's size is not known ahead). */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}

/** The Kotlin runtime's collection functions, under the other name callers give them. */
object CollectionUtils2 {
    @JvmStatic
    fun <T> sortedWith(iterable: Iterable<T>, comparator: Comparator<in T>): List<T> =
        iterable.sortedWith(comparator)
}
