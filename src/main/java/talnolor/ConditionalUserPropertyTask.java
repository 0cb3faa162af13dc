/*
 * Queued analytics task that asks the executor's service for the conditional user properties
 * matching name and namePrefix. Results go to callback. If the task fails, onFailure hands
 * callback a null result.
 */
package talnolor;

public final class ConditionalUserPropertyTask extends AnalyticsExecutor.Task {

    public final String name;
    public final String namePrefix;
    public final ResultCallback callback;
    public final AnalyticsExecutor executor;

    public ConditionalUserPropertyTask(AnalyticsExecutor analyticsExecutor, String name, String namePrefix, ResultCallback callback) {
        analyticsExecutor.super(true);
        this.name = name;
        this.namePrefix = namePrefix;
        this.callback = callback;
        this.executor = analyticsExecutor;
    }

    @Override
    public final void execute() {
        AnalyticsService service = this.executor.service;
        // The executor's service must be set by the time the task executes.
        Preconditions.checkNotNull(service);
        service.getConditionalUserProperties(this.name, this.namePrefix, this.callback);
    }

    @Override
    public final void onFailure() {
        // Null tells the callback that no properties could be read.
        this.callback.onResult(null);
    }
}
