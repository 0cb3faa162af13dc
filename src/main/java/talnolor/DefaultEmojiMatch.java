/*
 * Value type whose instances are all equal, with a constant hash and a fixed text form.
 */
package talnolor;

public final class DefaultEmojiMatch {
    public DefaultEmojiMatch() {
    }

    /**
     * Any DefaultEmojiMatch equals any other, so the constant hashCode below stays consistent with
     * equals.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof DefaultEmojiMatch)) {
            return false;
        }
        ((DefaultEmojiMatch) obj).getClass();
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(0);
    }

    public final String toString() {
        return "EmojiSupportMatch.Default";
    }

    /**
     * The int argument is ignored, so this builds the same value as the no-argument constructor.
     */
    public DefaultEmojiMatch(int i) {
    }
}
