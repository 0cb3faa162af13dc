/*
 * Logs the prefix followed by the text as one info-level Android log line under the given tag.
 */
package talnolor;

import android.util.Log;

public final class LogHelper2 {
    public static void info(String prefix, String text, String tag) {
        Log.i(tag, new StringBuilder(prefix).append(text).toString());
    }
}
