/*
 * EventScheduler that wraps each schedule request in a ScheduleTask and hands it to the executor,
 * so the work runs wherever that executor runs it.
 */
package talnolor;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DispatchingCallback2 implements EventScheduler {
    /**
     * The logger is named after EventRuntime rather than this class, so its records fall under
     * that name.
     */
    public static final Logger LOGGER = Logger.getLogger(EventRuntime.class.getName());
    public final Executor executor;
    public final ResponseSink responseSink;
    public final TimeSource timeSource;
    public final TripDao requestFactory;
    public final Resolver errorHandler;

    public DispatchingCallback2(Executor executor, ResponseSink responseSink, TimeSource timeSource, TripDao requestFactory, Resolver errorHandler) {
        this.executor = executor;
        this.responseSink = responseSink;
        this.timeSource = timeSource;
        this.requestFactory = requestFactory;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void schedule(EventContext eventContext, EventData eventData, ScheduleCallback callback) {
        // The task receives this scheduler, which gives it the sink, time source, request factory
        // and error handler.
        ScheduleTask task = new ScheduleTask(this, eventContext, callback, eventData);
        this.executor.execute(task);
    }
}
