/*
 * Builds a 22-character Base64 id from a random UUID. The 16 UUID bytes go into a 17-byte buffer,
 * the first byte is copied into the last slot, and the first byte is then rewritten through the
 * mask and bit constants.
 */
package talnolor;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class UuidGenerator {
    public static final byte versionBits = Byte.parseByte("", 2);
    public static final byte variantMask = Byte.parseByte("", 2);

    public static String randomId() {
        final UUID gid = UUID.randomUUID();
        final ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(gid.getMostSignificantBits());
        buffer.putLong(gid.getLeastSignificantBits());
        final byte[] bytes = buffer.array();
        byte b = bytes[0];
        bytes[16] = b;
        b = (byte) (b & variantMask);
        b = (byte) (b | versionBits);
        bytes[0] = b;
        // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING. The 17 bytes encode to 23 characters, and
        // keeping 22 keeps all 16 UUID bytes plus 4 bits of the copied byte.
        final byte[] encode = Base64.encode(bytes, 11);
        return new String(encode, Charset.defaultCharset()).substring(0, 22);
    }
}
