package talnolor;

import android.content.Context;
import android.content.Intent;

/**
 * Handles the check-out reminder of a connection (alert type CONNECTION_REMINDER): shows its
 * notification, as the stop alert handler builds it from the reminder's extras.
 */
public final class ConnectionReminderHandler implements NotificationIntentHandler {
    @Override
    public void handle(Context context, Intent intent) {
        StopAlertReceiver alert = new StopAlertReceiver();
        alert.context = context;
        alert.intent = intent;
        alert.buildNotification();
    }
}
