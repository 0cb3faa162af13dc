/*
 * One-element immutable set. Membership uses the element's equals, and the hash is the element's
 * own hash, matching the sum rule of the base class. d writes the element into slot 0 of the given
 * array and returns 1. Iteration goes through a SingletonIterator, and toString puts the element
 * in square brackets.
 */
package talnolor;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends AbstractImmutableSet<E> {
    public final transient E element;

    public SingletonImmutableSet(E e) {
        this.element = e;
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is decided by equals on the stored element. The constructor doesn't check for
        // null, so a null element makes contains, hashCode and toString throw.
        return this.element.equals(obj);
    }

    /**
     * Writes into index 0, so the array needs at least one slot.
     */
    @Override
    public final int d(Object[] objArr) {
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final UnmodifiableIterator<E> i() {
        return (UnmodifiableIterator<E>) new SingletonIterator(this.element);
    }

    @Override
    public final Iterator iterator() {
        return i();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String obj = this.element.toString();
        // The capacity covers the text plus the two brackets. For example, "ab" gives 4 and the
        // result "[ab]".
        StringBuilder sb = new StringBuilder(String.valueOf(obj).length() + 2);
        sb.append('[');
        sb.append(obj);
        sb.append(']');
        return sb.toString();
    }
}
