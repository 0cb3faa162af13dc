/*
 * Holds an ipd result and passes it to the wc7 callback's a method when run is called, for example
 * on another thread.
 */
package talnolor;

public final class TaskRunnable2 implements Runnable {
    public final wc7 callback;
    public final ipd result;

    public TaskRunnable2(wc7 callback, ipd result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        ipd result = this.result;
        this.callback.a(result);
    }
}
