package talnolor

/**
 * Walks a trie depth-first using one array iterator per level in path. index is the deepest level
 * that currently has entries.
 */
abstract class ImmutableMapBaseIterator<K, V, T>(
    root: TrieNode<K, V>,
    @JvmField val path: Array<ArrayIterator<K, V, T>>
) : Iterator<T> {
    @JvmField
    var index = 0
    @JvmField
    var hasMore = true

    init {
        // A node's buffer holds key/value pairs first, two slots per set bitmap bit, followed by
        // child nodes. For example, a bitmap with 3 bits set gives a dataSize of 6.
        path[0].reset(root.bitmap.countOneBits() * 2, 0, root.buffer)
        index = 0
        moveToNextLeaf()
    }

    /**
     * Advances this iterator to the next leaf node if the current leaf is exhausted.
     */
    fun moveToNextLeaf() {
        var pathIndex = index
        val current = path[pathIndex]
        // If the current level still has entries, nothing needs to move.
        if (current.index < current.dataSize) return
        // Current path is exhausted. Find next array to iterate through by calculating its lineage.
        while (pathIndex > -1) {
            // Calculate path to next array.
            var nextIndex = findNextPathIndex(pathIndex)
            if (nextIndex == -1) {
                // Unable to calculate next path - check if it's due to the current node having
                // child nodes that need to be traversed.
                val currentArrayIterator = path[pathIndex]
                if (currentArrayIterator.index < currentArrayIterator.buffer.size) {
                    // Move the pointer to the child nodes
                    currentArrayIterator.index++
                    // Re-run the next path calculation based on the child node
                    nextIndex = findNextPathIndex(pathIndex)
                }
            }
            if (nextIndex != -1) {
                // Calculated a lineage based on the current path and its children.
                index = nextIndex
                return
            }
            // No next path is available on this iterator, so pop it off of our traversal stack.
            if (pathIndex > 0) path[pathIndex - 1].index++
            path[pathIndex].reset(0, 0, TrieNode.EMPTY.buffer)
            pathIndex--
        }
        // All levels are exhausted, so iteration is over.
        hasMore = false
    }

    /**
     * Returns [index] if the array-iterator at that level still has entries left. Otherwise
     * descends into the node at the array-iterator's current position and continues from the
     * next level, or returns -1 if there is no such node.
     *
     * @param index An index in the current [path] specifying the array-iterator to use.
     */
    tailrec fun findNextPathIndex(index: Int): Int {
        val arrayIterator = path[index]
        if (arrayIterator.index < arrayIterator.dataSize) return index
        val elements = arrayIterator.buffer
        if (arrayIterator.index < elements.size) {
            val node = elements[arrayIterator.index] as TrieNode<K, V>
            // Level 6 is the deepest, and collision nodes there keep entries throughout their
            // whole buffer without a bitmap.
            if (index == 6) {
                // On the last level the whole buffer of the node holds entries
                path[index + 1].reset(node.buffer.size, 0, node.buffer)
            } else {
                path[index + 1].reset(node.bitmap.countOneBits() * 2, 0, node.buffer)
            }
            return findNextPathIndex(index + 1)
        }
        return -1
    }

    final override fun hasNext() = hasMore

    override fun next(): T {
        // next is required to fail once the trie is exhausted.
        if (!hasMore) throw NoSuchElementException()
        // The entry is read first, then the iterator advances, so hasMore is already correct for
        // the following call.
        val item = path[index].next()
        moveToNextLeaf()
        return item
    }

}
