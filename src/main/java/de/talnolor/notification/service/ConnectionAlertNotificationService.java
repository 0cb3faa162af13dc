/*
 * Receives connection alert intents, reads an alert type name from the ALERT_TYPE extra and hands
 * the intent to the AlertDispatcher handler for that type, using AlertType.DEFAULT when the extra
 * is missing or names no constant.
 */
package de.talnolor.notification.service;

import android.app.IntentService;
import android.content.Intent;

import de.talnolor.notification.alert.AlertType;

/**
 * Generic IntentService class for connection alert notification events, pulling
 * the alert type from the intent.
 */
public class ConnectionAlertNotificationService extends IntentService {
    public ConnectionAlertNotificationService() {
        super("ConnectionAlertNotificationService");
    }

    public ConnectionAlertNotificationService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AlertType alertType;
        String alertTypeString = intent.getStringExtra("de.talnolor.android.notification.extra.ALERT_TYPE");
        if(alertTypeString == null) {
            alertType = AlertType.DEFAULT;
        } else {
            // valueOf needs the exact, case-sensitive constant name; any other string, for example
            // a lower-case "default", throws and also falls back to DEFAULT.
            try {
                alertType = AlertType.valueOf(alertTypeString);
            } catch (IllegalArgumentException e) {
                alertType = AlertType.DEFAULT;
            }
        }
        AlertDispatcher.forType(alertType).handleIntent(this, intent);
    }
}
