/*
 * Snoozes a stop alert: it cancels the shown notification, schedules the same alert to reach
 * ConnectionAlertNotificationReceiver again after the delay, and confirms with a toast.
 */
package de.talnolor.notification.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.android.R;
import de.talnolor.utils.UiUtils;

import talnolor.DateTime;

public class StopAlertSnoozeReceiver extends BroadcastReceiver {
	/**
	 * Four minutes becomes 240000 ms on the alarm and appears as "4" in the toast text.
	 */
	private final int SNOOZE_MINUTES = 4;
	
	@Override
	public final void onReceive(Context ctx, Intent intent) {
        /* cancel current notification */
		NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(intent.getExtras().getInt("de.talnolor.android.notification.extra.ID"));
             
        /* alarm for second reminder */
		Intent alertIntent = new Intent(ctx, ConnectionAlertNotificationReceiver.class);
        // The action and all extras are copied, so the repeated alert keeps its type and
        // notification id.
        alertIntent.setAction(intent.getAction());
        alertIntent.putExtras(intent);

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // With request code 0 and FLAG_UPDATE_CURRENT, a second snooze with the same action
        // updates the extras and replaces the earlier alarm instead of adding one.
        PendingIntent reminderIntent = PendingIntent.getBroadcast( ctx, 0, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // snooze the current notification
        alarmManager.set(AlarmManager.RTC_WAKEUP, new DateTime().getTimeMillis() + SNOOZE_MINUTES * 60 * 1000, reminderIntent);
        
        // display toast notification
        UiUtils.showToast(ctx, ctx.getString(R.string.haf_notification_snooze_for, String.valueOf(SNOOZE_MINUTES)));
	}
}
