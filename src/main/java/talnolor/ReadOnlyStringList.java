/*
 * Unmodifiable String view over a BackingStringList. Reads, size and iteration go straight to the
 * delegate or its elements list, and each element is cast to String. addRaw and every iterator
 * mutator shown throw UnsupportedOperationException. Nothing is copied, so changes made through
 * the delegate show up here at once. getUnmodifiableView returns this same object.
 */
package talnolor;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

@Deprecated
public final class ReadOnlyStringList extends AbstractList<String> implements RawStringList, RandomAccess {
    public final BackingStringList delegate;

    public ReadOnlyStringList(BackingStringList list) {
        delegate = list;
    }

    @Override
    public final List<?> getUnderlyingElements() {
        // Wraps the live elements list, so callers see later changes but cannot write through the
        // returned list.
        return Collections.unmodifiableList(delegate.elements);
    }

    @Override
    public final void addRaw(ByteArrayList bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final RawStringList getUnmodifiableView() {
        return this;
    }

    @Override
    public final Object getRaw(int index) {
        // Returns the stored element uncast, unlike get, which goes through delegate.get and casts
        // to String.
        return delegate.elements.get(index);
    }

    @Override
    public final String get(int index) {
        // A non-String value from the delegate throws ClassCastException here.
        return (String) delegate.get(index);
    }

    @Override
    public final Iterator<String> iterator() {
        return new Iterator<String>() {
            // Taken from the delegate when this iterator is created; next casts each element and
            // remove is refused.
            public final Iterator<String> inner = delegate.iterator();

            @Override
            public final boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public final String next() {
                return (String) inner.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final ListIterator<String> listIterator(int index) {
        return new ListIterator<String>() {
            // Positioned at index by the delegate when the wrapper is created; navigation is
            // forwarded, while add, set and remove throw.
            public final ListIterator<String> inner = delegate.listIterator(index);

            @Override
            public final void add(String value) {
                throw new UnsupportedOperationException();
            }

            @Override
            public final boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public final boolean hasPrevious() {
                return inner.hasPrevious();
            }

            @Override
            public final String next() {
                return (String) inner.next();
            }

            @Override
            public final int nextIndex() {
                return inner.nextIndex();
            }

            @Override
            public final String previous() {
                return (String) inner.previous();
            }

            @Override
            public final int previousIndex() {
                return inner.previousIndex();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public final void set(String value) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final int size() {
        // Counts delegate.elements directly, the same list getRaw indexes into.
        return delegate.elements.size();
    }
}
