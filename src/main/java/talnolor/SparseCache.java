/*
 * Holds a SparseArray created with an initial capacity of 10.
 */
package talnolor;

import android.util.SparseArray;

public final class SparseCache<E> {
    public final SparseArray<E> values;

    public SparseCache(int i) {
        SparseArray<E> sparseArray = new SparseArray<>(10);
        this.values = sparseArray;
    }
}
