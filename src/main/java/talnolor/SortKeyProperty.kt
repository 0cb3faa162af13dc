/*
 * A bound, writable property reference to one SortKeyHolder's _sortKey field, read and written
 * through its receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [SortKeyHolder._sortKey] bound to the given holder.
 */
class SortKeyProperty(holder: SortKeyHolder) : MutablePropertyReference0Impl(
    holder,
    SortKeyHolder::class.java,
    "_sortKey",
    "get_sortKey()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? {
        return (receiver as SortKeyHolder)._sortKey
    }

    /**
     * A value that is neither null nor an Int fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as SortKeyHolder)._sortKey = value as Int?
    }
}
