/*
 * Per-thread dispatcher override: getCurrentDispatcher returns the dispatcher stored for the
 * calling thread, or DefaultDispatchers.DEFAULT when that thread has none.
 */
package talnolor;

public final class DispatcherHolder {
    public static final ThreadLocal<ThreadDispatcher<Thread>> dispatcherThreadLocal = new ThreadLocal<>();

    public static final ThreadDispatcher<Thread> getCurrentDispatcher() {
        ThreadDispatcher<Thread> dispatcher = dispatcherThreadLocal.get();
        if (dispatcher == null) {
            return DefaultDispatchers.DEFAULT;
        }
        return dispatcher;
    }
}
