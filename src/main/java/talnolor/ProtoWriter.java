/*
 * Closeable writer of indexed fields: ints, doubles, 64-bit fixed values, byte arrays and strings;
 * writeFixed64 takes the value before the index.
 */
package talnolor;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {
    void writeInt(int index);

    void writeDouble(int index, double value);

    void writeFixed64(long value, int index);

    void writeBytes(int index, byte[] value);

    void writeString(int index, String value);
}
