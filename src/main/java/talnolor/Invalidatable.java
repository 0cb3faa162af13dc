/*
 * One-method contract for objects that can be told to invalidate, with no argument or result.
 */
package talnolor;

public interface Invalidatable {
    void invalidate();
}
