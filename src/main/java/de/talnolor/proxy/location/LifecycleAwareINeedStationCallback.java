/*
 * Delivers a selected location to onStationReady on the main thread, immediately if the lifecycle
 * is resumed, otherwise at the next ON_RESUME. onLocationSelected stores the location and mode,
 * raises pendingRequest and posts a check to the UI thread. Whichever of that check or onResume
 * clears the flag first does the delivery, so each selection is handed over at most once.
 */
package de.talnolor.proxy.location;

import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import core.base.location.selection.LocationSelectionListener;
import core.base.util.ThreadUtils;

import de.talnolor.data.Location;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LifecycleAwareINeedStationCallback
    implements LocationSelectionListener, LifecycleObserver
{
    public Location location;
    public Integer requestMode;
    public final AtomicBoolean pendingRequest = new AtomicBoolean(false);
    /**
     * While null, the posted check never delivers and the selection waits for onResume.
     */
    public Lifecycle lifecycle;

    @MainThread
    public abstract void onStationReady(Location location, int requestMode);

    @Override
    public void onLocationSelected(Location location, int requestMode) {
        this.location = location;
        this.requestMode = requestMode;
        // A later selection before delivery overwrites the stored values, so only the latest one
        // is delivered.
        this.pendingRequest.set(true);
        ThreadUtils.runOnUiThread(() -> {
            Lifecycle.State currentState =
                lifecycle != null ? lifecycle.getCurrentState() : null;

            if (currentState == Lifecycle.State.RESUMED
                && pendingRequest.compareAndSet(true, false)) {
                onStationReady(this.location, this.requestMode);
            }
        });

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        if (pendingRequest.compareAndSet(true, false)) {
            onStationReady(location, requestMode != null ? requestMode : 0);
        }
    }
}
