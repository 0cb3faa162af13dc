/*
 * Defines a queued analytics task that forwards a bundle describing a conditional user property,
 * together with the task's timestamp, to the executor's measurement client.
 */
package talnolor;

import android.os.Bundle;

public final class ConditionalPropertyTask extends AnalyticsExecutor.Task {
    public final Bundle bundle;
    public final AnalyticsExecutor executor;

    public ConditionalPropertyTask(AnalyticsExecutor analyticsExecutor, Bundle bundle) {
        analyticsExecutor.super(true);
        this.bundle = bundle;
        this.executor = analyticsExecutor;
    }

    @Override
    public final void execute() {
        // The client is read from the executor when the task runs, not when it is built, and is
        // checked before use.
        MeasurementClient measurementClient = this.executor.service;
        Preconditions.checkNotNull(measurementClient);
        measurementClient.setConditionalUserProperty(this.bundle, this.timestamp);
    }
}
