/*
 * A ListenerHost.Listener that declares no members of its own.
 */
package talnolor;

public final class EmptyListener implements ListenerHost.Listener {
}
