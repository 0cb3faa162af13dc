/*
 * Cancels the scheduled stop alerts that belong to one connection and builds the broadcast intents
 * those alarms use. cancelAlerts rebuilds each stored alert from its preference key and matches
 * its label against the connection checksum. For each match it drops the key and cancels the
 * alarm, whose PendingIntent it rebuilds through createAlertIntent. Both paths must produce the
 * same intent for a given alert, or cancellation finds nothing to cancel. The AlarmManager is kept
 * in a shared static field.
 */
package talnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.talnolor.android.R;
import de.talnolor.notification.service.ConnectionAlertNotificationReceiver;

import java.util.HashSet;

public final class ConnectionAlertNotifications {
  /**
   * Fetched lazily on the first matching cancellation and reused after that.
   */
  public static AlarmManager alarmManager;

  /**
   * Cancels all stored alerts whose checksum matches the given connection.
   */
  public static void cancelAlerts(Context context, Connection connection) {
    if (connection == null) return;
    // Walks a snapshot of the keys, so the removals made inside the loop do not change the set
    // being iterated.
    HashSet<String> cache = new HashSet<>(StorageUtils.getPrefs("stopalerts").getKeys());
    for (String entry : cache) {
      // Each cached entry holds the alert fields separated by "#=#".
      StopAlert stopAlert = new StopAlert();
      // Fields are read by position: a short entry leaves later fields unset, and tokens past
      // index 11 are ignored. A non-numeric count or an unknown alert type name throws and ends
      // the whole loop.
      String[] tokens = entry.split("#=#");
      for (int i = 0; i < tokens.length; i++) {
        switch (i) {
          case 0:
            stopAlert.alertName = tokens[0];
            break;
          case 1:
            stopAlert.alertId = tokens[1];
            break;
          case 2:
            stopAlert.location = DateTime.Companion.parse(tokens[2]);
            break;
          case 3:
            stopAlert.notifyArrival = "1".equals(tokens[3]);
            break;
          case 4:
            stopAlert.delayMinutes = Integer.parseInt(tokens[4]);
            break;
          case 5:
            stopAlert.notifyDelay = "1".equals(tokens[5]);
            break;
          case 6:
            stopAlert.leadMinutes = Integer.parseInt(tokens[6]);
            break;
          case 7:
            stopAlert.silent = "1".equals(tokens[7]);
            break;
          case 8:
            stopAlert.vibrate = "1".equals(tokens[8]);
            break;
          case 9:
            stopAlert.channelId = tokens[9];
            break;
          case 10:
            stopAlert.alertType = ReminderConfig.AlertType.valueOf(tokens[10]);
            break;
          case 11:
            stopAlert.label = tokens[11];
            break;
          default:
            break;
        }
      }
      // Only alerts whose label equals the connection checksum are cancelled; all others stay
      // scheduled.
      if (connection.getChecksum().equals(stopAlert.label)) {
        PreferenceStore2 store = StorageUtils.getPrefs("stopalerts");
        // Re-serializing the parsed alert must reproduce the stored key; if it does not, the entry
        // is skipped.
        if (!store.contains(stopAlert.serialize())) continue;
        PreferenceStore2 prefs = StorageUtils.getPrefs("stopalerts");
        String key = stopAlert.serialize();
        // The value stored under the key is the id that went into the scheduled intent, so it is
        // read before the key is removed.
        int id = Integer.valueOf(prefs.get(key));
        prefs.remove(key);
        if (alarmManager == null) {
          alarmManager = (AlarmManager) context.getSystemService("alarm");
        }
        // Request code 0, the same receiver and the same action rebuild a PendingIntent that
        // matches the scheduled one. Extras take no part in that match, which is why the action
        // carries the serialized alert.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
            createAlertIntent(context, stopAlert, id), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
      }
    }
  }

  public static Intent createAlertIntent(Context context, StopAlert stopAlert, int id) {
    // The serialized alert becomes the intent action, which keeps the intents of different alerts
    // apart when they are matched.
    String intentString = stopAlert.serialize();
    Intent alertIntent = new Intent(context, ConnectionAlertNotificationReceiver.class);
    alertIntent.putExtra("de.talnolor.android.notification.extra.ALERT_TYPE",
      stopAlert.alertType.toString());
    alertIntent.putExtra("de.talnolor.android.notification.extra.IS_FOR_STOP", true);
    alertIntent.putExtra("de.talnolor.android.notification.extra.ID", id);
    alertIntent.putExtra("de.talnolor.android.notification.extra.TITLE",
      context.getResources().getString(R.string.haf_app_name));
    alertIntent.putExtra("de.talnolor.android.notification.extra.TEXT",
      stopAlert.alertName);
    alertIntent.putExtra("de.talnolor.android.notification.extra.TEXT_LONG",
      stopAlert.alertId);
    // The snooze label is added only for alerts that have the vibrate flag set.
    if (stopAlert.vibrate) {
      alertIntent.putExtra("de.talnolor.android.notification.extra.SNOOZE",
          context.getResources().getString(R.string.haf_notification_snooze));
    }
    alertIntent.putExtra("de.talnolor.android.notification.extra.SECTION_IDX", stopAlert.leadMinutes);
    alertIntent.putExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", stopAlert.notifyArrival);
    alertIntent.putExtra("de.talnolor.android.notification.extra.RECONSTRUCT_CONNECTION", stopAlert.silent);
    alertIntent.putExtra("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY", stopAlert.channelId);
    alertIntent.putExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM", stopAlert.label);
    alertIntent.setAction(intentString);
    return alertIntent;
  }
}
