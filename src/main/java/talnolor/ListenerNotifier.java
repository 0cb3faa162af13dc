/*
 * When run, calls onStackChanged on every listener that the owner's getNavigationListener returns,
 * in that collection's order, on whatever thread runs it.
 */
package talnolor;

/**
 * Notifies the listeners of the owner.
 */
public final class ListenerNotifier implements Runnable {

    public final NavigationState owner;

    public ListenerNotifier(NavigationState owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (NavigationListener listener : this.owner.getNavigationListener()) {
            listener.onStackChanged();
        }
    }
}
