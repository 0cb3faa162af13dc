/*
 * A listener-holder interface whose only member is the shared EMPTY instance, an anonymous
 * implementation that adds nothing.
 */
package talnolor;

public interface EmptyListenerHolder {
    public static final EmptyListenerHolder EMPTY = new EmptyListenerHolder() {
    };
}
