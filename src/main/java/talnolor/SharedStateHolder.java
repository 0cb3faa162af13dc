/*
 * Holds one SharedState, created at class initialization and shared by all callers.
 */
package talnolor;

public final class SharedStateHolder {
    public static final SharedState instance = new SharedState();
}
