/*
 * Runnable that sets the host's text, replaces the states manager's list with a new empty Vector,
 * notifies that the states changed, and then calls host.update(false), in that order.
 */
package talnolor;

import java.util.Vector;

public final class SetTextTask implements Runnable {
    public final StatesScreen host;
    public final CharSequence text;

    public SetTextTask(StatesScreen host, CharSequence text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public final void run() {
        host.textView.setText(text);
        StatesManager statesManager = host.statesManager;
        // getClass() throws NullPointerException when statesManager is null, before any state is
        // replaced.
        statesManager.getClass();
        statesManager.states = new Vector();
        statesManager.notifyStatesChanged();
        host.update(false);
    }
}
