/*
 * Turns incoming push messages into Android notifications, reports registration ids to the server
 * and shows an error notification when the base receiver reports a failure. Messages of types 0
 * and 3 (and also 4 and 5 in the newer layout) are checked against NotificationFilter by their
 * sid. Unknown sids are reported back through PushClient.rejectNotification and dropped, and
 * filtered sids only cause a local "push-data-update" broadcast. Any other message gets a
 * notification whose id is the numeric sid. AppSettings decides whether extras are read in the
 * older "data."-prefixed layout or the flat one. In the older layout, the pause action sends a
 * stop intent back to this service, which cancels the notification and sends the stop to the
 * server while a partial wake lock is held.
 */
package de.talnolor.notification.old;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.c2dm.C2DMBaseReceiver;
import com.google.android.c2dm.a_2;

import de.talnolor.android.TalnolorStarter;
import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.ConnectionException;
import de.talnolor.app.ServerException;
import de.talnolor.f.Account;
import de.talnolor.f.AccountProvider;
import de.talnolor.f.PushClient;
import de.talnolor.framework.Translations;
import de.talnolor.main.TalnolorApp;
import de.talnolor.notification.c.PushRequest;
import de.talnolor.notification.c.PushSubscriptionRequest;
import de.talnolor.notification.d.NotificationFilter;

import java.util.Hashtable;

import org.json.JSONException;

public class PushReceiver extends C2DMBaseReceiver {

    /**
     * Static, so one wake lock is shared by every instance of this receiver. It is created on the
     * first stop and reused afterwards.
     */
    static PowerManager.WakeLock wakeLock;

    @Override
    public void onHandleIntent(Intent intent) {

        // The stop action is handled here before the base class sees it. Every other action goes
        // to the base receiver unchanged.
        if (intent.getAction().equals("de.talnolor.android.PUSH_NOTIFICATION_STOP")) {
            String sid = intent.getStringExtra("sid");
            stopPushNotification(sid);
        } else {
            super.onHandleIntent(intent);
        }
    }

    /**
     * The catch keeps a failure in cancelling or in building the server request from escaping
     * onHandleIntent. The error is logged together with the sid.
     */
    private void stopPushNotification(String sid) {
        try {
            handleStopNotification(sid);
        } catch (Exception e) {
            // failures while stopping are logged
            Log.e("Talnolor Push", "stop failed for sid " + sid, e);
        }
    }

    /**
     * The local notification is cancelled before the server is told. A cancel that fails on a bad
     * sid still lets the stop reach the server.
     */
    private void handleStopNotification(String sid) {
        cancelNotification(sid);
        processStop(sid);
    }

    private void cancelNotification(String sid) {
        // A non-numeric or null sid is logged and leaves the notification in place; the server
        // stop is still sent afterwards.
        int notificationId;
        try {
            notificationId = Integer.parseInt(sid);
        } catch (NumberFormatException e) {
            Log.e("Talnolor Push", "cannot cancel notification for sid " + sid, e);
            return;
        }
        // The notification id equals the parsed sid, matching the id used by both notify calls
        // below. For example, sid "42" cancels notification 42.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    private void processStop(String sid) {
        acquireWakeLock();
        sendStopToServer(sid);
    }

    /**
     * Each call to acquire adds a hold on the same shared lock object; the lock is built only when
     * the field is still null.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            wakeLock = ((PowerManager)getApplicationContext().getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PushReceiver.class.getName());
        }
        wakeLock.acquire();
    }

    /**
     * The request carries true and the sid. PauseCallback is given this service and the sid to
     * handle the result.
     */
    private void sendStopToServer(final String sid) {
        Account account = AccountProvider.getAccount(this);
        PushRequest pushRequest = new PushRequest(this, account);
        pushRequest.send(true, sid, new PauseCallback(this, sid));
    }

    /**
     * Translations are initialised before either branch, because the error and notification texts
     * may depend on them. The push format setting picks which extra layout is parsed.
     */
    @Override
    protected void a(Context context, Intent intent) {
        Translations.init(this);

        if (AppSettings.getInstance().usesNewPushFormat()) {

            showTypedNotification(context, intent);

        } else {
            showNotification(context, intent);
        }

    }

