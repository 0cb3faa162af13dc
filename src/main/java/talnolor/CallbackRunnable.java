/*
 * Delivers the stored result code to the holder's current listener when the runnable executes, and
 * does nothing if that listener is null.
 */
package talnolor;

public final class CallbackRunnable implements Runnable {
    public final int code;
    public final CallbackRegistry.Holder holder;

    public CallbackRunnable(CallbackRegistry.Holder holder, int code) {
        this.holder = holder;
        this.code = code;
    }

    @Override
    public final void run() {
        ResultNotifier.Listener listener = this.holder.listener;
        if (listener != null) {
            listener.onResult(this.code);
        }
    }
}
