/*
 * Forwards each changed value to a channel as a List. A non-List value fails with
 * ClassCastException, while null is forwarded unchanged.
 */
package talnolor;

import java.util.List;

public final class ListChangeObserver implements Observer2 {
    public final Channel receiver;

    public ListChangeObserver(Channel channel) {
        this.receiver = channel;
    }

    @Override
    public final void onChanged(Object value) {
        List item = (List)value;
        this.receiver.submit(item);
    }
}
