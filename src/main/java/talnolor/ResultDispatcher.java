/*
 * Delivers a source's result to the holder's success callback, if one is set, while holding the
 * holder's lock. getResult is also called inside that lock.
 */
package talnolor;

public final class ResultDispatcher implements Runnable {
    public final PendingCallbackHolder holder;
    public final ResultSource source;

    public ResultDispatcher(PendingCallbackHolder holder, ResultSource source) {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public final void run() {
        synchronized(this.holder.lock) {
            SuccessCallback callback = this.holder.callback;
            if (callback != null) {
                callback.onSuccess(this.source.getResult());
            }

        }
    }
}
