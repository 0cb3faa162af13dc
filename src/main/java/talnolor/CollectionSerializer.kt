/*
 * Gives IterableSerializer its iteration and size hooks for any Collection type C by delegating to
 * the collection's own iterator and size.
 */
package talnolor

import kotlinx.serialization.KSerializer

/**
 * Base serializer for collections.
 */
abstract class CollectionSerializer<E, C : Collection<E>, B>(element: KSerializer<E>) :
    IterableSerializer<E, C, B>(element) {

    override fun C.iterator(): Iterator<E> {
        return (this as Collection<E>).iterator()
    }
    override fun C.size(): Int {
        return (this as Collection<*>).size
    }
}
