/*
 * Contract for objects that report a size and can be reset; no behavior is defined here.
 */
package talnolor;

public interface Sized {
    void reset();

    int size();
}
