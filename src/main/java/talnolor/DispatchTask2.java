/*
 * Captures two screen infos, a delay and a flag. When run, it forwards them to onScreenChanged on
 * the owning ScreenTracker, so the call can be queued and performed later.
 */
package talnolor;

public final class DispatchTask2 implements Runnable {
    public final ScreenInfo first;
    public final ScreenInfo second;
    public final long delayMillis;
    public final boolean flag;
    public final ScreenTracker owner;

    public DispatchTask2(final ScreenTracker owner, final ScreenInfo first, final ScreenInfo second, final long delayMillis, final boolean flag) {
        this.first = first;
        this.second = second;
        this.delayMillis = delayMillis;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final boolean flag = this.flag;
        final long delayMillis = this.delayMillis;
        final ScreenInfo target = this.first;
        final ScreenInfo heading = this.second;
        final ScreenTracker ownerObj = this.owner;
        // The arguments go in the order first, second, delay, flag, and this task always passes
        // null as the last argument.
        ownerObj.onScreenChanged(target, heading, delayMillis, flag, null);
    }
}
