package talnolor;

import java.util.Iterator;

/**
 * Abstract base class to provide a default read-only {@link Iterator} implementation.
 *
 * @param <E> the kind of element returned by the iterator
 */
public abstract class AbstractReadOnlyIterator<E> implements Iterator<E> {

    @Deprecated
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
