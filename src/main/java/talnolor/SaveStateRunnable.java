/*
 * When run, stores the bundle as the presenter's default parameters, filtering it first unless it
 * is empty. It posts a DefaultParamsTask with a freshly built request when the bundle is non-empty
 * or the default-params feature flag is enabled. Both fields must be set before run.
 */
package talnolor;

import android.os.Bundle;

public final class SaveStateRunnable implements Runnable {
    public Presenter presenter;
    public Bundle bundle;

    @Override
    public final void run() {
        Presenter presenter = this.presenter;
        presenter.getClass();
        Bundle source = this.bundle;
        Bundle bundle;
        // An empty bundle is stored unfiltered.
        if (source.isEmpty()) {
            bundle = source;
        } else {
            bundle = presenter.filterParameters(source);
        }
        presenter.getPreferences().defaultParameters.store(bundle);
        boolean empty = source.isEmpty();
        MeasurementService service = (MeasurementService) presenter.owner;
        // An empty bundle is posted only when the flag is enabled.
        if (!empty || service.config.isEnabled(null, FeatureFlags.DEFAULT_PARAMS_FLAG)) {
            MeasurementManager runner = MeasurementUtilsKt.getRunner(service);
            UpdateRequest request = runner.buildRequest(false);
            runner.post(new DefaultParamsTask(runner, request, bundle));
        }
    }
}
