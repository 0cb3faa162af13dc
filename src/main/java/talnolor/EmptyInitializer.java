/*
 * init has an empty body; calling it has no effect.
 */
package talnolor;

public final class EmptyInitializer {
    public static void init() {
    }
}
