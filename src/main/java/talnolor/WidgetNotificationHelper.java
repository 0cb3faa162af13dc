/*
 * Three independent helpers. One shows a dialog with a button that opens notification settings.
 * One builds a minimum-priority service notification on a channel it creates first. One makes
 * notification ids from uptime and a counter, which is the only shared state.
 */
package talnolor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import de.talnolor.common.R;

/**
 * Widget notification utils.
 */

public final class WidgetNotificationHelper {

    public static void showPermissionSnackbar(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.haf_permission_notification_snackbar);
        // The settings button's listener gets the same context, and the cancel button just closes
        // the dialog.
        builder.setPositiveButton(R.string.haf_permission_notification_settings, new OpenNotificationSettingsListener(context));
        builder.setNegativeButton(R.string.haf_cancel, null);
        builder.show();
    }

    public static Notification createUpdateNotification(Context context) {
        CharSequence name = context.getString(R.string.haf_widget_update_channel_name);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every call. Without a NotificationManager the notification is
        // still built, on a channel that may not exist.
        NotificationChannel notificationChannel = new NotificationChannel("de.talnolor.android.basis.notification.widgetupdate", name, NotificationManager.IMPORTANCE_MIN);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.widgetupdate");
        notificationBuilder.setSmallIcon(R.drawable.haf_widget_update_icon_small);
        notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
        notificationBuilder.setOnlyAlertOnce(true);

        return notificationBuilder.build();
    }

    public static int nextNotificationId() {
        // seconds since boot in the upper bits, a running counter in the lowest byte
        long now = SystemClock.elapsedRealtime() / 1000;
        updateCount++;
        // Example: 1000 seconds and counter 3 give 1000 * 256 + 3 = 256003. Ids repeat once 256
        // calls fall within one second. After about 97 days of uptime the value exceeds the int
        // range and may turn negative.
        return (int) ((now << 8) | (updateCount & 0xFF));
    }

    /**
     * ++ wraps this byte from 127 to -128, and the 0xFF mask maps that back to 128.
     */
    public static byte updateCount = 0;
}
