/*
 * Exposes a single query that reports whether the implementer is currently active.
 */
package talnolor;

public interface ActiveStateProvider {

    boolean isActive();
}
