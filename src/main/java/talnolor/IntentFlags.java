/*
 * Holds the PendingIntent mutability flag for this device, computed once at class load; it is 0 on
 * older versions, so OR-ing it in has no effect there.
 */
package talnolor;

import android.app.PendingIntent;
import android.os.Build;

public final class IntentFlags {
    public static final int pendingIntentMutabilityFlag;

    static {
        // FLAG_MUTABLE exists from API level 31 on
        pendingIntentMutabilityFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
