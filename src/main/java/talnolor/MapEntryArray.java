/*
 * Fixes xn9's third type parameter to Map.Entry and passes root and path on unchanged.
 */
package talnolor;

import java.util.Map;

public final class MapEntryArray<K, V> extends xn9<K, V, Map.Entry<? extends K, ? extends V>> {
    public MapEntryArray(mzc root, nzc[] path) {
        super(root, path);
    }
}
