/*
 * Live key view over a HashTrieMapBuilder: size, membership, removal and clearing all go straight
 * to the builder, and any change is visible in both. Adding a key is rejected, since the view has
 * no value to pair with it.
 */
package talnolor;

import java.util.Iterator;

public final class MapKeySet2<K, V> extends AbstractSizedSet<K> {
    public final HashTrieMapBuilder<K, V> map;

    public MapKeySet2(HashTrieMapBuilder<K, V> map) {
        this.map = map;
    }

    @Override
    public final boolean add(K element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return map.containsKey(element);
    }

    @Override
    public final int computeSize() {
        return map.count;
    }

    @Override
    public final Iterator<K> iterator() {
        // Eight KeyTrieIterator instances are created up front and given, together with the map,
        // to MapKeyIterator.
        AnchorIterator[] trieIterators = new AnchorIterator[8];
        for (int i = 0; i < 8; i++) {
            trieIterators[i] = new KeyTrieIterator<>();
        }
        return new MapKeyIterator<>(map, trieIterators);
    }

    @Override
    public final boolean remove(Object element) {
        // The containsKey check supplies the result: true only when a key was present and removed;
        // a missing key leaves the map untouched.
        if (map.containsKey(element)) {
            map.remove(element);
            return true;
        }
        return false;
    }
}
