/*
 * Keeps reminder settings for travel connections in the shared ConnectionAlertStorage and turns
 * them into exact AlarmManager alarms. updateAlert and scheduleAlert first clear a connection's
 * old state through removeConnection. They then call notifyDueAlerts, which walks the sections and
 * sets stop alarms through scheduleStopAlarm, and scheduleCheckOutAlarm sets the check-out alarm;
 * the settings are saved last. The "stopalerts" preferences map each serialized StopAlert to its
 * notification id, and "mapCheckOutReminders" maps a connection checksum to its check-out
 * notification id. scheduleAlert and hasStopAlert read both maps to tell whether anything was set.
 */
package talnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import de.talnolor.utils.AndroidCompat;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConnectionAlertManager {
    /**
     * Application context, so the long-lived instance keeps no activity context; it is used for
     * system services and pending intents.
     */
    public final Context appContext;
    /**
     * The storage instance that every manager shares, taken from ConnectionAlertStorage.instance.
     */
    public final ConnectionAlertStorage alertStore;
    public static ConnectionAlertManager instance;

    public ConnectionAlertManager(Context context) {
        this.appContext = context.getApplicationContext();
        // The storage is created the first time a manager is built and is reused afterwards.
        if (ConnectionAlertStorage.instance == null) {
            ConnectionAlertStorage.instance = new ConnectionAlertStorage();
        }
        this.alertStore = ConnectionAlertStorage.instance;
    }

    /**
     * Creates the instance on the first call, using that call's context; contexts passed later are
     * ignored.
     */
    public static ConnectionAlertManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionAlertManager(context);
        }
        return instance;
    }

    /**
     * Acts only when schedule is true or nothing is stored yet for the connection, so
     * schedule=false leaves an existing saved alert untouched. With force=true the old state is
     * removed and the settings are saved, but no alarms are set. The fixed arguments to
     * notifyDueAlerts (navItem 0, manuallyTriggered true, pendingDeparture false, both start flags
     * true) skip alarms whose event or trigger time has already passed.
     */
    public synchronized void updateAlert(ReminderConfig alert, boolean schedule, boolean force) {
        boolean isScheduled = alertStore.hasAlert(alert.connection);
        if (schedule || !isScheduled) {
            // Removing first cancels the old notifications and deletes the stored entries under
            // both keys, so they do not pile up with the ones set next.
            removeAlert(alert);
            if (!force) {
                notifyDueAlerts(alert, 0, true, false, true, true);
                scheduleCheckOutAlarm(alert);
            }
            // Saved after scheduling, so the stored settings describe the alarms just set.
            alertStore.saveAlert(alert);
        }
    }

    /**
     * After scheduling, the settings are dropped again when no stored stop alert belongs to the
     * connection and no check-out reminder exists for its checksum. For example, if every alarm
     * time is already past, nothing stays stored.
     */
    public synchronized void scheduleAlert(ReminderConfig alert) {
        updateAlert(alert, true, false);
        if (!hasStopAlert(alert)) {
            PreferenceStore2 mapCheckOutReminders = StorageUtils.getPrefs("mapCheckOutReminders");
            String checksum = alert.connection.getChecksum();
            if (!mapCheckOutReminders.contains(checksum)) {
                removeAlert(alert);
            }
        }
    }

    public synchronized void removeAlert(ReminderConfig alert) {
        removeConnection(alert.connection);
    }

    /**
     * Cancels both kinds of notification and then deletes the connection, its alert and its
     * request parameters under the checksum and again under the reconstruction key; sync listeners
     * are told once, at the end.
     */
    public synchronized void removeConnection(Connection connection) {
        ConnectionAlertNotifications.cancelAlerts(appContext, connection);
        CheckOutReminderUtils.cancelReminder(appContext, connection);
        ConnectionAlertStorage storage = alertStore;
        // getClass() only serves as a null check here: a null storage throws NullPointerException
        // before any deletion.
        storage.getClass();
        String checksum = connection.getChecksum();
        storage.connectionStore.deleteConnection(checksum);
        storage.alertStore.remove(checksum);
        storage.requestParamStore.remove(checksum);
        String reconstructionKey = connection.getReconstructionKey();
        storage.connectionStore.deleteConnection(reconstructionKey);
        storage.alertStore.remove(reconstructionKey);
        storage.requestParamStore.remove(reconstructionKey);
        PushSyncEvents.notifyChanged();
    }

    /**
     * Gives null for a null connection; the lookup uses the checksum only, not the reconstruction
     * key.
     */
    public synchronized ReminderConfig findAlert(Connection connection) {
        return connection != null ? alertStore.loadAlert(connection.getChecksum()) : null;
    }

    /**
     * Loads every stored key; keys whose loadAlert gives null are skipped, so the list can be
     * shorter than the store.
     */
    public synchronized ArrayList<ReminderConfig> getAlerts() {
        ConnectionAlertStorage storage = alertStore;
        storage.getClass();
        ArrayList<ReminderConfig> alerts = new ArrayList<>();
        for (String serialized : storage.alertStore.getKeys()) {
            ReminderConfig alert = storage.loadAlert(serialized);
            if (alert != null) {
                alerts.add(alert);
            }
        }
        return alerts;
    }

    /**
     * Same scan as getAlerts, but it keeps only alerts of type CONNECTION_REMINDER.
     */
    public synchronized ArrayList<ReminderConfig> getConnectionReminders() {
        ConnectionAlertStorage storage = alertStore;
        ReminderConfig.AlertType type = ReminderConfig.AlertType.CONNECTION_REMINDER;
        storage.getClass();
        ArrayList<ReminderConfig> alerts = new ArrayList<>();
        for (String serialized : storage.alertStore.getKeys()) {
            ReminderConfig alert = storage.loadAlert(serialized);
            if (alert != null && alert.type == type) {
                alerts.add(alert);
            }
        }
        return alerts;
    }

    /**
     * Needs stored settings for the connection and throws UnsupportedOperationException otherwise.
     * Both start flags are passed as false, so no alarm is skipped for being in the past; only the
     * navItem position rules in scheduleStopAlarm apply.
     */
    public synchronized boolean triggerAlert(ReminderConfig alert, int navItem, boolean manuallyTriggered, boolean pendingDeparture) {
        if (alertStore.hasAlert(alert.connection)) {
            return notifyDueAlerts(alert, navItem, manuallyTriggered, pendingDeparture, false, false);
        }
        throw new UnsupportedOperationException("ConnectionAlert must be scheduled first.");
    }

    // Returns true as soon as one stop alarm has been scheduled.
    public boolean notifyDueAlerts(ReminderConfig alert, int navItem, boolean manuallyTriggered, boolean pendingDeparture, boolean startStopAlarmJourney, boolean startStopAlarmJourney_) {
        boolean alertScheduled = false;
        Connection connection = alert.connection;
        if (connection != null) {
            // Existing notifications for the connection are cancelled before any new alarm is set.
            ConnectionAlertNotifications.cancelAlerts(appContext, connection);
            for (int i = 0; i < connection.getSections().size(); i++) {
                ConSection section = connection.getSection(i);
                // With skipCancelled, the first section with a cancelled departure or arrival ends
                // the walk with false; alarms set for earlier sections stay in place.
                if (alert.skipCancelled && (section.getDepartureLocation().isDepartureCancelled() || section.getArrivalLocation().isArrivalCancelled())) {
                    return false;
                }
                // lastSegment is true when no later section has a journey. For sections [journey,
                // walk, journey, walk], section 0 is not last and section 2 is.
                boolean lastSegment = true;
                for (int k = i + 1; k < connection.getSections().size(); k++) {
                    if (connection.getSection(k).getHasJourney()) {
                        lastSegment = false;
                        break;
                    }
                }
                if (section.getHasJourney()) {
                    // The lead alarm is tried only while alertScheduled is false. Any attempt that
                    // returns false sets alertScheduled, so later calls get firstAlert=false and
                    // the lead alarm is not tried for later sections.
                    if (!alertScheduled && alert.leadEnabled) {
                        if (scheduleStopAlarm(connection, i, true, alert.leadMinutes, navItem, manuallyTriggered, pendingDeparture, startStopAlarmJourney, alert.silent, alert.vibrate, alert.realtimeLead, !alertScheduled, lastSegment, startStopAlarmJourney_, alert.type)) {
                            return true;
                        }
                        alertScheduled = true;
                    }
                    // The second alarm is tried for every section that has a journey, with the
                    // same timing flag (true) as the lead alarm.
                    if (alert.secondEnabled) {
                        if (scheduleStopAlarm(connection, i, true, alert.secondMinutes, navItem, manuallyTriggered, pendingDeparture, startStopAlarmJourney, alert.silent, alert.vibrate, alert.realtimeSecond, !alertScheduled, lastSegment, startStopAlarmJourney_, alert.type)) {
                            return true;
                        }
                        alertScheduled = true;
                    }
                    // For a journey section that is not last, the delay alarm uses the false
                    // timing flag with delayMinutes.
                    if (alert.delayEnabled && !lastSegment) {
                        if (scheduleStopAlarm(connection, i, false, alert.delayMinutes, navItem, manuallyTriggered, pendingDeparture, startStopAlarmJourney, alert.silent, alert.vibrate, alert.realtimeSecond, !alertScheduled, lastSegment, startStopAlarmJourney_, alert.type)) {
                            return true;
                        }
                        alertScheduled = true;
                    }

                    // The arrival alarm is tried only on the last journey section, with
                    // arrivalMinutes and realtimeArrival.
                    if (alert.arrivalEnabled && lastSegment) {
                        if (scheduleStopAlarm(connection, i, false, alert.arrivalMinutes, navItem, manuallyTriggered, pendingDeparture, startStopAlarmJourney, alert.silent, alert.vibrate, alert.realtimeArrival, !alertScheduled, lastSegment, startStopAlarmJourney_, alert.type)) {
                            return true;
                        }
                        alertScheduled = true;
                    }
                } else if (i == 0 && alert.departureEnabled) {
                    // A first section without a journey, such as an opening walk, gets one alarm
                    // with the true timing flag when departureEnabled is set.
                    if (scheduleStopAlarm(connection, i, true, alert.secondMinutes, navItem, manuallyTriggered, pendingDeparture, startStopAlarmJourney, alert.silent, alert.vibrate, alert.realtimeLead, !alertScheduled, lastSegment, startStopAlarmJourney_, alert.type)) {
                        return true;
                    }
                    alertScheduled = true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the check-out alarm at departure time minus checkOutMinutes, and only while that moment
     * is still ahead. Example: departure 10:00 with 5 minutes gives 9:55; at 9:56 nothing is set
     * and nothing is stored.
     */
    public void scheduleCheckOutAlarm(ReminderConfig alert) {
        if (alert.checkOutEnabled) {
            Connection connection = alert.connection;
            DateTime departureTime = DateTimeFormats.toCalendarInZone(connection.getDepartureDate(), connection.getDepartureLocation().getDepartureTime());
            // Minutes are widened to long before multiplying by 60000 ms.
            long alertTimeStamp = departureTime.getMillis() - (long) alert.checkOutMinutes * 60000L;
            DateTime currentDateTime = new DateTime();
            long currentTimeStamp = currentDateTime.getMillis();
            if (currentTimeStamp < alertTimeStamp) {
                int checkOutMinutes = alert.checkOutMinutes;
                // Every call takes a fresh notification id, which goes into the intent and into
                // the preference entry.
                int alertId = WidgetNotificationHelper.nextNotificationId();
                Context context = appContext;
                // Request code 0 is used for every alarm.
                PendingIntent alertIntent = PendingIntent.getBroadcast(context, 0, CheckOutReminderUtils.createReminderIntent(context, connection, alertId, checkOutMinutes), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // "alarm" is the value of Context.ALARM_SERVICE.
                AlarmManager alarmManager = (AlarmManager) appContext.getSystemService("alarm");
                DateTime timeInDepartureLocation = DateTimeFormats.toCalendarInZone(connection.getDepartureDate(), connection.getDepartureLocation().getDepartureTime());
                // Gives the same moment as alertTimeStamp, computed again from the connection.
                long timeValueInMillis = timeInDepartureLocation.getMillis() - (long) checkOutMinutes * 60000L;
                if (alarmManager != null) {
                    // Type 0 is AlarmManager.RTC_WAKEUP, so the time is wall-clock milliseconds.
                    AndroidCompat.trySetExactAndAllowWhileIdle(alarmManager, 0, timeValueInMillis, alertIntent);
                }
                // The id is stored under the checksum even when no AlarmManager was available;
                // scheduleAlert reads this entry.
                StorageUtils.getPrefs("mapCheckOutReminders").put(connection.getChecksum(), "" + alertId);
            }
        }
    }

    /**
     * Returns false without scheduling when the position rules or the time checks reject the
     * alarm. Otherwise it builds a StopAlert, reuses or assigns its notification id, sets an exact
     * alarm and returns true.
     */
    public boolean scheduleStopAlarm(Connection connection, int index, boolean arrival, int minutesBefore, int navItem, boolean manuallyTriggered, boolean pendingDeparture, boolean startStopAlarmJourney, boolean silent, boolean vibrate, boolean realtime, boolean firstAlert, boolean lastSegment, boolean startStopAlarmJourney_, ReminderConfig.AlertType alertType) {
        // Sections before navItem are always skipped. At navItem, an alarm with arrival=true is
        // skipped when it was not triggered by hand. Example: navItem 2 skips index 1, and skips
        // index 2 when arrival is true and manuallyTriggered is false.
        boolean pastFirstReference = index < navItem || (index == navItem && arrival && !manuallyTriggered);
        // At navItem, a pending departure also skips the alarm whose arrival flag equals
        // manuallyTriggered. With updateAlert's arguments (navItem 0, manuallyTriggered true,
        // pendingDeparture false), neither rule skips anything.
        pastFirstReference |= index == navItem && arrival == manuallyTriggered && pendingDeparture;
        long currentTice = new DateTime().getMillis();
        // The event time of the section's stop, chosen by the arrival and realtime flags.
        long alertTimeStamp = StopAlert.resolveStopLocation(connection, connection.getSection(index), arrival, realtime).getMillis();
        boolean alreadyPassed = startStopAlarmJourney && alertTimeStamp < currentTice;
        // startStopAlarmJourney_ rejects alarms whose trigger time is past. Example: event 10:00
        // with minutesBefore 10 triggers at 9:50, so at 9:55 it returns false;
        // startStopAlarmJourney rejects events that are already past.
        if ((startStopAlarmJourney_ && alertTimeStamp - (long) minutesBefore * 60000L < currentTice) || alreadyPassed || pastFirstReference) {
            return false;
        } else {
            int notificationId;

            StopAlert stopAlert = new StopAlert();

            // Fields are filled only when index is inside the section list.
            if (connection.getSections().size() > index) {
                ConSection section = connection.getSection(index);
                stopAlert.notifyArrival = arrival;
                stopAlert.delayMinutes = minutesBefore;
                stopAlert.notifyDelay = section.getHasJourney();
                stopAlert.leadMinutes = index;
                stopAlert.silent = silent;
                stopAlert.channelId = connection.getReconstructionKey();
                stopAlert.label = connection.getChecksum();
                stopAlert.vibrate = vibrate;
                stopAlert.alertType = alertType;
                Context context = appContext;

                if (arrival) {
                    stopAlert.location = StopAlert.resolveStopLocation(connection, section, arrival, realtime);
                    // The name and the id text come from the same text builder, which differs only
                    // in its second argument.
                    stopAlert.alertName = StopAlert.departureText(context, false, firstAlert, connection, index, minutesBefore);
                    stopAlert.alertId = StopAlert.departureText(context, true, firstAlert, connection, index, minutesBefore);
                } else {
                    stopAlert.location = StopAlert.resolveStopLocation(connection, section, arrival, realtime);
                    stopAlert.alertName = StopAlert.arrivalText(context, false, lastSegment, connection, index, minutesBefore);
                    stopAlert.alertId = StopAlert.arrivalText(context, true, lastSegment, connection, index, minutesBefore);
                }

            }

            // The serialized form is the key in "stopalerts"; hasStopAlert splits such keys on
            // "#=#".
            String serialize = stopAlert.serialize();

            PreferenceStore2 prefs = StorageUtils.getPrefs("stopalerts");

            // An identical stop alert keeps its earlier notification id, so setting it again
            // updates the same notification instead of adding one.
            boolean hasAlert = StorageUtils.getPrefs("stopalerts").contains(stopAlert.serialize());

            if (hasAlert) {
                // Stored values are decimal id strings written by the put below.
                notificationId = Integer.valueOf(prefs.get(serialize));
            } else {
                notificationId = WidgetNotificationHelper.nextNotificationId();
            }

            prefs.put(serialize, "" + notificationId);
            // The AlarmManager is cached in a static field on first use and shared with
            // ConnectionAlertNotifications.
            if (ConnectionAlertNotifications.alarmManager == null) {
                ConnectionAlertNotifications.alarmManager = (AlarmManager) appContext.getSystemService("alarm");
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means intents that compare equal share one
            // PendingIntent, and its extras are replaced by the newest ones.
            PendingIntent alertIntent = PendingIntent.getBroadcast(appContext, 0, ConnectionAlertNotifications.createAlertIntent(appContext, stopAlert, notificationId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (ConnectionAlertNotifications.alarmManager != null) {
                // Trigger time is the event time minus delayMinutes (which holds minutesBefore)
                // times 60000. Example: 10:00 with 5 gives 9:55.
                AndroidCompat.trySetExactAndAllowWhileIdle(ConnectionAlertNotifications.alarmManager, 0, stopAlert.location.getMillis() - stopAlert.delayMinutes * 60000, alertIntent);
            }

            return true;
        }
    }

    // Each stored stop alert is parsed; its last field holds the checksum of the owning connection.
    public static boolean hasStopAlert(ReminderConfig alert) {
        Connection connection = alert.connection;

        PreferenceStore2 prefs = StorageUtils.getPrefs("stopalerts");

        // Fields 0 to 10 are parsed and then thrown away, so a bad date, number or type name in
        // any key throws out of this method. A key with fewer than 12 fields leaves checksum null
        // and never matches.
        for (Object stopAlert : prefs.getKeys()) {
            String[] values = ((String) stopAlert).split("#=#");
            String checksum = null;
            for (int i = 0; i < values.length; i++) {
                switch (i) {
                    case 0: {
                        String value = values[0];
                        break;
                    }
                    case 1: {
                        String value = values[1];
                        break;
                    }
                    case 2: {
                        String value = values[2];
                        DateTime.Companion.parse(value);
                        break;
                    }
                    case 3:
                        "1".equals(values[3]);
                        break;
                    case 4:
                        Integer.parseInt(values[4]);
                        break;
                    case 5:
                        "1".equals(values[5]);
                        break;
                    case 6:
                        Integer.parseInt(values[6]);
                        break;
                    case 7:
                        "1".equals(values[7]);
                        break;
                    case 8:
                        "1".equals(values[8]);
                        break;
                    case 9: {
                        String value = values[9];
                        break;
                    }
                    case 10:
                        ReminderConfig.AlertType.valueOf(values[10]);
                        break;
                    case 11:
                        checksum = values[11];
                        break;
                    default:
                        break;
                }
            }
            if (connection.getChecksum().equals(checksum)) {
                return true;
            }
        }
        return false;
    }
}
