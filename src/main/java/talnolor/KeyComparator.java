/*
 * Orders keyed items in reverse of the values keyIndexMap.a gives for their keys.
 */
package talnolor;

import java.util.Comparator;

public final class KeyComparator<T> implements Comparator {
    public final androidx.compose.foundation.lazy.layout.b keyIndexMap;

    public KeyComparator(androidx.compose.foundation.lazy.layout.b bVar) {
        this.keyIndexMap = bVar;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Object key = ((KeyedItem) obj2).getKey();
        androidx.compose.foundation.lazy.layout.b bVar = this.keyIndexMap;
        // obj2's value is compared against obj's, so an item whose key gives 3 sorts before one
        // whose key gives 1.
        return Comparisons.compareValues(bVar.a(key), bVar.a(((KeyedItem) obj).getKey()));
    }
}
