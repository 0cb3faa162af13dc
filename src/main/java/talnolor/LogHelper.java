package talnolor;

import android.util.Log;

public final class LogHelper {

	/** The loyalty SDK's log line: a message and the value it is about, under the caller's tag. */
	public static void log(String message, Object value, String tag) {
		Log.d(tag, message + value);
	}

	public static void warn(String message, Object value, String tag) {
		Log.w(tag, message + value);
	}

	public final Logger3 logger;
	public final int level;
	public final boolean showTrace;
	public final boolean showThread;

	public LogHelper(Logger3 logger, int level, boolean showTrace, boolean showThread) {
		this.logger = logger;
		this.level = level;
		this.showTrace = showTrace;
		this.showThread = showThread;
	}

	public final void logWithValue(Object newState, String template) {
		boolean trace = this.showTrace;
		boolean thread = this.showThread;
		logger.log(this.level, trace, thread, template, newState, (Object) null, (Object) null);
	}

	public final void logMessage(String template) {
		boolean thread = this.showThread;
		logger.log(this.level, this.showTrace, thread, template, (Object) null, (Object) null, (Object) null);
	}

	public final void logWithTwoValues(String template, Object arg1, Object arg2) {
		Logger3 target = this.logger;
		int logLevel = this.level;
		boolean trace = this.showTrace;
		boolean thread = this.showThread;
		String message = template;
		target.log(logLevel, trace, thread, message, arg1, arg2, (Object) null);
	}

	public final void logWithThreeValues(String template, Object arg1, Object arg2, Object arg3) {
		Logger3 target = this.logger;
		int logLevel = this.level;
		boolean trace = this.showTrace;
		boolean thread = this.showThread;
		String message = template;
		target.log(logLevel, trace, thread, message, arg1, arg2, arg3);
	}
}
