/*
 * Removes any notification delegate by passing null to
 * NotificationManager.setNotificationDelegate, which exists from Android API level 29.
 */
package talnolor;

import android.app.NotificationManager;

public final class NotificationDelegateHelper {
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
