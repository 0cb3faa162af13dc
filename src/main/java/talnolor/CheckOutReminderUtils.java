/*
 * Builds the broadcast intent for a connection check-out reminder and cancels such reminders.
 * createReminderIntent fills the alert extras from a connection. cancelReminder looks up the
 * stored alert id under the connection checksum in the mapCheckOutReminders preferences, rebuilds
 * an intent without a connection, cancels the matching alarm and drops the preference entry.
 */
package talnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import de.talnolor.android.R;
import de.talnolor.notification.service.ConnectionAlertNotificationReceiver;

import java.util.Locale;

public final class CheckOutReminderUtils {
    public static Intent createReminderIntent(Context context, Connection connection, int alertId, int checkOutMinutes) {
        String str;
        String checksum;
        String reconstructionKey;
        Resources resources = context.getResources();
        if (connection != null) {
            ConnectionTime departureLocation = connection.getDepartureLocation().getDepartureTime();
            // The text combines the minutes formatted by WidgetKeys, the departure date in the
            // departure location's zone and the departure station name.
            str = resources.getString(R.string.haf_checkout_reminder_notification, WidgetKeys.format(checkOutMinutes, ""), DateTimeFormats.toCalendarInZone(connection.getDepartureDate(), departureLocation).formatDefault(), connection.getDepartureLocation().getLocation().getName());
            Locale locale = resources.getConfiguration().getLocales().get(0);
            // Upper-cases only the first character, using the first configured locale, and leaves
            // the rest as formatted.
            str = str.substring(0, 1).toUpperCase(locale) + str.substring(1);
            checksum = connection.getChecksum();
            reconstructionKey = connection.getReconstructionKey();
        } else {
            str = null;
            checksum = null;
            reconstructionKey = null;
        }
        String string = resources.getString(R.string.haf_app_name);
        Intent intent = new Intent(context, ConnectionAlertNotificationReceiver.class);
        ReminderConfig.AlertType mode = ReminderConfig.AlertType.DEFAULT;
        return intent.putExtra("de.talnolor.android.notification.extra.ALERT_TYPE", "CONNECTION_REMINDER").putExtra("de.talnolor.android.notification.extra.IS_FOR_STOP", false).putExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM", checksum).putExtra("de.talnolor.android.notification.extra.ID", alertId).putExtra("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY", reconstructionKey).putExtra("de.talnolor.android.notification.extra.TITLE", string).putExtra("de.talnolor.android.notification.extra.TEXT", str).putExtra("de.talnolor.android.notification.extra.TEXT_LONG", str);
    }

    public static void cancelReminder(Context context, Connection connection) {
        PreferenceStore2 prefs = StorageUtils.getPrefs("mapCheckOutReminders");
        String value = prefs.get(connection.getChecksum());
        if (value != null) {
            int parseInt = Integer.parseInt(value);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            // The null connection gives null text, checksum and key extras. PendingIntent matching
            // ignores extras, so the receiver class and request code 0 decide which pending
            // broadcast is cancelled.
            Intent createReminderIntent = createReminderIntent(context, null, parseInt, 0);
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, createReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Removed unconditionally, so a missing entry is a no-op rather than an error.
        prefs.remove(connection.getChecksum());
    }
}
