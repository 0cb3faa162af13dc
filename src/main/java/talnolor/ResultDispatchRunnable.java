/*
 * Runnable that hands the source slot's listener to the notifier. The listener is read at run
 * time, so one cleared before then is skipped.
 */
package talnolor;

public final class ResultDispatchRunnable implements Runnable {
    @Override
    public final void run() {
        LocationListenerAdapter result = this.source.listener;
        if (result != null) {
            target.notifyListener(result);
        }
    }

    public final ListenerSlot source;
    public final ListenerSlot.Notifier target;


    public ResultDispatchRunnable(ListenerSlot source, ListenerSlot.Notifier target) {
        this.source = source;
        this.target = target;
    }
}
