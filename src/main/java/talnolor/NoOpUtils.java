package talnolor;

/**
 * Offers a static method that does nothing when called.
 */
public final class NoOpUtils {
    public static void nothing() {
    }
}
