package talnolor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;

import de.talnolor.common.R;

/**
 * Widget notification utils.
 */

public final class WidgetNotificationHelper {

    public static void showPermissionSnackbar(Context context) {
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(context);
        builder.b(R.string.haf_permission_notification_snackbar);
        builder.e(R.string.haf_permission_notification_settings, new OpenNotificationSettingsListener(context));
        builder.c(R.string.haf_cancel, null);
        builder.i();
    }

    public static Notification createUpdateNotification(Context context) {
        CharSequence name = context.getString(R.string.haf_widget_update_channel_name);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel("de.talnolor.android.basis.notification.widgetupdate", name, NotificationManager.IMPORTANCE_MIN);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        CompatBuilderHolder notificationBuilder = new CompatBuilderHolder(context, "de.talnolor.android.basis.notification.widgetupdate");
        notificationBuilder.notification.icon = R.drawable.haf_widget_update_icon_small;
        notificationBuilder.category = Notification.CATEGORY_SERVICE;
        notificationBuilder.priority = -2;
        notificationBuilder.setFlag(8, true);

        return notificationBuilder.build();
    }

    public static int nextNotificationId() {
        // seconds since boot in the upper bits, a running counter in the lowest byte
        long now = SystemClock.elapsedRealtime() / 1000;
        updateCount++;
        return (int) ((now << 8) | updateCount);
    }

    public static byte updateCount = 0;
}
