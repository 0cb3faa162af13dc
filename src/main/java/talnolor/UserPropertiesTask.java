/*
 * Defines a queued analytics task that asks the executor's measurement client for user properties
 * by origin and name, optionally including internal ones. The results are delivered to the given
 * callback, which receives null if the task fails.
 */
package talnolor;

public final class UserPropertiesTask extends AnalyticsExecutor.Task {
    public final UserPropertiesCallback callback;
    public final String origin;
    public final String name;
    public final boolean includeInternal;
    public final AnalyticsExecutor executor;

    public UserPropertiesTask(AnalyticsExecutor analyticsExecutor, String origin, String name, boolean includeInternal, UserPropertiesCallback userPropertiesCallback) {
        analyticsExecutor.super(true);
        this.executor = analyticsExecutor;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.callback = userPropertiesCallback;
    }

    @Override
    public final void execute() {
        MeasurementClient measurementClient = this.executor.service;
        // The client is read from the executor when the task runs and is checked before use.
        Preconditions.checkNotNull(measurementClient);
        measurementClient.getUserProperties(this.origin, this.name, this.includeInternal, this.callback);
    }

    @Override
    public final void onFailure() {
        // On failure the callback still gets an answer, a null result, so whoever waits on it is
        // not left without a reply.
        this.callback.onResult(null);
    }
}
