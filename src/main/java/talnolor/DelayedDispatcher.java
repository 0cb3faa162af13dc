/*
 * A dispatch loop whose subclasses supply their own thread; it passes every delayed task to the
 * shared default delay executor.
 */
package talnolor;

public abstract class DelayedDispatcher extends TaskDispatchLoop {
    public abstract Thread newThread();

    public void scheduleDelayed(long time, EventLoopBase.HeapEntry heapEntry) {
        DefaultDelayExecutor.INSTANCE.schedule(time, heapEntry);
    }
}
