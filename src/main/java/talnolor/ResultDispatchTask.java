/*
 * Runnable that prepares a measurement session from the service's host context, builds an update
 * request with false, and enqueues a GetConditionalPropertiesTask for the given key and tag. The
 * lookup itself happens later through the runner's queue, so its result arrives in the shared
 * AtomicReference, not as anything returned from run().
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultDispatchTask implements Runnable {
    public final String key;
    public final MeasurementScope service;
    public final AtomicReference resultRef;
    public final String tag;

    public ResultDispatchTask(MeasurementScope service, AtomicReference resultRef, String key, String tag) {
        this.resultRef = resultRef;
        this.key = key;
        this.tag = tag;
        this.service = service;
    }

    @Override
    public final void run() {
        String key = this.key;
        String tag = this.tag;
        TaskRunner runner = AnalyticsUtils.prepareSession((AppContext) this.service.host);
        UpdateRequest updateRequest = runner.buildRequest(false);
        runner.enqueue(new GetConditionalPropertiesTask(runner, this.resultRef, key, tag, updateRequest));
    }
}
