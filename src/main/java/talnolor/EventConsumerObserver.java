package talnolor;

import androidx.lifecycle.Observer;

import de.talnolor.utils.livedata.Event;

/**
 * Passes one-shot Event contents to a delegate observer. Each change consumes the event under this
 * observer's key, and the delegate runs only when that returns a non-null value.
 */
public final class EventConsumerObserver<T> implements Observer<Event<T>> {

    public final String key;
    public final Observer<T> observer;

    public EventConsumerObserver(String key, Observer<T> observer) {
        this.key = key;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Event<T> event) {
        if (event != null) {
            T value = event.consume(key);
            if (value != null) {
                observer.onChanged(value);
            }
        }
    }
}
