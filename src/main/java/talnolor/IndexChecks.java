/*
 * Bounds check that throws IndexOutOfBoundsException unless 0 <= index < size; for example, with
 * size 3, index 3 fails.
 */
package talnolor;

public final class IndexChecks {
    public static final Object LOCK = new Object();

    public static final void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") is out of bound of [0, " + size + ")");
        }
    }
}
