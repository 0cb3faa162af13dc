/*
 * Validated range of items: startIndex must be at least 0 and size at least 1, or the constructor
 * throws IllegalArgumentException.
 */
package talnolor;

public final class Chunk<T> {
    public final int size;
    public final int startIndex;
    public final LazyItemDescriptor source;

    public Chunk(int i, int i2, LazyItemDescriptor source) {
        this.startIndex = i;
        this.size = i2;
        this.source = source;
        // The fields are set before the checks run; for example Chunk(-1, 5, src) fails here and
        // never reaches the size check.
        if (i < 0) {
            String message = StringConcat.prefixed(i, "startIndex should be >= 0, but was ");
            throw new IllegalArgumentException(message.toString());
        }
        if (i2 <= 0) {
            String message = StringConcat.prefixed(i2, "size should be >0, but was ");
            throw new IllegalArgumentException(message.toString());
        }
    }
}
