/*
 * An options value with no fields: any two NullKey objects are equal and share one hash code.
 */
package talnolor;

import java.util.Arrays;

public final class NullKey implements ClientApi.Options {
    public static final NullKey instance = new NullKey(0);

    public NullKey() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NullKey)) {
            return false;
        }
        return Intrinsics.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // This is the hash of a one-element array that holds null: 31 * 1 + 0 = 31.
        return Arrays.hashCode(new Object[]{null});
    }

    public NullKey(int i) {
    }
}
