/*
 * Logging helpers. Static methods write debug and warning lines that append a value to a message.
 * An instance fixes a level and two display switches for Logger3 and passes up to three values per
 * call.
 */
package talnolor;

import android.util.Log;

public final class LogHelper {

	/** The loyalty SDK's log line: a message and the value it is about, under the caller's tag. */
	public static void log(String message, Object value, String tag) {
		Log.d(tag, message + value);
	}

	/**
	 * Same shape as log, but at warning level.
	 */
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

	/**
	 * Here the value comes before the template. Value slots a method does not use are passed to
	 * the logger as null.
	 */
	public final void logWithValue(Object newState, String template) {
		logger.log(this.level, this.showTrace, this.showThread, template, newState, null, null);
	}

	public final void logMessage(String template) {
		logger.log(this.level, this.showTrace, this.showThread, template, null, null, null);
	}

	public final void logWithTwoValues(String template, Object arg1, Object arg2) {
		logger.log(this.level, this.showTrace, this.showThread, template, arg1, arg2, null);
	}

	public final void logWithThreeValues(String template, Object arg1, Object arg2, Object arg3) {
		logger.log(this.level, this.showTrace, this.showThread, template, arg1, arg2, arg3);
	}
}
