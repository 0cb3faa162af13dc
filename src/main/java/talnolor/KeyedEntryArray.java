/*
 * Subclass of xn9 whose third type argument is the key type. It passes node and path to xn9
 * unchanged.
 */
package talnolor;

public final class KeyedEntryArray<K, V> extends xn9<K, V, K> {
    public KeyedEntryArray(mzc node, nzc[] path) {
        super(node, path);
    }
}
