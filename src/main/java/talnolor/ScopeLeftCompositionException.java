package talnolor;

import java.util.concurrent.CancellationException;

/**
 * Cancellation with a fixed message that does not record a stack trace.
 */
public final class ScopeLeftCompositionException extends CancellationException {
	public ScopeLeftCompositionException() {
		super("The coroutine scope left the composition");
	}

	@Override
	public final Throwable fillInStackTrace() {
		// Setting an empty trace and returning without calling super skips the cost of capturing a
		// stack trace.
		setStackTrace(new StackTraceElement[0]);
		return this;
	}
}
