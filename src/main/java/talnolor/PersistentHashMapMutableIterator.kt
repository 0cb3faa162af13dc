/*
 * Iterates over a persistent hash map builder and allows removal during iteration. next records
 * the current key and permits one remove. remove deletes that key from the builder, and if more
 * entries follow, insertEntry rebuilds the iterator path to the next key, because the removal may
 * reshape the trie. A saved modification count detects changes made outside this iterator.
 */
package talnolor

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class PersistentHashMapMutableIterator<K, V, T>
internal constructor(private val map: PersistentHashMapBuilder<K, V>, path: Array<ArrayIterator<K, V, T>>)
    : ImmutableMapBaseIterator<K, V, T>(map.node, path), MutableIterator<T> {
    private var lastKey: K? = null
    private var canRemove = false
    private var expectedModCount = map.modCount

    /**
     * Descends from the given node, taking five hash bits per level and setting each path entry to
     * its node's buffer. Once the shift exceeds 30 bits the node holds colliding entries, which
     * are scanned two slots at a time for the key.
     */
    fun insertEntry(hash: Int, node: TrieNode<*, *>, key: K, level: Int) {
        val bitIndex = TrieUtils.extractBits(hash, level * 5)
        if (level * 5 > 30) {
            path[level].reset(node.buffer.size, 0, node.buffer)
            while (path[level].elements[path[level].index] != key)
                path[level].index += 2
            this.index = level
            return
        }
        val bitmap = 1 shl bitIndex
        if (node.hasEntryAt(bitmap)) {
            path[level].reset(Integer.bitCount(node.dataMap) * 2, node.entryKeyIndex(bitmap), node.buffer)
            this.index = level
            return
        }
        val nodeIndex = node.nodeIndex(bitmap)
        val childNode = node.nodeAtIndex(nodeIndex)
        path[level].reset(Integer.bitCount(node.dataMap) * 2, nodeIndex, node.buffer)
        insertEntry(hash, childNode, key, level + 1)
    }

    override fun next(): T {
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
        if (!hasMore) {
            throw NoSuchElementException()
        }
        lastKey = path[index].elements[path[index].index] as K
        canRemove = true
        return super.next()
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException()
        }

        if (hasMore) {
            if (!hasMore) {
                throw NoSuchElementException()
            }

            val removedKey = (path[index].elements[path[index].index] as K).also { map.remove(lastKey) }
            insertEntry(removedKey.hashCode(), map.node, removedKey, 0)
        } else {
            map.remove(lastKey)
        }

        lastKey = null
        canRemove = false
        // Resyncs with the builder, so this iterator's own removal does not trip the check in
        // next.
        expectedModCount = map.modCount
    }
}
