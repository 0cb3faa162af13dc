package talnolor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.main.TalnolorApp;
import de.talnolor.notification.service.StopAlertSnoozeReceiver;
import de.talnolor.utils.InterappUtils;

public final class StopAlertReceiver implements NotificationIntentHandler {
    public Context context;
    public Connection currentConnection;
    public Intent intent;

    public final void buildNotification() {
        String string = this.intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT");
        NotificationBuilder builder = new NotificationBuilder(this.context, "de.talnolor.android.basis.notification.standardchannel");
        builder.notification.icon = R.drawable.haf_push_info_icon;
        builder.setDefaults(-1);
        builder.contentTitle = NotificationBuilder.limitLength(this.intent.getExtras().getString("de.talnolor.android.notification.extra.TITLE"));
        builder.contentText = NotificationBuilder.limitLength(string);
        builder.category = "alarm";
        builder.priority = 2;
        builder.setFlag(8, false);
        BigTextNotificationStyle style = new BigTextNotificationStyle();
        style.bigText = NotificationBuilder.limitLength(this.intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT_LONG"));
        builder.setStyle(style);
        builder.setAutoCancel(true);
        String string2 = this.intent.getExtras().getString("de.talnolor.android.notification.extra.SNOOZE");
        if (string2 != null && string2.length() > 0) {
            builder.addAction(R.drawable.haf_noti_alert, string2, PendingIntent.getBroadcast(this.context, 0, new Intent(this.context, StopAlertSnoozeReceiver.class).putExtras(this.intent).setAction(this.intent.getAction()), 201326592));
        }
        String string3 = this.intent.getExtras().getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        if (string3 != null) {
            builder.contentIntent = PendingIntent.getActivity(this.context, 0, new Intent("android.intent.action.VIEW", InterappUtils.createInterAppUriForReconstruction(this.context, string3)).setClass(this.context, TalnolorApp.class), 201326592);
        }
        ((NotificationManager) this.context.getSystemService("notification")).notify(this.intent.getExtras().getInt("de.talnolor.android.notification.extra.ID"), builder.build());
    }

    @Override
    public final void handle(Context context2, Intent intent2) {
        this.intent = intent2;
        this.context = context2;
        HistoryItem<Connection> historyItem = History.getActiveConnectionRepository().getItem();
        if (historyItem != null) {
            this.currentConnection = historyItem.getData();
        }
        if (!this.intent.getBooleanExtra("de.talnolor.android.notification.extra.RECONSTRUCT_CONNECTION", true) || this.currentConnection == null) {
            onConnectionReconstructed((Connection) null);
        } else {
            new Thread(new ConnectionReconstructionTask(this)).start();
        }
    }

    public final void onConnectionReconstructed(Connection connection) {
        ReminderConfig findAlert;
        ConnectionAlertManager fa;
        ReminderConfig findAlert2;
        boolean z;
        int intExtra = this.intent.getIntExtra("de.talnolor.android.notification.extra.SECTION_IDX", 0);
        boolean z2 = true;
        boolean booleanExtra = this.intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", true);
        if (connection != null) {
            Connection connection2 = this.currentConnection;
            if (StopAlert.resolveStopLocation(connection2, connection2.getSection(intExtra), booleanExtra, true).getTime() >= StopAlert.resolveStopLocation(connection, connection.getSection(intExtra), booleanExtra, true).getTime()) {
                buildNotification();
                z = true;
            } else {
                z = false;
                new ConnectionHistoryManager(this.context).saveConnection(connection, null);
                this.currentConnection = connection;
            }
            fa = ConnectionAlertManager.getInstance(this.context);
            findAlert2 = fa.findAlert(this.currentConnection);
            if (findAlert2 != null) {
                fa.triggerAlert(findAlert2, intExtra, booleanExtra, z);
                return;
            }
            return;
        }
        buildNotification();
        fa = ConnectionAlertManager.getInstance(this.context);
        findAlert = fa.findAlert(this.currentConnection);
        if (findAlert != null) {
            fa.triggerAlert(findAlert, intExtra, booleanExtra, z2);
        }
    }
}
