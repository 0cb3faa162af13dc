/*
 * Declares a single check that decides whether a given type id is allowed.
 */
package talnolor;

public interface ValueFilter {
    boolean isAllowed(int typeId);
}
