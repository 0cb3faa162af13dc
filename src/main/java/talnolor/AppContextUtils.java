/*
 * Caches whether the application context is an instant app, and validates a pair of line limits.
 */
package talnolor;

import android.content.Context;

public final class AppContextUtils {
    public static Context cachedInstantAppContext;
    public static Boolean cachedInstantApp;

    /**
     * Returns the cached answer only when it was computed for this same application context
     * object. Otherwise it clears the cache, asks the PackageManager and stores the new answer
     * with that context. Synchronized so the two static fields always change together.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = cachedInstantAppContext;
        if (cachedContext != null) {
            Boolean cached = cachedInstantApp;
            if (cached != null && cachedContext == applicationContext) {
                return cached;
            }
        }
        cachedInstantApp = null;
        Boolean instantApp = cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        cachedInstantAppContext = applicationContext;
        return instantApp;
    }

    public static final void checkLineRange(int minLines, int maxLines) {
        if (minLines <= 0 || maxLines <= 0) {
            throw new IllegalArgumentException(("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero").toString());
        }
        // Both values are already known to be positive here. For example, minLines 3 with maxLines
        // 2 fails, while 2 and 2 passes.
        if (minLines > maxLines) {
            throw new IllegalArgumentException(MessageBuilder.build("minLines ", minLines, maxLines, " must be less than or equal to maxLines ").toString());
        }
    }
}
