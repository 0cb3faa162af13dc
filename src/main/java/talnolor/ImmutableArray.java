/*
 * Immutable list backed by an Object array, of which only the first size slots count as elements.
 * get checks the index against size and rejects a null slot. copyInto copies exactly size elements
 * from the start, and the array itself is exposed with offset zero.
 */
package talnolor;

import java.util.Objects;

public final class ImmutableArray extends ImmutableIndexedList {
    public final transient Object[] elements;
    public final transient int size;
    public static final ImmutableArray EMPTY = new ImmutableArray(0, new Object[0]);

    /**
     * The array is stored without copying, and size may be below its length. For example, size 2
     * over a four-slot array leaves slots 2 and 3 outside the list.
     */
    public ImmutableArray(int i, Object[] array) {
        elements = array;
        size = i;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, size);
        Object e = elements[i];
        Objects.requireNonNull(e);
        return e;
    }

    @Override
    public final int count() {
        return size;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final void copyInto(Object[] target) {
        System.arraycopy(elements, 0, target, 0, size);
    }

    @Override
    public final int size() {
        return size;
    }
}
