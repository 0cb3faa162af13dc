/*
 * Holds the system NotificationManager looked up from a Context. The nested class offers static
 * calls asking whether notifications are enabled for the app and what the app's notification
 * importance is.
 */
package talnolor;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public final NotificationManager notificationManager;
    static {
        new HashSet();
    }

    public NotificationHelper( Context context) {
        // "notification" is the service name behind Context.NOTIFICATION_SERVICE; the cast relies
        // on that service being a NotificationManager.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public static final class NotificationManagerApi {
        public static boolean areEnabled( NotificationManager notificationManager) {
            return notificationManager.areNotificationsEnabled();
        }
        public static int getImportance( NotificationManager notificationManager) {
            return notificationManager.getImportance();
        }
    }
}
