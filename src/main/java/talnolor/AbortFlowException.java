/*
 * Cancellation exception that carries the flow collector it came from, and is built without a
 * stack trace.
 */
package talnolor;

import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends java.util.concurrent.CancellationException {

    public final transient FlowCollector owner;

    public AbortFlowException(FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    /**
     * Setting an empty trace instead of capturing frames makes each new instance cheap to create.
     */
    @Override
    public final java.lang.Throwable fillInStackTrace() {
        setStackTrace(new java.lang.StackTraceElement[0]);
        return this;
    }
}
