package talnolor;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.content.pm.ShortcutInfo;

public final class ApiCompat {
    /**
     * The location type is the foreground service type passed to the three-argument startForeground.
     */
    public static void startForegroundCompat(Service service, int notificationId, Notification notification) {
        service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }

    /**
     * Shortcuts built here are always marked not long-lived.
     */
    public static void setLongLivedCompat(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }
}
