/*
 * Iterator over map entries that wraps each entry whose value is a LazyField in a new LazyEntry;
 * other entries pass through unchanged. hasNext and remove go straight to delegate, which must be
 * set before the first call.
 */
package talnolor;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator2<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> delegate;

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry<K, Object> next = this.delegate.next();
        if (next.getValue() instanceof LazyField) {
            LazyEntry lazyEntry = new LazyEntry<>();
            lazyEntry.entry = next;
            return lazyEntry;
        }
        return next;
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
