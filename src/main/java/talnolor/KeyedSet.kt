/*
 * A set whose items can also be looked up by an ItemKeys key.
 */
package talnolor

public interface KeyedSet<E> : Set<E> {

    public abstract fun getItem(key: ItemKeys.Key?): SetItem?

    public abstract fun findItem(key: ItemKeys.Key?): SetItem?
}
