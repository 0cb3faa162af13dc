/*
 * Runnable that records an event under trackingName in the controller's event store, either as the
 * name alone or as the name with the extras bundle. presenter, extras and trackingName have no
 * defaults and are read without null checks, so they must be set before run.
 */
package talnolor;

import android.os.Bundle;

public final class DeferredSendTask implements Runnable {
    public UpdateOwner presenter;
    public Bundle extras;
    public String trackingName;

    @Override
    public final void run() {
        UpdateController updateController = this.presenter.controller;
        boolean v = updateController.getConfig().isEnabled(null, FeatureFlags.COMPACT_EMPTY_EXTRAS);
        boolean v2 = updateController.getConfig().isEnabled(null, FeatureFlags.COMPACT_EMPTY_EXTRAS_ROLLOUT);
        Bundle bundle = this.extras;
        // Only the name is stored when the bundle is empty and both compact-extras flags are on.
        // If either flag is off, even an empty bundle goes through storeExtras.
        if (bundle.isEmpty() && v && v2) {
            EventStore eventStore = updateController.eventStore;
            UpdateController.checkInitialized(eventStore);
            eventStore.storeName(this.trackingName);
        } else {
            EventStore eventStore = updateController.eventStore;
            UpdateController.checkInitialized(eventStore);
            eventStore.storeExtras(bundle, this.trackingName);
        }
    }
}
