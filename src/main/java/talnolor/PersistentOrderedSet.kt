/*
 * Keeps a set in insertion order. The map pairs each element with links to its previous and next
 * element, with EndMarker closing both ends, and firstElement and lastElement anchor iteration.
 * Adding and removing build new instances that rewrite only the links of neighbouring elements.
 */
package talnolor

/**
 * Persistent set that keeps insertion order by linking each element to its neighbours.
 */
public class PersistentOrderedSet<E>(
    val firstElement: Any?,
    val lastElement: Any?,
    val hashMap: PersistentHashMap<E, rg7>,
) : AbstractSet<E>(), PersistentSet<E> {
    override val size: Int
        get() = hashMap.f

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    public override fun iterator(): Iterator<E> {
        return OrderedSetIterator(firstElement, hashMap)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun e0(element: E): PersistentOrderedSet<E> {
        // Duplicates return the same instance, so order reflects only the first addition.
        if (hashMap.containsKey(element)) return this
        if (isEmpty()) {
            return PersistentOrderedSet(element, element, hashMap.b(element, rg7()))
        }
        val oldLastElement = lastElement as E
        val lastValue: rg7 = hashMap[oldLastElement]!!
        // Adding C to [A, B]: B keeps A as its predecessor and gains C as its successor. C is
        // stored with B before it and EndMarker after it, so C becomes lastElement.
        return PersistentOrderedSet(
            firstElement,
            element,
            hashMap.b(oldLastElement, rg7(lastValue.a, element)).b(element, rg7(oldLastElement, EndMarker)),
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun j0(element: E): PersistentOrderedSet<E> {
        val linkedValue: rg7 = hashMap[element] ?: return this

        var newMap = hashMap
        // The element's hash is 0 for null. A different node coming back means the key was
        // removed. A null node falls back to the empty map; otherwise the count stored with the
        // map drops by one.
        val hash: Int = if (element != null) element.hashCode() else 0
        val node = newMap.b
        val newNode = node.remove(hash, element, 0)
        if (node !== newNode) {
            newMap = if (newNode == null) PersistentHashMap.emptyOf() else PersistentHashMap(newNode, newMap.f - 1)
        }
        val predecessor = linkedValue.a
        val successor = linkedValue.b
        // The neighbours are relinked around the removed element: the predecessor now points
        // forward to the successor, and the successor points back to the predecessor.
        if (predecessor !== EndMarker) {
            val predecessorValue = newMap[predecessor as E]!!
            newMap = newMap.b(predecessor as E, rg7(predecessorValue.a, successor))
        }
        if (successor !== EndMarker) {
            val successorValue = newMap[successor as E]!!
            newMap = newMap.b(successor as E, rg7(predecessor, successorValue.b))
        }
        // Removing A from [A, B, C]: A's predecessor is EndMarker, so B becomes first, and C stays
        // last. Removing the only element leaves EndMarker at both ends.
        val newFirstElement = if (predecessor !== EndMarker) firstElement else successor
        val newLastElement = if (successor !== EndMarker) lastElement else predecessor
        return PersistentOrderedSet(newFirstElement, newLastElement, newMap)
    }

    public companion object {
        val EMPTY: PersistentOrderedSet<Nothing> =
            PersistentOrderedSet<Nothing>(EndMarker, EndMarker, PersistentHashMap.emptyOf())
    }
}
