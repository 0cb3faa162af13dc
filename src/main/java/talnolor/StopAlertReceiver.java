/*
 * Handles a stop-alert intent. It stores the context and intent, looks up the active connection,
 * and either handles the alert at once or first reconstructs the connection on a new thread.
 * onConnectionReconstructed compares the stop time of the stored connection with that of the
 * reconstructed one, for the section and direction named in the intent. If the new time is not
 * later, the notification is shown; otherwise the newer connection is saved and becomes current,
 * and no notification is shown. An alert configured for the connection is then triggered with a
 * flag that says whether the notification was shown.
 */
package talnolor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.notification.service.StopAlertSnoozeReceiver;
import de.talnolor.utils.InterappUtils;

public final class StopAlertReceiver implements NotificationIntentHandler {
    public Context context;
    public Connection currentConnection;
    public Intent intent;

    public final void buildNotification() {
        // Requires the intent to carry extras, because every value here is read from the extras
        // bundle.
        String string = this.intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "de.talnolor.android.basis.notification.standardchannel");
        builder.setSmallIcon(R.drawable.haf_push_info_icon);
        builder.setDefaults(-1);
        builder.setContentTitle(this.intent.getExtras().getString("de.talnolor.android.notification.extra.TITLE"));
        builder.setContentText(string);
        builder.setCategory("alarm");
        builder.setPriority(2);
        builder.setOnlyAlertOnce(false);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT_LONG")));
        builder.setAutoCancel(true);
        String snoozeLabel = this.intent.getExtras().getString("de.talnolor.android.notification.extra.SNOOZE");
        // A missing or empty snooze label means no snooze action is added.
        if (snoozeLabel != null && snoozeLabel.length() > 0) {
            // The snooze broadcast copies all extras and the action of the original intent, so the
            // snooze receiver sees the same alert data.
            builder.addAction(R.drawable.haf_noti_alert, snoozeLabel, PendingIntent.getBroadcast(this.context, 0, new Intent(this.context, StopAlertSnoozeReceiver.class).putExtras(this.intent).setAction(this.intent.getAction()), 201326592));
        }
        String reconstructionKey = this.intent.getExtras().getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        // Without a reconstruction key, tapping the notification does nothing.
        if (reconstructionKey != null) {
            builder.setContentIntent(PendingIntent.getActivity(this.context, 0, new Intent("android.intent.action.VIEW", InterappUtils.createInterAppUriForReconstruction(this.context, reconstructionKey)).setClassName(this.context, "de.talnolor.main.TalnolorApp"), 201326592));
        }
        ((NotificationManager) this.context.getSystemService("notification")).notify(this.intent.getExtras().getInt("de.talnolor.android.notification.extra.ID"), builder.build());
    }

    @Override
    public final void handle(Context context, Intent intent) {
        this.intent = intent;
        this.context = context;
        // If the repository has no item, currentConnection keeps whatever value it had before.
        HistoryItem<Connection> historyItem = History.getActiveConnectionRepository().getItem();
        if (historyItem != null) {
            this.currentConnection = historyItem.getData();
        }
        // Reconstruction runs only when the intent allows it (the default is true) and a
        // connection is known. Otherwise the alert is handled at once with null.
        if (!this.intent.getBooleanExtra("de.talnolor.android.notification.extra.RECONSTRUCT_CONNECTION", true) || this.currentConnection == null) {
            onConnectionReconstructed((Connection) null);
        } else {
            // Runs on a new thread, so handle returns before reconstruction finishes.
            new Thread(new ConnectionReconstructionTask(this)).start();
        }
    }

    public final void onConnectionReconstructed(Connection connection) {
        ReminderConfig findAlert;
        ConnectionAlertManager alertManager;
        ReminderConfig findAlert2;
        boolean z;
        // When the extras are missing, the section index defaults to 0 and the direction to
        // departure.
        int intExtra = this.intent.getIntExtra("de.talnolor.android.notification.extra.SECTION_IDX", 0);
        boolean booleanExtra = this.intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", true);
        if (connection != null) {
            Connection connection2 = this.currentConnection;
            // Compares the two stop times in milliseconds. Example: stored 10:05 and reconstructed
            // 10:05 or earlier shows the notification; reconstructed 10:08 counts as a change, so
            // the notification is suppressed.
            if (StopAlert.resolveStopLocation(connection2, connection2.getSection(intExtra), booleanExtra, true).getMillis() >= StopAlert.resolveStopLocation(connection, connection.getSection(intExtra), booleanExtra, true).getMillis()) {
                buildNotification();
                z = true;
            } else {
                z = false;
                // Saves the reconstructed connection before making it current, so the alert lookup
                // below uses the new data.
                new NavigationAboOwner(this.context).saveConnection(connection, null);
                this.currentConnection = connection;
            }
            alertManager = ConnectionAlertManager.getInstance(this.context);
            findAlert2 = alertManager.findAlert(this.currentConnection);
            if (findAlert2 != null) {
                alertManager.triggerAlert(findAlert2, intExtra, booleanExtra, z);
                return;
            }
            return;
        }
        // When the connection is null, the notification is always shown and the alert is triggered
        // with the shown flag true.
        buildNotification();
        alertManager = ConnectionAlertManager.getInstance(this.context);
        findAlert = alertManager.findAlert(this.currentConnection);
        if (findAlert != null) {
            alertManager.triggerAlert(findAlert, intExtra, booleanExtra, true);
        }
    }
}
