/*
 * List iterator over a TrieVector whose first elements live in a trie under root and whose
 * remaining elements are in a tail array. Positions below the trie end are read through a
 * LeafIterator, and later positions index the tail directly. Each add, remove or set goes through
 * the vector, refreshes modCount and size, and rebuilds the leaf iterator with updateLeaf. A
 * modCount mismatch on any call throws.
 */
package talnolor

import java.util.ConcurrentModificationException

class VectorListIterator<T>(
    val vector: TrieVector<T>,
    index: Int
) : ListIteratorBase<T>(index, vector.size), MutableListIterator<T> {

    var modCount: Int = vector.modCount
    var lastReturned: Int = -1
    /**
     * Null when the vector has no root; next and previous then read the tail directly.
     */
    var leafIterator: LeafIterator<out T>? = null

    init {
        updateLeaf()
    }

    override fun add(element: T) {
        checkForComodification()

        vector.add(index++, element)
        size = vector.size
        modCount = vector.modCount
        // Clearing lastReturned makes remove or set throw until next or previous is called again.
        lastReturned = -1
        updateLeaf()
    }

    // re-aligns the trie iterator with the vector's current root and the cursor position
    fun updateLeaf() {
        val root = vector.root
        if (root == null) {
            this.leafIterator = null
            return
        }
        // Index where the tail begins: with size 70, clearing the low five bits of 69 gives 64, so
        // 0 to 63 are in the trie and 64 to 69 are in the tail.
        val end = vector.size - 1 and 0x1F.inv()
        val index = minOf(index, end)
        val height = vector.shift / 5 + 1

        leafIterator.let {
            if (it == null) {
                leafIterator = LeafIterator(root, index, end, height)
            } else {
                it.index = index
                it.end = end
                it.height = height
                if (it.path.size < height) {
                    it.path = arrayOfNulls<Any?>(height)
                }
                it.path[0] = root
                it.atEnd = (index == end)
                it.align(index - if (index == end) 1 else 0, 1)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        checkForComodification()
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        lastReturned = index
        return if (leafIterator == null) {
            vector.tail[index++] as T
        } else if (leafIterator!!.hasNext()) {
            index++
            leafIterator!!.next()
        } else {
            // Past the trie, tail offsets are relative to end: with end 64 and index 66, this
            // reads tail[2].
            vector.tail[(index++) - leafIterator!!.end] as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        lastReturned = index - 1
        return if (leafIterator == null) {
            vector.tail[--index] as T
        } else {
            val leafEnd = leafIterator!!.end
            if (index > leafEnd) {
                vector.tail[--index - leafEnd] as T
            } else {
                index--
                leafIterator!!.previous()
            }
        }
    }

    override fun remove() {
        checkForComodification()
        if (lastReturned == -1) {
            throw IllegalStateException()
        }
        vector.removeAt(lastReturned)
        // After next, the removed element sat before the cursor, so the cursor steps back; after
        // previous, lastReturned equals index and the cursor stays.
        if (lastReturned < (index)) {
            index = lastReturned
        }
        size = vector.size
        modCount = vector.modCount
        lastReturned = -1
        updateLeaf()
    }

    override fun set(element: T) {
        checkForComodification()
        if (lastReturned == -1) {
            throw IllegalStateException()
        }
        vector[lastReturned] = element
        modCount = vector.modCount
        updateLeaf()
    }

    fun checkForComodification() {
        if (modCount != vector.modCount) {
            throw ConcurrentModificationException()
        }
    }

}
