package talnolor

import java.util.NoSuchElementException

/**
 * PersistentTrieIterator - iterator over the leaves of a persistent vector trie.
 *
 * Fields:
 * - depth: Int (height of the trie)
 * - path: Array<Any?> (current path of nodes from the root to the leaf)
 * - finished: Boolean (iterator reached end)
 * - index: Int (current position, inherited from RangeBuffer)
 * - size: Int (total size, inherited from RangeBuffer)
 */
class PersistentTrieIterator<E>(
    buffer: Array<Any?>,
    index: Int,
    size: Int,
    rootShift: Int
) : RangeBuffer<E>(index, size) {

    var depth: Int = rootShift
    /**
     * path[0] is the root, and each deeper level is chosen by 5 bits of the index, giving 32 slots
     * per node.
     */
    var path: Array<Any?> = arrayOfNulls<Any?>(rootShift).also { it[0] = buffer }
    var finished: Boolean = index == size

    /**
     * When finished (index == size), the path is filled for index - 1, so previous() can read the
     * last element without moving.
     */
    init {
        // Initialize the path to the leaf containing the current index
        fillPath(if (finished) index - 1 else index, 1)
    }

    fun currentElement(): E {
        return (path[depth - 1] as Array<Any?>)[index and 31] as E
    }

    fun fillPath(rootIndex: Int, fixedDepth: Int) {
        // Example for depth 3 and fixedDepth 1: path[1] uses index bits 10 to 14, and path[2] uses
        // bits 5 to 9.
        var shift = (depth - fixedDepth) * 5
        for (d in fixedDepth until depth) {
            path[d] = (path[d - 1] as Array<Any?>)[(rootIndex shr shift) and 31]
            shift -= 5
        }
    }

    fun moveToLeaf(startDepth: Int) {
        var bits = 0
        // This counts the low 5-bit groups equal to startDepth: 0 after a step forward, 31 after a
        // step back. For index 64 going forward, bits is 5, so only the leaf is refilled.
        while (((index shr bits) and 31) == startDepth) {
            bits += 5
        }
        if (bits > 0) {
            val moveDepth = depth - 1 - bits / 5
            fillPath(index, moveDepth + 1)
        }
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val value = currentElement()
        index += 1
        if (index == size) {
            finished = true
            return value
        }
        moveToLeaf(0)
        return value
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index -= 1
        // The path still points at the leaf of size - 1, because next() does not move it when it
        // reaches the end.
        if (finished) {
            finished = false
            return currentElement()
        }
        moveToLeaf(31)
        return currentElement()
    }
}
