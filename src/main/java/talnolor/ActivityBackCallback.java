/*
 * Connects a back-press callback to the executor's activity router. Each back press wraps the
 * captured activity in an ActivityRef and reports it, with the callback's inherited flag, to the
 * router's onActivityPaused.
 */
package talnolor;

import android.app.Activity;

public final class ActivityBackCallback extends AnalyticsExecutor.BackPressCallback {
    public final Activity activity;
    public final AnalyticsExecutor.BackDispatcher callbackOwner;

    public ActivityBackCallback(AnalyticsExecutor.BackDispatcher backDispatcher, Activity activity) {
        backDispatcher.executor.super(true);
        this.activity = activity;
        this.callbackOwner = backDispatcher;
    }

    @Override // talnolor.AnalyticsExecutor.BackPressCallback
    public final void onBackPressed() {
        ActivityRouter activityRouter = this.callbackOwner.executor.router;
        Preconditions.checkNotNull(activityRouter);
        activityRouter.onActivityPaused(new ActivityRef(this.activity), this.flag);
    }
}
