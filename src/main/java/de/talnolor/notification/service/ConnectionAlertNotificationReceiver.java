/*
 * Routes a connection alert broadcast to a handler chosen by the alert type named in the intent
 * extras, then lets that handler process the same context and intent.
 */
package de.talnolor.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import talnolor.ConnectionReminderHandler;
import talnolor.DefaultAlertHandler;
import talnolor.ReminderConfig;
import talnolor.StopAlertReceiver;

public class ConnectionAlertNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String alertTypeString = intent.getStringExtra("de.talnolor.android.notification.extra.ALERT_TYPE");

        // A missing extra is read as DEFAULT.
        if (alertTypeString == null) {
            alertTypeString = ReminderConfig.AlertType.DEFAULT.name();
        }

        ReminderConfig.AlertType alertType;
        try {
            alertType = ReminderConfig.AlertType.valueOf(alertTypeString);
        } catch (IllegalArgumentException e) {
            // A name matching no AlertType constant makes valueOf throw and also falls back to
            // DEFAULT, so the dispatch below always has a type.
            alertType = ReminderConfig.AlertType.DEFAULT;
        }

        // alert types are matched by their position in ReminderConfig.AlertType; the active
        // connection's alerts (ConnectionAlertHandler) are StopAlertReceiver's
        int ordinal = alertType.ordinal();
        (ordinal != 1 ? ordinal != 2 ? new DefaultAlertHandler() : new ConnectionReminderHandler() : new StopAlertReceiver()).handle(context, intent);
    }
}
