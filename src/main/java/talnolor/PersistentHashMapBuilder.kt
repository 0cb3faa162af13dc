/*
 * Wraps the node of a snapshot so it can be edited in place: each put, remove or putAll swaps in
 * the node returned by the node call, passing this builder along. build() turns the current node
 * into a snapshot. The last built snapshot is cached, and build() compares nodes by identity, so
 * it returns that same instance while no edit has replaced the node. size and modCount change
 * together through updateSize.
 */
package talnolor

open class PersistentHashMapBuilder<K, V>(
    private var cachedMap: PersistentHashMapSnapshot<K, V>
) : MutableMapView<K, V>() {

    /**
     * Reset to null before each put and remove, so those methods return only what the node call of
     * that same operation leaves here.
     */
    internal var replacedValue: V? = null
    internal var ownership: MutabilityToken = MutabilityToken()
    internal var node: TrieNode<K, V>
    internal var modCount = 0
    override var size = 0
        private set

    init {
        this.node = cachedMap.node
    }

    open fun build(): PersistentHashMapSnapshot<K, V> {
        val newCachedMap = when {
            node === cachedMap.node -> cachedMap
            else -> {
                // the node changed since the last build: further changes get a new ownership
                ownership = MutabilityToken()
                PersistentHashMapSnapshot(node, size)
            }
        }
        cachedMap = newCachedMap
        return newCachedMap
    }

    internal fun updateSize(newSize: Int) {
        size = newSize
        modCount++
    }

    // ------ MapView implementation ------
    override fun containsKey(key: K): Boolean {
        return node.d(key.hashCode(), 0, key)
    }

    override fun get(key: K): V? {
        return node.g(key.hashCode(), 0, key)
    }

    override fun put(key: K, value: V): V? {
        replacedValue = null
        this.node = node.l(key.hashCode(), key, value, 0, this)
        return replacedValue
    }

    override fun remove(key: K): V? {
        replacedValue = null
        // A null result from the node call becomes TrieNode.EMPTY, so node is never null.
        this.node = node.n(key.hashCode(), key, 0, this) ?: TrieNode.EMPTY
        return replacedValue
    }

    override fun clear() {
        this.node = TrieNode.EMPTY
        this.updateSize(0)
    }

    @Suppress("UNCHECKED_CAST")
    override fun putAll(from: Map<out K, V>) {
        // A builder argument is built into a snapshot first; any other kind of map falls back to
        // the inherited putAll.
        val otherMap = (from as? PersistentHashMapSnapshot<K, V>)
            ?: (from as? PersistentHashMapBuilder<K, V>)?.build()

        if (otherMap != null) {
            val intersectionCounter = ChangeCounter()
            val oldSize = this.size
            this.node = node.m(otherMap.node, 0, intersectionCounter, this)
            // Example: 3 entries here, 2 in the other map and 1 key in both leave the counter at
            // 1, so newSize = 3 + 2 - 1 = 4; when the sizes match, modCount stays unchanged.
            val newSize = oldSize + otherMap.size -
                    intersectionCounter.count
            if (oldSize != newSize) {
                updateSize(newSize)
            }
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: K, value: V): Boolean {
        val oldSize = this.size
        this.node = node.o(key.hashCode(), key, value, 0, this) ?: TrieNode.EMPTY
        return this.size != oldSize
    }
}
