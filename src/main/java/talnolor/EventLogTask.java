/*
 * Defines a queued analytics task that logs one event to the executor's measurement client when it
 * runs. The event carries its origin, name, parameter bundle and internal flag.
 */
package talnolor;

import android.os.Bundle;

public final class EventLogTask extends AnalyticsExecutor.Task {
    public final boolean internal;
    public final String name;
    public final Bundle params;
    public final String origin;
    public final AnalyticsExecutor executor;

    public EventLogTask(AnalyticsExecutor analyticsExecutor, String origin, String name, Bundle bundle, boolean internal) {
        analyticsExecutor.super(true);
        this.executor = analyticsExecutor;
        this.origin = origin;
        this.name = name;
        this.params = bundle;
        this.internal = internal;
    }

    @Override
    public final void execute() {
        // The task's stored timestamp is used, not the current time at execution.
        long timestamp = this.timestamp;
        MeasurementClient measurementClient = this.executor.service;
        Preconditions.checkNotNull(measurementClient);
        // The fifth argument is always true for events sent this way.
        measurementClient.logEvent(this.origin, this.name, this.params, this.internal, true, timestamp);
    }
}
