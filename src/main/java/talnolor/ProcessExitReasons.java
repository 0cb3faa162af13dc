/*
 * Returns the recorded exit reasons of the calling app's processes; a null package, pid 0 and
 * limit 0 ask for all processes with no cap on the number of entries.
 */
package talnolor;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasons {
    public static List getProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
