/*
 * Mutable holder of flags, timestamp, payload and count, bound to one StateSource that must be
 * non-null and never changes.
 */
package talnolor;

public final class BufferState {
    public int flags;
    public long timestamp;
    public Object payload;
    public int count;
    public final StateSource source;

    public BufferState(StateSource source) {
        if (source == null) throw new NullPointerException("source");
        this.source = source;
    }
}
