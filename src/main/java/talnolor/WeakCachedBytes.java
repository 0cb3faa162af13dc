package talnolor;

import java.lang.ref.WeakReference;

/**
 * Keeps the computed bytes behind a weak reference, so they may be collected and are computed
 * again when needed.
 */
public abstract class WeakCachedBytes extends BytesHolder {
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<byte[]>(null);
    /**
     * Starts empty, so the first getBytes computes the bytes.
     */
    public WeakReference<byte[]> cachedRef = EMPTY_REF;

    public WeakCachedBytes(byte[] initialValue) {
        super(initialValue);
    }

    @Override
    public final byte[] getBytes() {
        // The lock makes sure that only one thread computes the bytes at a time and that every
        // thread then sees the same cached array.
        synchronized (this) {
            byte[] cached = cachedRef.get();
            if (cached == null) {
                cached = computeBytes();
                cachedRef = new WeakReference<byte[]>(cached);
            }
            return cached;
        }
    }

    public abstract byte[] computeBytes();
}
