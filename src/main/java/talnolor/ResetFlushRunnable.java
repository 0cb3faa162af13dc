/*
 * Clears the adapter's pending flag before calling flush, so flush runs with the flag already
 * reset.
 */
package talnolor;

public final class ResetFlushRunnable implements Runnable {
    public final BaseFragmentStateAdapter target;

    public ResetFlushRunnable(BaseFragmentStateAdapter adapter) {
        target = adapter;
    }

    @Override
    public final void run() {
        BaseFragmentStateAdapter target = this.target;
        target.pending = false;
        target.flush();
    }
}
