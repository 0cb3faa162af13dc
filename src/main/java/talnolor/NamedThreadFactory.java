/*
 * Makes threads that all carry the same given name and run at Thread.MAX_PRIORITY; threads from
 * one factory cannot be told apart by name.
 */
package talnolor;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread result = new Thread(runnable, this.name);
        result.setPriority(Thread.MAX_PRIORITY);
        return result;
    }
}
