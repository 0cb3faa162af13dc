/*
 * Thin static wrappers over android.util.Log, one per level, plus two stack-trace forms that log
 * at error level with the throwable attached.
 */
package de.rendavia.mticket.common;

import android.util.Log;

/**
 * Logging of the ticket shop library, through android.util.Log.
 */
public final class LogCat {

    private LogCat() {
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void stackTrace(String tag, Throwable throwable) {
        // String.valueOf turns a null exception message into the text "null", so Log.e still gets
        // a message.
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void stackTrace(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
