/*
 * Serializes collections as LinkedHashSet, so decoded results keep insertion order and drop
 * duplicates.
 */
package talnolor

import java.util.LinkedHashSet

public class LinkedHashSetSerializer<E>(eSerializer: KSerializer<E>) :
    CollectionSerializer<E, LinkedHashSet<E>>(eSerializer) {
    override val descriptor: SerialDescriptor = LinkedHashSetType(eSerializer.descriptor)

    override fun builder(): LinkedHashSet<E> {
        return LinkedHashSet()
    }

    override fun builderSize(o: LinkedHashSet<E>): Int {
        val builder = o
        return builder.size
    }

    /**
     * No capacity step is needed because LinkedHashSet grows as elements are added.
     */
    override fun checkCapacity(i: Int, o: LinkedHashSet<E>) {

    }

    override fun insert(i: Int, o: LinkedHashSet<E>, o1: E) {
        val builder = o
        builder.add(o1)
    }

    override fun toBuilder(o: Set<E>): LinkedHashSet<E> {
        val collection = o
        // An existing LinkedHashSet is reused as it is, and any other set is copied into a new
        // one.
        return (collection as? LinkedHashSet) ?: LinkedHashSet(collection)
    }

    override fun toResult(o: LinkedHashSet<E>): LinkedHashSet<E> {
        val builder = o
        return builder
    }
}
