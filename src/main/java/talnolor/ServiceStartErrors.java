package talnolor;

import android.app.ForegroundServiceStartNotAllowedException;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Tells the platform's refusal to start a foreground service from other failures.
 */
public final class ServiceStartErrors {
    private ServiceStartErrors() {
    }

    @RequiresApi(Build.VERSION_CODES.S)
    public static boolean isStartNotAllowed(Exception e) {
        return e instanceof ForegroundServiceStartNotAllowedException;
    }
}
