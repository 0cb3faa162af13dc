/*
 * Marker interface that adds nothing to ComponentLifecycleListener's contract.
 */
package talnolor;

public interface LifecycleAwareComponent extends ComponentLifecycleListener {
}
