package talnolor;

import de.talnolor.utils.livedata.Event;

public final class EventObserver implements Observer {
    public final Observer delegate;

    @Override
    public final void onChanged(Object obj) {
        Object peek;
        Event event = (Event) obj;
        if (!(event == null || (peek = event.peek()) == null)) {
            this.delegate.onChanged(peek);
        }
    }

    public EventObserver(Observer observer) {
        this.delegate = observer;
    }
}
