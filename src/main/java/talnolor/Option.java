/*
 * Named option whose identity is its key alone. equals and hashCode use only key, so two options
 * with the same key but different values compare equal. The constructor rejects a null or empty
 * key with IllegalArgumentException. of() builds an option with EMPTY_UPDATER, whose update
 * ignores its arguments.
 */
package talnolor;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] bytes, Object value, MessageDigest digest) {
        }
    };
    public volatile byte[] cachedBytes;
    public final String key;
    public final CacheKeyUpdater<T> updater;
    public final T value;

    public interface CacheKeyUpdater<T> {
        void update(byte[] bytes, T value, MessageDigest digest);
    }

    public Option(String key, T value, CacheKeyUpdater<T> cacheKeyUpdater) {
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            this.updater = cacheKeyUpdater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    /**
     * Takes the value first and the key second, the reverse of the constructor's order.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        String key = this.key;
        StringBuilder sb = new StringBuilder();
        sb.append("Option{key='");
        return StringUtils3.appendPair(sb, key, "'}");
    }
}
