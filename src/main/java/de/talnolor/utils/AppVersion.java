package de.talnolor.utils;

import android.content.Context;

import de.talnolor.app.LocaleUtils;

/**
 * The app-wide helpers under the name the older screens and services use: the build and version,
 * the UI thread, the app language and the tablet layout flag.
 */
public final class AppVersion {

    /** Whether the app shows its tablet layout; the main activity sets it at its start. */
    public static boolean isTablet;

    /** Whether screens opened from the top screen take it as their parent. */
    public static boolean useTopScreenAsParent;

    private AppVersion() {
    }

    public static boolean isDebug() {
        return AppUtils.isDebug();
    }

    public static String getVersion(boolean displayFlavor) {
        return AppUtils.getAppVersionName(displayFlavor);
    }

    public static void runOnUiThread(Runnable runnable) {
        AppUtils.runOnUiThread(runnable);
    }

    /** Runs the task on a thread of its own. */
    public static void runAsync(Runnable runnable) {
        new Thread(runnable).start();
    }

    /** The context in the app's language. */
    public static Context wrap(Context base) {
        return LocaleUtils.setupLocale(base);
    }

    public static Context wrapContext(Context base) {
        return wrap(base);
    }
}
