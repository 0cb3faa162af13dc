/*
 * Throws NullPointerException with the given message when a value is null.
 */
package talnolor;

public final class Preconditions2 {

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }
}
