/*
 * Runnable that, when run, passes the long value chosen at creation to the pager's onTimeout.
 */
package talnolor;

public final class DelayedRunnable implements Runnable {
    public final long value;
    public final AutoScrollPager target;

    public DelayedRunnable(AutoScrollPager pager, long j) {
        this.value = j;
        this.target = pager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.target.onTimeout(this.value);
    }
}
