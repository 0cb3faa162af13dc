/*
 * Runnable that, when run, cancels the notification with the captured id through the
 * mNotificationManager of the captured SystemForegroundService; both values are fixed at
 * construction.
 */
package talnolor;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Cancels a notification of a {@link SystemForegroundService}.
 */
public final class CancelNotificationRunnable implements Runnable {
    public final int notificationId;
    public final SystemForegroundService service;

    public CancelNotificationRunnable(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        this.service.mNotificationManager.cancel(this.notificationId);
    }
}
