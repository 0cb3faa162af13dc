/*
 * Iterator adapter that wraps each String from the delegate in a new StringElement; hasNext is
 * forwarded, and a non-String element throws ClassCastException.
 */
package talnolor;

import java.util.Iterator;

public final class StringIteratorWrapper implements Iterator {
    public final Iterator delegate;

    public StringIteratorWrapper(Iterator iterator) {
        delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return new StringElement((String) delegate.next());
    }
}
