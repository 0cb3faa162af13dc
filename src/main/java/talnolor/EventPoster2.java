/*
 * Runnable that posts a StatusEvent built with the argument 4 to the dispatcher of the EventHub
 * captured at construction.
 */
package talnolor;

public final class EventPoster2 implements Runnable {
    public final EventHub this$0;

    public EventPoster2(EventHub eventHub) {
        this.this$0 = eventHub;
    }

    @Override
    public final void run() {
        this.this$0.dispatcher.post(new StatusEvent(4));
    }
}
