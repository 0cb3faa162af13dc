/*
 * Returns a new SizedBuffer built with the argument 8 on every call.
 */
package talnolor;

public final class BufferFactory {
    public static SizedBuffer create() {
        return new SizedBuffer(8);
    }
}
