/*
 * Abstracts a backing array with a size counter; increment raises the size by one through getSize
 * and setSize.
 */
package talnolor;

public abstract class SizeTracker<Array> {
    public abstract Array getData();

    public abstract int getSize();

    public abstract void setSize(int i);

    public static <Array> void increment(SizeTracker<Array> sizeTracker) {
        sizeTracker.setSize(sizeTracker.getSize() + 1);
    }
}
