/*
 * Key-set view of a PersistentHashMapSnapshot. Contains and size read directly from the map, and
 * iteration walks the map's trie from its root.
 */
package talnolor;

import java.util.Iterator;

public final class MapKeySet<K, V> extends SetEqualityBase<K> {
	public final PersistentHashMapSnapshot<K, V> map;

	public MapKeySet(PersistentHashMapSnapshot<K, V> kv) {
		this.map = kv;
	}

	@Override
	public final boolean contains(Object obj) {
		return this.map.containsKey((K) obj);
	}

	@Override
	public final int getSize() {
		return this.map.size;
	}

	@Override
	public final Iterator<K> iterator() {
		TrieNode<K, V> root = this.map.root;
		// Eight KeyArrayIterator slots are created up front and handed to MapKeyIterator for its
		// walk over the trie.
		ArrayIterator[] iterators = new ArrayIterator[8];
		for (int i = 0; i < 8; i++) {
			iterators[i] = new KeyArrayIterator<>();
		}
		return new MapKeyIterator<>(root, iterators);
	}
}
