/*
 * Test of whether two values of the same type count as equivalent.
 */
package talnolor;

public interface Equivalence<T> {
   boolean areEquivalent(T a, T b);
}
