/*
 * Adapts back callbacks into a request for the current screen class. On a back press it asks the
 * executor's measurement service to report to the stored callback; on cancel it reports null.
 */
package talnolor;

public final class BackCallbackAdapter extends AnalyticsExecutor.Task {
    public final AnalyticsExecutor executor;
    public final ResultCallback screen;

    public BackCallbackAdapter(AnalyticsExecutor analyticsExecutor, ResultCallback resultCallback) {
        analyticsExecutor.super(true);
        this.screen = resultCallback;
        this.executor = analyticsExecutor;
    }

    @Override
    public final void onBackPressed() {
        MeasurementService service = this.executor.service;
        Preconditions.checkNotNull(service);
        service.getCurrentScreenClass(this.screen);
    }

    @Override
    public final void onBackCanceled() {
        this.screen.onResult(null);
    }
}
