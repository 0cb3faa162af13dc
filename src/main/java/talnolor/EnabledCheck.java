/*
 * Single-method interface that reports as a boolean whether something is enabled.
 */
package talnolor;

public interface EnabledCheck {
    boolean isEnabled();
}
