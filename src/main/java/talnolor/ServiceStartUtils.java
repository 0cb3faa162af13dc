/*
 * Tells whether an exception is ServiceStartNotAllowedException, a platform class added in Android
 * 12.
 */
package talnolor;

import android.app.ServiceStartNotAllowedException;

public final class ServiceStartUtils {
    public static boolean isServiceStartNotAllowed(Exception e) {
        return e instanceof ServiceStartNotAllowedException;
    }
}
