package talnolor;

import android.util.Log;

/**
 * The loyalty SDK's log: a message and the value it is about, under the caller's tag.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void log(String message, Object value, String tag) {
        Log.d(tag, message + value);
    }

    /** The same debug line under the short name Campaigns2Adapter calls. */
    public static void a(String message, Object value, String tag) {
        log(message, value, tag);
    }

    public static void warn(String message, Object value, String tag) {
        Log.w(tag, message + value);
    }
}
