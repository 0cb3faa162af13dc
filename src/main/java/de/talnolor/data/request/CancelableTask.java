package de.talnolor.data.request;

/**
 * A task that can be canceled; once canceled, it delivers no more results.
 */
public abstract class CancelableTask implements Runnable {

    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
