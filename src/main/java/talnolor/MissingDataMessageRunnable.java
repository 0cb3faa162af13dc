/*
 * Shows the connection history's missing data message, taking the context from the
 * ConnectionHistoryManager it is given.
 */
package talnolor;

import de.talnolor.utils.PushUtils;

/**
 * ShowMessageRunnable's kind 0, standing apart: the connection history's missing data message.
 */
public final class MissingDataMessageRunnable implements Runnable {

    public final Object target;

    @Override
    public final void run() {
        // A target of any other type fails here with ClassCastException.
        ConnectionHistoryManager connectionHistoryManager = (ConnectionHistoryManager) target;
        PushUtils.showMissingDataMessage(connectionHistoryManager.context, true);
    }

    public MissingDataMessageRunnable(Object target) {
        this.target = target;
    }
}
