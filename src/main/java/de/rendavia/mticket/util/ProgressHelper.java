/*
 * Blocks and unblocks touches on an activity's window by setting or clearing FLAG_NOT_TOUCHABLE.
 * start, show and showProgress all lock; stop, hide and hideProgress all unlock. Calls do not
 * nest: one unlock clears the flag after any number of locks, and a lock with no unlock leaves the
 * screen untouchable. A null activity or window is ignored.
 */
package de.rendavia.mticket.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the user from touching the screen while a request of a purchase screen runs; the
 * screens show the progress themselves.
 */
public final class ProgressHelper {

    private ProgressHelper() {
    }

    public static void start(Activity activity) {
        lock(activity);
    }

    public static void stop(Activity activity) {
        unlock(activity);
    }

    public static void show(Activity activity) {
        lock(activity);
    }

    public static void hide(Activity activity) {
        unlock(activity);
    }

    public static void showProgress(Activity activity) {
        lock(activity);
    }

    public static void hideProgress(Activity activity) {
        unlock(activity);
    }

    public static void lock(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public static void unlock(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
