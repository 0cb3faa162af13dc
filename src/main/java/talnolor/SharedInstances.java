/*
 * Holds one SharedState, created when the class loads and reachable as INSTANCE.
 */
package talnolor;

public final class SharedInstances {
    public static final SharedState INSTANCE = new SharedState();
}
