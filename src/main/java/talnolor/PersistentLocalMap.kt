/*
 * Persistent trie map from composition locals to value holders that also acts as an OptionMap.
 * Each update returns a new map that shares the trie, and the builder turns batched edits back
 * into a map.
 */
package talnolor

internal class PersistentLocalMap(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int
) : PersistentHashMapSnapshot<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), OptionMap {

    override fun <T> read(key: CompositionLocal<T>): T {
        return LocalsReader.read(this, key)
    }

    override fun putValue(key: LocalKey<Any?>, value: ValueHolder<Any?>): PersistentLocalMap {
        // A null put result means the trie did not change, so this same map is returned.
        val result = node.put(key.hashCode(), 0, key, value) ?: return this
        return PersistentLocalMap(result.node, size + result.sizeDelta)
    }

    override fun builder(): Builder {
        return Builder(this)
    }

    class Builder(private var localMap: PersistentLocalMap) :
        PersistentHashMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>(localMap) {

        override fun build(): PersistentLocalMap {
            val localMap = localMap
            // A new map and a fresh ownership token are made only when the trie changed; otherwise
            // the cached map is returned.
            val map = if (node != localMap.node) {
                ownership = OwnershipToken()
                PersistentLocalMap(node, size)
            } else {
                localMap
            }
            this.localMap = map
            return map
        }
    }

    companion object {
        val EMPTY = PersistentLocalMap(TrieNode.EMPTY, 0)
    }
}
