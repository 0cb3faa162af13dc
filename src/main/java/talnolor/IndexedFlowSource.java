/*
 * Extends IterableSource with operations that return a source after skipping, or limited to, a
 * given count of items.
 */
package talnolor;

public interface IndexedFlowSource<T> extends IterableSource<T> {
    IterableSource<T> skipItems(int i);

    IterableSource<T> takeItems(int i);
}
