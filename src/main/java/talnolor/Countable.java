/*
 * Contract for types that report a count as an int.
 */
package talnolor;

public interface Countable {
    int count();
}
