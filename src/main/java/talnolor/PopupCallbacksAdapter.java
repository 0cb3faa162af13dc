/*
 * Implements PopupCallbacks.Listener without declaring any members of its own, so it has only
 * inherited behaviour.
 */
package talnolor;

public final class PopupCallbacksAdapter implements PopupCallbacks.Listener {
}
