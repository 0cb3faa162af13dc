/*
 * Two-second one-shot timer. When it finishes, it clears the activity's pendingRestore flag and
 * drops the toast reference; ticks do nothing, and the timer runs only after start() is called.
 */
package talnolor;

import android.os.CountDownTimer;

public final class ResendTimer extends CountDownTimer {

    public final NavigationHostActivity activity;

    public ResendTimer(NavigationHostActivity navigationHostActivity) {
        super(2000, 2000);
        this.activity = navigationHostActivity;
    }

    @Override
    public void onFinish() {
        this.activity.pendingRestore = false;
        this.activity.toast = null;
    }

    @Override
    public void onTick(long l) {
    }
}
