/*
 * Background task that asks the runner's connected service proxy for conditional properties of an
 * app id and origin, converts the reply into Bundles, and hands that list to a callback through
 * the runner's dispatcher. The finally block delivers on every path, so the callback is still
 * called when there is no connection or the remote call fails, and then it gets an empty list.
 */
package talnolor;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public final class FetchConditionalPropertiesTask implements Runnable {
    public final AnalyticsCallback listener;
    public final String origin;
    public final TaskRunner service;
    public final UpdateRequest requestInfo;
    public final String appId;

    public FetchConditionalPropertiesTask(TaskRunner taskRunner, String appId, String origin, UpdateRequest updateRequest, AnalyticsCallback analyticsCallback) {
        this.appId = appId;
        this.origin = origin;
        this.requestInfo = updateRequest;
        this.listener = analyticsCallback;
        this.service = taskRunner;
    }

    @Override
    public final void run() {
        String appId = this.appId;
        String origin = this.origin;
        UpdateRequest updateRequest = this.requestInfo;
        AnalyticsCallback analyticsCallback = this.listener;
        TaskRunner taskRunner = this.service;
        // Starts empty so that a skipped or failed fetch still delivers a non-null list.
        ArrayList<Bundle> properties = new ArrayList<>();
        try {
            ServiceProxy proxy = taskRunner.proxy;
            if (proxy == null) {
                taskRunner.getLogger().error.log("Failed to get conditional properties; not connected to service", appId, origin);
                // Returning inside try still runs the finally block, so the empty list is
                // delivered.
                return;
            }
            properties = BundleConverter.toBundleList(proxy.getConditionalProperties(appId, origin, updateRequest));
            // Reached only after the remote call and the conversion succeed.
            taskRunner.markServiceActive();
        } catch (RemoteException e) {
            // The error is logged with the app id, origin and exception before the empty list is
            // delivered.
            taskRunner.getLogger().error.log("Failed to get conditional properties; remote exception", appId, origin, e);
        } finally {
            taskRunner.getDispatcher().deliverConditionalProperties(analyticsCallback, properties);
        }
    }
}
