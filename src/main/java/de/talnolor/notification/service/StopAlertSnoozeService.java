package de.talnolor.notification.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.TimeSource;

/**
 * Service class that snoozes a notification: cancels it, schedules it to be shown again
 * after the snooze time and posts a message about the snooze action.
 */
public class StopAlertSnoozeService extends IntentService {
	private Handler handler;
	
	public StopAlertSnoozeService() {
		super("StopAlertSnoozeService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The Handler is created in onCreate so it binds to the main thread; onHandleIntent runs
		// on a worker thread that has no looper.
		handler = new Handler();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Throws if the intent carries no extras; a missing ID reads as 0 and cancels notification
		// 0.
		int id = intent.getExtras().getInt("de.talnolor.android.notification.extra.ID");
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(id);
		
		/* Create the Alarmanager and notify on time. */
		Intent repeatedIntent = new Intent(this, ConnectionAlertNotificationService.class);
		// Copying action and all extras lets the re-delivered intent carry the same alert type and
		// ID as the snoozed one.
		repeatedIntent.setAction(intent.getAction()).putExtras(intent);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Request code 0 with FLAG_UPDATE_CURRENT means all snoozes share one PendingIntent, so a
		// newer snooze replaces an earlier pending one.
		PendingIntent pendingIntent = PendingIntent.getService(this, 0, repeatedIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		int snoozeMinutes = 4;
		// RTC_WAKEUP fires even if the device sleeps; 4 minutes is 4 * 60 * 1000 = 240000 ms after
		// the TimeSource time.
		alarmManager.set(AlarmManager.RTC_WAKEUP, new TimeSource().getTimeMillis() + (snoozeMinutes * 60 * 1000), pendingIntent);
		
		// Inform the user of how long the alert is snoozed
		/* Acquire the text. */
		String toastText = getApplicationContext().getString(R.string.haf_notification_snooze_for, snoozeMinutes);
		/* Post the message via a handler. */
		handler.post(new SnoozeMessage(this, toastText));
	}
}
