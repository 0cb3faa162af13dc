/*
 * Declares four boolean state queries that an implementing object answers.
 */
package talnolor;

public interface Capabilities {
    boolean isEnabled();
    boolean isVisible();
    boolean isActive();
    boolean isAvailable();
}
