/*
 * Walks an ImmutableList in both directions with one cursor that sits between elements, ranging
 * from 0 to the size captured at construction. next reads at the cursor and then advances it,
 * while previous steps back and then reads, so alternating the two returns the same element. Every
 * mutating operation throws UnsupportedOperationException.
 */
package talnolor;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator implements ListIterator, Iterator {
    public final int size;
    public final ImmutableList list;
    public int cursor;

    public ImmutableListIterator(ImmutableList immutableList, int i) {
        int size = immutableList.size();
        // The start index may equal the size, which gives an iterator already at the end. For
        // example, for size 3 the indices 0 to 3 are valid and 4 throws.
        if (i >= 0 && i <= size) {
            this.size = size;
            this.cursor = i;
            this.list = immutableList;
            return;
        }
        throw new IndexOutOfBoundsException(IndexFormatter.format("index", i, size));
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        // The comparison uses the size captured at construction, not a fresh size() call.
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return getElement(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return getElement(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // At the start this is -1, and at the end nextIndex equals the size.
        return this.cursor - 1;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
