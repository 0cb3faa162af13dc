/*
 * Runnable that hands one fixed Location to the callbacks' onLocationPicked function when run,
 * which lets the pick be posted to a queue or thread rather than made inline.
 */
package talnolor;

public final class DispatchTask implements Runnable {
    public final StationSearchCallbacks callbacks;
    public final Location location;

    public DispatchTask(StationSearchCallbacks stationSearchCallbacks, Location location5) {
        this.callbacks = stationSearchCallbacks;
        this.location = location5;
    }

    @Override
    public final void run() {
        this.callbacks.onLocationPicked.invoke(this.location);
    }
}
