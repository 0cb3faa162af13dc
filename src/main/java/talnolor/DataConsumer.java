/*
 * Hands each received MessageEvent's payload to the wrapped fragment object, but only when that
 * object's R() returns true, passing false as the second argument.
 */
package talnolor;

public final class DataConsumer implements ItemConsumer {
    public final androidx.fragment.app.l fragment;

    public DataConsumer(androidx.fragment.app.l manager) {
        this.fragment = manager;
    }

    @Override
    public final void accept(Object obj) {
        // A non-MessageEvent argument fails here with a ClassCastException.
        MessageEvent message = (MessageEvent) obj;
        androidx.fragment.app.l manager = this.fragment;
        if (manager.R()) {
            manager.t(message.payload, false);
        }
    }
}
