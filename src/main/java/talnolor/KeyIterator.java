/*
 * Iterates read-only over the key set of an ExtrasWrapper's extras, passing each key through
 * unchanged; remove is refused, so the extras cannot be changed through this iterator.
 */
package talnolor;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
    public final Iterator<String> keys;

    public KeyIterator(ExtrasWrapper extrasWrapper) {
        this.keys = extrasWrapper.extras.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final Object next() {
        return this.keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
