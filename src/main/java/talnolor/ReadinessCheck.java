/*
 * Single-method contract that reports whether the implementer is ready.
 */
package talnolor;

public interface ReadinessCheck {
    boolean isReady();
}
