/*
 * Back callback tied to one activity. When back is handled, it takes the activity router from the
 * dispatcher's executor and reports the activity to it, wrapped in a new ActivityRef, together
 * with the inherited callback.
 */
package talnolor;

import android.app.Activity;

public final class BackCallbackActivity extends AnalyticsExecutor.BackCallback {
    public final AnalyticsExecutor.BackDispatcher dispatcher;
    public final Activity activity;

    public BackCallbackActivity(AnalyticsExecutor.BackDispatcher dispatcher, Activity activity) {
        // the callback is bound to the executor that owns the dispatcher
        dispatcher.executor.super(true);
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public final void handleBack() {
        ActivityRouter router = dispatcher.executor.activityRouter;
        // handleBack needs the executor's router to be set, and checkNotNull runs before the
        // router is used.
        NullChecks.checkNotNull(router);
        router.onActivityStarted(new ActivityRef<>(activity), callback);
    }
}
