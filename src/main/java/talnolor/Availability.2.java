/*
 * Interface for objects that report whether they are enabled and whether they are visible.
 */
package talnolor;

public interface Availability {
    boolean isEnabled();

    boolean isVisible();
}
