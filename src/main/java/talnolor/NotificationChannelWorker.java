/*
 * Creates the app's standard notification channel, named with the alerts navigation title string,
 * when this ContextTask runs, and returns Unit without suspending.
 */
package talnolor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NotificationChannelWorker extends ContextTask {
  public NotificationChannelWorker(BaseActivity baseActivity) {
    super(baseActivity);
  }

  @Override
  public final Object run(Continuation<? super Unit> continuation) {
    int i = de.talnolor.common.R.string.haf_nav_title_alerts;
    Context context = this.context;
    String string = context.getString(i);
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService("notification");
    NotificationChannel notificationChannel =
        new NotificationChannel(
            "de.talnolor.android.basis.notification.standardchannel", string, 4);
    // getSystemService may return null, in which case no channel is created.
    if (notificationManager != null) {
      notificationManager.createNotificationChannel(notificationChannel);
    }
    return Unit.INSTANCE;
  }
}
