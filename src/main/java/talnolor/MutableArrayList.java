/*
 * An array-backed list that keeps its live elements in the first size slots of elements. Every
 * change first passes GuardedList's ensureMutable check. When the array is full, add grows it to
 * half again plus one, and insert-at-index gets its new length from ScaleMath.scaleAndOffset. Each
 * add, remove and set increments modCount.
 */
package talnolor;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableArrayList<E> extends GuardedList<E> implements RandomAccess {
    /**
     * A shared empty instance over a zero-length array, built with the mutable flag false.
     */
    public static final MutableArrayList<Object> EMPTY = new MutableArrayList<>(new Object[0], 0, false);
    public E[] elements;
    public int size;

    /**
     * The given array becomes the backing store as it is, so size must not exceed its length.
     */
    public MutableArrayList(E[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }

    /**
     * Reading, replacing and removing accept only indexes 0 to size - 1.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(IndexMessage.of("Index:", i, this.size, ", Size:"));
        }
    }

    @Override
    public final void add(int i, E e) {
        ensureMutable();
        // Insertion also accepts i == size, which appends to the end.
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException(IndexMessage.of("Index:", i, this.size, ", Size:"));
        }
        int length = this.elements.length;
        int count = this.size;
        if (count < length) {
            E[] array = this.elements;
            // When there is spare room, the elements from i onward move one slot to the right in
            // place.
            System.arraycopy(array, i, array, i + 1, count - i);
        } else {
            Object[] grown = new Object[ScaleMath.scaleAndOffset(count, 3, 2, 1)];
            // When the array is full, the part before i and the part from i onward are copied into
            // the new array around a free slot at i.
            System.arraycopy(this.elements, 0, grown, 0, i);
            System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
            this.elements = (E[]) grown;
        }
        this.elements[i] = e;
        this.size++;
        this.modCount++;
    }

    @Override
    public final GrowableList mutableCopyWithCapacity(int i) {
        // A capacity below size would lose elements, so it is rejected. Larger capacities are
        // padded with nulls, and the copy is always mutable.
        if (i >= this.size) {
            return new MutableArrayList(Arrays.copyOf(this.elements, i), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final E get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final E remove(int i) {
        ensureMutable();
        checkIndex(i);
        E[] array = this.elements;
        E e = array[i];
        int count = this.size;
        if (i < count - 1) {
            // Later elements shift left over the removed one. Removing the last element needs no
            // copy.
            System.arraycopy(array, i + 1, array, i, (count - i) - 1);
        }
        this.size--;
        this.modCount++;
        return e;
    }

    @Override
    public final E set(int i, E e) {
        ensureMutable();
        checkIndex(i);
        E[] array = this.elements;
        E previous = array[i];
        array[i] = e;
        // Unlike java.util.ArrayList, replacing an element here also counts as a modification.
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(E e) {
        ensureMutable();
        int length = this.elements.length;
        int count = this.size;
        if (length == count) {
            // Growth example: a full array of 4 grows to 7 slots, and a full zero-length array
            // grows to 1.
            this.elements = (E[]) Arrays.copyOf(this.elements, ((count * 3) / 2) + 1);
        }
        E[] array = this.elements;
        int index = this.size;
        this.size = index + 1;
        array[index] = e;
        this.modCount++;
        return true;
    }
}
