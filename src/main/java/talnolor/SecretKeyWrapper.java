/*
 * Holds key bytes behind a SecretKeyAccess check. Building from raw bytes and reading them back
 * both require a non-null access object. generate builds a key from random bytes of the given size
 * without that check.
 */
package talnolor;

public final class SecretKeyWrapper {
    public final Bytes key;

    public SecretKeyWrapper(Bytes key) {
        this.key = key;
    }

    public static SecretKeyWrapper ofBytes(byte[] bytes, SecretKeyAccess access) {
        if (access == null) {
            // Only null is refused; any non-null access object is accepted.
            throw new NullPointerException("SecretKeyAccess required");
        }
        return new SecretKeyWrapper(Bytes.copyFrom(bytes));
    }

    public static SecretKeyWrapper generate(int size) {
        return new SecretKeyWrapper(Bytes.copyFrom(Random.randBytes(size)));
    }

    public final byte[] getEncoded(SecretKeyAccess access) {
        if (access == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        return this.key.toByteArray();
    }
}
