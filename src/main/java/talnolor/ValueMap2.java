/*
 * Trie iterator whose element type is the map's value type V.
 */
package talnolor;

public final class ValueMap2<K, V> extends ImmutableMapBaseIterator<K, V, V> {
    public ValueMap2(TrieNode trieNode, ArrayIterator[] arrayIteratorArr) {
        super(trieNode, arrayIteratorArr);
    }
}
