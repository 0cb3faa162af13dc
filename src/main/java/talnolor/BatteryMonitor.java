/*
 * Watches battery broadcasts for an activity and reports charging changes through its handler;
 * unregister stops both queued posts and the receiver.
 */
package talnolor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class BatteryMonitor {
    public final Activity activity;
    public final BatteryCallback callback;
    public final Handler handler;
    public final BatteryReceiver receiver;
    public boolean pending;
    public boolean registered = false;

    public final class BatteryReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                // The plugged extra defaults to -1 when absent, so only a positive value counts as
                // charging.
                boolean charging = intent.getIntExtra("plugged", -1) > 0;
                // Posted rather than run directly, so the runnable runs on the handler's thread;
                // it gets the inverted flag, true when not charging.
                handler.post(new BatteryStateRunnable(0, this, !charging));
            }
        }

    }

    public BatteryMonitor(Activity activity, BatteryCallback callback) {
        this.activity = activity;
        this.callback = callback;
        receiver = new BatteryReceiver();
        // The no-argument Handler binds to the Looper of the thread that builds this monitor.
        handler = new Handler();
    }

    public final void unregister() {
        // A null token removes every pending callback and message, so no queued battery update
        // runs afterwards.
        handler.removeCallbacksAndMessages(null);
        // The flag stops a second unregisterReceiver call, which would throw
        // IllegalArgumentException.
        if (registered) {
            this.activity.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }
}
