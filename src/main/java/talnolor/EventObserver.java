package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.utils.livedata.Event;

public final class EventObserver<T> implements Observer<Event<T>> {
    public final Observer<T> delegate;

    @Override
    public final void onChanged(Event<T> obj) {
        T peek;
        Event<T> event = obj;
        if (!(event == null || (peek = event.peek()) == null)) {
            this.delegate.onChanged(peek);
        }
    }

    public EventObserver(Observer<T> observer) {
        this.delegate = observer;
    }
}
