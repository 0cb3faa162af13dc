/*
 * Cache key that combines another key with an integer salt. The digest is fed the inner key first,
 * then the salt as four big-endian bytes. Equality and the hash both depend on the salt and the
 * inner key, so keys that differ only in salt never compare equal.
 */
package talnolor;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class SaltedKey implements CacheKey {
    public final int salt;
    public final CacheKey signature;

    public SaltedKey(int i, CacheKey cacheKey) {
        this.salt = i;
        this.signature = cacheKey;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.signature.updateDigest(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.salt).array());
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof SaltedKey) && this.salt == ((SaltedKey) obj).salt && this.signature.equals(((SaltedKey) obj).signature);
    }

    @Override
    public final int hashCode() {
        return HashUtil.combine(this.salt, this.signature);
    }
}
