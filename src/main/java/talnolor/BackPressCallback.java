/*
 * Task that, when executed, hands the activity's save-instance-state event, with its bundle
 * receiver and timestamp, to the executor's service.
 */
package talnolor;

import android.app.Activity;

public final class BackPressCallback extends AnalyticsExecutor.Task {

    public final AnalyticsExecutor.LifecycleCallbacks owner;

    public final BundleReceiver state;

    public final Activity activity;

    public BackPressCallback(AnalyticsExecutor.LifecycleCallbacks b, Activity activity, BundleReceiver receiver) {
        // Binds this inner task to the owner's executor and passes true to the task's superclass
        // constructor.
        b.executor.super(true);
        this.activity = activity;
        state = receiver;
        owner = b;
    }

    @Override
    public final void execute() {
        ActivityEventService target = owner.executor.service;
        // The service is read at execution time, not at construction, and a missing service throws
        // here.
        Preconditions.checkNotNull(target);
        target.onActivitySaveInstanceState(new ObjectWrapper(activity), state, timestamp);
    }
}
