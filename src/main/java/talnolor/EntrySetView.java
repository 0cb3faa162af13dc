/*
 * Mutable entry set whose size, clear and iteration all go straight to the wrapped builder, so
 * clearing this view empties the builder itself.
 */
package talnolor;

import java.util.Iterator;
import java.util.Map;

/**
 * Entry set view of a [PersistentHashMapBuilder]; adding entries is not supported.
 */
public final class EntrySetView<K, V> extends AbstractMutableSet {

    public final PersistentHashMapBuilder<K, V> backingMap;

    public EntrySetView(PersistentHashMapBuilder<K, V> persistentHashMapBuilder) {
        this.backingMap = persistentHashMapBuilder;
    }

    @Override
    public final boolean add(Object obj) {
        // The cast runs before the throw, so an argument that is not a Map.Entry fails with
        // ClassCastException instead.
        Map.Entry entry = (Map.Entry) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final int getSize() {
        return this.backingMap.size;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        return new MapEntryIterator<>(this.backingMap);
    }
}
