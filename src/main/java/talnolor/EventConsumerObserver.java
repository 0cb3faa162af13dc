package talnolor;

import de.talnolor.utils.livedata.Event;

public final class EventConsumerObserver implements Observer2 {

    public final String key;
    public final Observer2 observer;

    public EventConsumerObserver(String key, Observer2 observer) {
        this.key = key;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event<?>) obj;
        if (event != null) {
            // Null events and a null result from consume(key) are never forwarded to the wrapped
            // observer.
            Object obj2 = event.consume(key);
            if (obj2 != null) {
                observer.onChanged(obj2);
            }
        }
    }
}
