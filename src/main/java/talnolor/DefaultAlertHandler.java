package talnolor;

import android.content.Context;
import android.content.Intent;

/**
 * Handles an alarm of a connection reminder (alert type DEFAULT): shows the alarm's notification,
 * as the stop alert handler builds it from the alarm's extras, and sets the reminder's next alarm,
 * since a reminder's alarms are set one at a time.
 */
public final class DefaultAlertHandler implements NotificationIntentHandler {
    @Override
    public void handle(Context context, Intent intent) {
        new ConnectionReminderHandler().handle(context, intent);
        ConnectionAlertManager manager = ConnectionAlertManager.getInstance(context);
        ReminderConfig reminder = manager.alertStore.loadAlert(intent.getStringExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM"));
        // A reminder removed in the meantime sets no further alarm.
        if (reminder != null) {
            manager.triggerAlert(reminder, intent.getIntExtra("de.talnolor.android.notification.extra.SECTION_IDX", 0), intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", true), true);
        }
    }
}
