/*
 * Defers a notify call: it captures a SystemForegroundService, a notification id and a
 * Notification at construction, and run later passes the id and notification to notify on the
 * service's field p, on whichever thread runs it.
 */
package talnolor;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyForegroundRunnable implements Runnable {
    public final SystemForegroundService this$0;
    public final int val$notificationId;
    public final Notification val$notification;

    public NotifyForegroundRunnable(SystemForegroundService systemForegroundService, int i, Notification notification) {
        this.this$0 = systemForegroundService;
        this.val$notificationId = i;
        this.val$notification = notification;
    }

    @Override
    public final void run() {
        this.this$0.p.notify(this.val$notificationId, this.val$notification);
    }
}
