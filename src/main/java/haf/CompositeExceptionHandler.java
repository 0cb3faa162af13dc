package haf;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands an uncaught exception to each of its handlers, then to the handler that was the default
 * before.
 */
public final class CompositeExceptionHandler implements Thread.UncaughtExceptionHandler {

    public final List<Thread.UncaughtExceptionHandler> handlers = new ArrayList<>();

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        for (Thread.UncaughtExceptionHandler handler : handlers) {
            handler.uncaughtException(thread, throwable);
        }
        if (previous != null && !(previous instanceof CompositeExceptionHandler)) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
