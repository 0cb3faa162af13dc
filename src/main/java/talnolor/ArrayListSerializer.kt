/*
 * Backs a list serializer with an ArrayList builder: it creates an empty list, reports its size,
 * reserves capacity, and inserts elements at given indexes.
 */
package talnolor

import java.util.ArrayList

class ArrayListSerializer<E>(element: KSerializer<E>) : CollectionSerializer<E, List<E>, ArrayList<E>>(element) {

    override val descriptor: SerialDescriptor = ArrayListDescriptor(element.descriptor)

    override fun a(): ArrayList<E> = ArrayList()

    override fun b(builder: ArrayList<E>): Int = builder.size

    override fun c(size: Int, builder: ArrayList<E>) {
        return builder.ensureCapacity(size)
    }

    override fun i(collection: List<E>): ArrayList<E> {
        // An incoming ArrayList is reused as the builder and filled in place; any other List is
        // copied into a new ArrayList first.
        return collection as? ArrayList<E> ?: ArrayList(collection)
    }

    override fun j(builder: ArrayList<E>): List<E> = builder

    override fun k(index: Int, builder: ArrayList<E>, element: E) {
        builder.add(index, element)
    }
}