    private void showNotification(Context context, Intent intent) {

        String sid = intent.getStringExtra("data.sid");
        if (sid == null) {
            return;
        }

        // A missing type is treated as "0" and written back into the intent, so any later reader
        // of the same intent sees the same type.
        String typeString = intent.getStringExtra("data.stype");
        if (typeString == null) {
            typeString = "0";
            intent.putExtra("data.stype", typeString);
        }

        // A non-numeric type string is not caught here, unlike the sid parse further down.
        int type = Integer.parseInt(typeString);

        Log.d("Talnolor Push", "message received for sid " + sid);
        Log.d("Talnolor Push", "message " + String.valueOf(intent.getExtras()));

        // Type 3 rejects an unknown sid with reason code 3, while type 0 uses code 2. A known type
        // 3 sid skips the filter check and goes on to show a notification.
        if (type == 3 && !NotificationFilter.isKnown(this, sid)) {
            try {
                Log.d("Talnolor Push", "notification rejected: " + sid);
                PushClient.rejectNotification(this, AccountProvider.getAccount(context), a_2.d(context), sid, 3);
            } catch (ConnectionException e) {
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();
            }
            return;
        }
        else if (type == 0) {
            if (!NotificationFilter.isKnown(this, sid)) {
                // report the rejected notification to the server
                try {
                    Log.d("Talnolor Push", "notification rejected: " + sid);
                    PushClient.rejectNotification(this, AccountProvider.getAccount(context), a_2.d(context), sid, 2);
                } catch (ConnectionException e) {
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ServerException e) {
                    e.printStackTrace();
                }
                return;
            }
            else if (NotificationFilter.isFiltered(this, sid)) {
                // A filtered but known sid shows no notification; listeners of the local broadcast
                // get the sid instead.
                broadcastDataUpdate(sid);
                return;
            }
        }

        Intent clickIntent = new Intent(this, TalnolorApp.class);

        Intent deleteIntent = new Intent(this, PushReceiver.class);

        long when = System.currentTimeMillis();

        // If the sid is not numeric, the id stays -1. All such messages then share notification -1
        // and replace each other.
        int notifyId = -1;
        try {
            notifyId = Integer.parseInt(intent.getStringExtra("data.sid"));
        } catch (NumberFormatException nfe) {
        }
        String notificationTitle = context.getString(R.string.haf_app_name);
        String notificationText = "";

        // Only types 0 and 3 confirm the subscription and get a delete intent with the stop
        // action. Types 1 and 2 only set the click action. Any other type keeps empty text and a
        // click intent with no action.
        if (type == 0 || type == 3) {
            confirmSubscription(sid);
            notificationText = intent.getStringExtra("data.message");
            // Without an explicit message, the text is built from the origin and destination
            // extras; null values are formatted by String.format as "null".
            if (notificationText == null) {
                String origin = intent.getStringExtra("data.origin");
                String destination = intent.getStringExtra("data.destination");
                notificationText = String.format(context.getString(R.string.haf_push_noti_text_con), origin, destination);
            }
            clickIntent.setAction("de.talnolor.android.PUSH_NOTIFICATION");
            deleteIntent.setAction("de.talnolor.android.PUSH_NOTIFICATION_STOP");
        } else if (type == 1) {
            String feed = intent.getStringExtra("data.feed");
            notificationText = String.format(context.getString(R.string.haf_push_noti_text_rss), feed);
            clickIntent.setAction("de.talnolor.android.PUSH_NOTIFICATION_RSS");
        } else if (type == 2) {
            String lineText = intent.getStringExtra("data.text");
            notificationText = String.format(context.getString(R.string.haf_push_noti_text_line), lineText);
            clickIntent.setAction("de.talnolor.android.PUSH_NOTIFICATION_LINE");
        }

        // Both intents carry the sid so that TalnolorApp, or the stop handler in onHandleIntent,
        // knows which subscription is meant.
        clickIntent.putExtra("sid", sid);
        deleteIntent.putExtra("sid", sid);

        // The request codes are 2*id for the click and 2*id+1 for the delete. For example, sid 42
        // gives 84 and 85, so no two pending intents clash. FLAG_UPDATE_CURRENT replaces the
        // extras of an existing pending intent with the same code, so the sid stays current.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2 * notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent deletePendingIntent = PendingIntent.getService(this, (2 * notifyId) + 1, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // without sound only the lights are used
        int defaultNotification = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
		// Sound and vibration are dropped only when the FORCE_CLOUD_LOGIN setting is true and the
		// message carries nosound "1"; otherwise all three defaults apply.
		String noti_extra = intent.getStringExtra("data.nosound");
		if(AppSettings.getInstance().getBoolean("FORCE_CLOUD_LOGIN", false) && "1".equals(noti_extra))
			defaultNotification = Notification.DEFAULT_LIGHTS;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setDefaults(defaultNotification)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setContentIntent(pendingIntent)
                .addAction(0, context.getString(R.string.haf_push_notification_show), pendingIntent)
                .setSmallIcon(R.drawable.haf_push_info_icon)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));

        // Only type 3 gets the pause action; the delete intent built for type 0 is never attached
        // to the notification.
        if (type == 3) {
            builder = builder.addAction(0, context.getString(R.string.haf_push_notification_pause_today), deletePendingIntent);
        }

        // Pass the Notification to the NotificationManager:
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifying with an id that is already shown replaces that notification, so a new message
        // for the same sid updates it in place.
        notificationManager.notify(notifyId, builder.build());

    }

	/**
	 * Same flow as showNotification, but the extras have no "data." prefix. The type stays a
	 * string, and a missing sid or type drops the message silently.
	 */
	private void showTypedNotification(Context context, Intent intent) {

        String sid = intent.getStringExtra("sid");
        if (sid == null) {
            return;
        }

        String typeString = intent.getStringExtra("type");
        if (typeString == null) {
            return;
        }

        Log.d("Talnolor Push", "message received for sid "+sid+"("+typeString+")");

        // Types 3, 0, 4 and 5 all reject unknown sids with code 3. confirmSubscription runs only
        // after a message has passed both filter checks. Types 1 and 2 skip filtering and
        // confirmation.
        if (typeString.equals("3") || typeString.equals("0") || typeString.equals("4") || typeString.equals("5"))
        {
            if (!NotificationFilter.isKnown(this, sid))
            {
                // report the rejected notification to the server
                try
                {
                    Log.d("Talnolor Push", "notification rejected: "+sid);
                    PushClient.rejectNotification(this, AccountProvider.getAccount(context), a_2.d(context), sid, 3);
                }
                catch (ConnectionException e)
                {
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ServerException e) {
                    e.printStackTrace();
                }
                return;
            }
            else if (NotificationFilter.isFiltered(this, sid))
            {
                broadcastDataUpdate(sid);
                return;
            }
            confirmSubscription(sid);
	    }

        Intent clickIntent = new Intent(this, TalnolorApp.class);

        long when = System.currentTimeMillis();

        // As in the older layout, a non-numeric sid falls back to notification id -1 and request
        // codes -2 and -1.
        int notifyId = -1;
        try {
            notifyId = Integer.parseInt(sid);
        } catch (NumberFormatException nfe) {
        }
        String notificationTitle = context.getString(R.string.haf_app_name);
        // The text is taken as-is; a missing "message" extra leaves it null.
        String notificationText = intent.getStringExtra("message");

        // Types 4 and 5 open the app with the same action as connection types 0 and 3. An unlisted
        // type gets no action.
        if (typeString.equals("0") || typeString.equals("5") || typeString.equals("3")  || typeString.equals("4")) {
            clickIntent.setAction("de.talnolor.android.PUSH_NOTIFICATION");
        } else if (typeString.equals("1")) {
            clickIntent.setAction("de.talnolor.android.PUSH_NOTIFICATION_RSS");
        } else if (typeString.equals("2")) {
            clickIntent.setAction("de.talnolor.android.PUSH_NOTIFICATION_LINE");
        }

        clickIntent.putExtra("sid", sid);

        // The request code follows the same 2*id scheme as the older layout, so its odd neighbour
        // is left free for the pause action.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2 * notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // without sound only the lights are used
        int defaultNotification = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        String noti_extra = intent.getStringExtra("nosound");
        if(AppSettings.getInstance().getBoolean("FORCE_CLOUD_LOGIN", false) && "1".equals(noti_extra))
            defaultNotification = Notification.DEFAULT_LIGHTS;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setDefaults(defaultNotification)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setContentIntent(pendingIntent)
                .addAction(0, context.getString(R.string.haf_push_notification_show), pendingIntent)
                .setSmallIcon(R.drawable.haf_push_info_icon)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));

        if (typeString.equals("3")) {
            // Unlike the old format, the pause action here opens TalnolorApp as an activity instead
            // of sending the stop to this service.
            Intent deleteIntent = new Intent(this, TalnolorApp.class);
            deleteIntent.setAction("de.talnolor.android.PUSH_NOTIFICATION_STOP");
            deleteIntent.putExtra("sid", sid);
            PendingIntent deletePendingIntent = PendingIntent.getActivity(this, (2 * notifyId)+1, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder = builder.addAction(0, context.getString(R.string.haf_push_notification_pause_today), deletePendingIntent);
        }

        // Pass the Notification to the NotificationManager:
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The sid-based id means a message in either layout replaces the notification of the other
        // with the same sid.
        notificationManager.notify(notifyId, builder.build());
    }

	/**
	 * Override of the base receiver's a(Context, String). It shows one error notification. A
	 * default German title and text are used unless errorId matches one of four known ids.
	 */
	@Override
    protected void a(Context context, String errorId) {
    	
    	Translations.init(this);
        
        // notify user of an error
        String notificationTitle = "Allgemeiner Fehler";
        String notificationText = "Push nicht eingerichtet.";

        Intent clickIntent = new Intent(context, TalnolorStarter.class);
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        clickIntent.setAction("android.intent.action.MAIN");
        // Three of the known ids replace the launcher intent with a system settings screen; the
        // settings intents are plain intents without FLAG_ACTIVITY_NEW_TASK.
        if (errorId.equals("ACCOUNT_MISSING"))
        {
            Translations.get("PUSH_REG_ERROR_TITLE");
            notificationTitle = Translations.get("PUSH_REG_ERROR_TITLE");
            notificationText = Translations.get("PUSH_REG_ERROR_ACCOUNT");
            clickIntent = new Intent();
            clickIntent.setAction("android.settings.ADD_ACCOUNT_SETTINGS");
        }
        else if (errorId.equals("AUTHENTICATION_FAILED"))
        {
            Translations.get("PUSH_REG_ERROR_TITLE");
            notificationTitle = Translations.get("PUSH_REG_ERROR_TITLE");
            notificationText = Translations.get("PUSH_REG_ERROR_PASSWORD");
            clickIntent = new Intent();
            clickIntent.setAction("android.settings.SYNC_SETTINGS");
        }
        else if (errorId.equals("TOO_MANY_REGISTRATIONS"))
        {
            Translations.get("PUSH_REG_ERROR_TITLE");
            notificationTitle = Translations.get("PUSH_REG_ERROR_TITLE");
            notificationText = Translations.get("PUSH_REG_ERROR_MANY");
            clickIntent = new Intent();
            clickIntent.setAction("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        }
        else if (errorId.equals("PHONE_REGISTRATION_ERROR"))
        {
            // Only the texts change here; the click still opens TalnolorStarter as a new task.
            Translations.get("PUSH_REG_ERROR_TITLE");
            notificationTitle = Translations.get("PUSH_REG_ERROR_TITLE");
            notificationText = Translations.get("PUSH_REG_ERROR_PHONE");
        }

        // Request code 0 without FLAG_UPDATE_CURRENT: any PendingIntent already stored under this
        // code keeps its old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
        .setContentTitle(notificationTitle)
        .setContentText(notificationText)
        .setContentIntent(pendingIntent)
        .setSmallIcon(R.drawable.haf_push_info_icon)
        .setAutoCancel(true);

        // A fixed id of 0 means each new error notification replaces the previous one.
        int notifyId = 0;
        // Pass the Notification to the NotificationManager:
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, builder.build());
    }
    
	/**
	 * Override of the base receiver's b(Context, String). It sends registrationId to the server
	 * with the account and the value from a_2.d. It returns early, contacting nothing, when the
	 * feature check fails.
	 */
	@Override
    protected void b(Context context, String registrationId) {
        if(!AppSettings.getInstance().isFeatureEnabled(Integer.MAX_VALUE))
                return;
        Hashtable<String, String> causes = new Hashtable<String, String>();
        // The causes table is filled only through the updateRegistration call. It is stored
        // through NotificationFilter only when that call returns true, so a failed update keeps
        // the old key data.
        if(PushClient.updateRegistration(this, AccountProvider.getAccount(context), a_2.d(context), registrationId, causes))
        {
            NotificationFilter.storeKeyData(this, causes);
            Log.i("Talnolor Push", "keydaten aktualisiert");
        }
        else
        {
            Log.e("Talnolor Push", "keyupdate fehlgeschlagen");
        }
    }

    /**
     * Override of the base receiver's a(Context); it only writes a log entry.
     */
    @Override
    protected void a(Context context) {
        Log.i("Talnolor Push", "unregistered");
    }

    /**
     * Sends a subscription request for the sid with the current account. The result goes to
     * StopCallback, built with this service and the sid.
     */
    public void confirmSubscription(String sid)
    {
        PushSubscriptionRequest psr = new PushSubscriptionRequest(this, AccountProvider.getAccount(this));
        psr.send(sid, new StopCallback(this, sid));
    }

    /**
     * The broadcast stays inside the app through LocalBroadcastManager. Receivers get the action
     * "push-data-update" and the sid as the "sid" extra.
     */
    public void broadcastDataUpdate(String sid)
    {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("push-data-update");
        intent.putExtra("sid", sid);
        localBroadcastManager.sendBroadcast(intent);
    }
}
