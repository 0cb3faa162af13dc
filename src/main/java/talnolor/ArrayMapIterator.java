/*
 * Walks a flat array that stores keys and values in alternating slots, and returns each pair as an
 * entry bound to the owning map.
 */
package talnolor;

public final class ArrayMapIterator<K, V> extends ArrayIterator {
    public ArrayMapIterator(MapEntryIterator<K, V> entries) {
        this.map = entries;
    }

    @Override
    public final Object next() {
        // Keys and values are stored in alternating slots
        int start = this.index;
        // The index moves by two so it always lands on a key slot; e.g. index 4 reads key 4 and
        // value 5, then moves to 6.
        this.index = start + 2;
        Object k = this.elements[start];
        Object v = this.elements[start + 1];
        return new BuilderMapEntry<>(this.map, k, v);
    }

    public final MapEntryIterator<K, V> map;
}
