/*
 * Typed key that pairs a numeric id, passed to KeyedBase, with a readable name.
 */
package talnolor;

public final class KeyedHolder<T> extends KeyedBase {
    public final String name;

    public KeyedHolder(int keyId, String name) {
        super(keyId);
        this.name = name;
    }
}
