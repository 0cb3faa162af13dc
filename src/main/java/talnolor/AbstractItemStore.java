/*
 * Abstract base for stores keeping items of type E in a FlatHashMap, with a public item limit that
 * starts at 300.
 */
package talnolor;

public abstract class AbstractItemStore<T, E extends StoreItem<T>> {
    public final FlatHashMap<E> items;
    public int limit = 300;

    public AbstractItemStore() {
        FlatHashMap defaultStore = ZeroStoreHolder.DEFAULT_STORE;
        this.items = new FlatHashMap<>();
    }
}
