/*
 * Declares a single no-argument cancel operation for implementers to supply.
 */
package talnolor;

public interface Cancellable2 {
    void cancel();
}
