/*
 * Returns a new PathObject constructed with 0 on every call.
 */
package talnolor;

public final class SessionFactory {
    public static final PathObject createSession() {
        return new PathObject(0);
    }
}
