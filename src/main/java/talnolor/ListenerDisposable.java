/*
 * Disposable that undoes one registration by removing its listener from the source registry's
 * listener collection.
 */
package talnolor;

public final class ListenerDisposable implements Disposable {
    public final ListenerRegistry2 source;
    public final ListenerRegistry2.Listener listener;

    public ListenerDisposable(ListenerRegistry2 source, ListenerRegistry2.Listener listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        this.source.listeners.remove(listener);
    }

}
