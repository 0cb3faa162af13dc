/*
 * Orders values by their own compareTo. reversed() returns hra.b rather than building a wrapper.
 */
package talnolor

internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any?>> = hra.b
}
