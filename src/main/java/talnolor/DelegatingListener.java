/*
 * Forwards each change event to the current delegate, which can be set or replaced at any time;
 * with no delegate the event is dropped.
 */
package talnolor;

public final class DelegatingListener implements ChangeListener {
    public ListenerHolder delegate;

    @Override
    public final void onChange(ChangeEvent changeEvent) {
        ListenerHolder listenerHolder = this.delegate;
        if (listenerHolder != null) {
            listenerHolder.dispatch(changeEvent);
        }
    }
}
