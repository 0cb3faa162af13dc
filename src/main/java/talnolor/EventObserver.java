/*
 * Adapts an observer of plain values so it can observe Event wrappers. onChanged peeks at the
 * event's content and forwards it. A null event or null content is not forwarded.
 */
package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.utils.livedata.Event;

public final class EventObserver<T> implements Observer<Event<T>> {
    public final Observer<T> delegate;

    @Override
    public final void onChanged(Event<T> event) {
        T peek;
        if (!(event == null || (peek = event.peek()) == null)) {
            this.delegate.onChanged(peek);
        }
    }

    public EventObserver(Observer<T> observer) {
        this.delegate = observer;
    }
}
