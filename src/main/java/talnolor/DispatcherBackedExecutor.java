/*
 * Coroutine executor that passes every block to its own TaskScheduler, built from the given core
 * and maximum sizes, keep-alive time and name.
 */
package talnolor;

public class DispatcherBackedExecutor extends CoroutineExecutorBase {
    public final TaskScheduler dispatcher;

    public DispatcherBackedExecutor(int coreSize, int maxSize, long keepAliveTime, String name) {
        this.dispatcher = new TaskScheduler(coreSize, maxSize, keepAliveTime, name);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatch$default(this.dispatcher, block, false, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        // dispatch and dispatchYield call the same scheduler and differ only in the boolean they
        // pass, false or true, and in the last argument.
        TaskScheduler.dispatch$default(this.dispatcher, block, true, 2);
    }
}
