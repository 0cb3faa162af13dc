/*
 * Contract for objects that can report whether they are currently available.
 */
package talnolor;

public interface Availability {
    boolean isAvailable();
}
