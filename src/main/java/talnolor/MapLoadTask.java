/*
 * Applies a captured screen-state change to a ScreenStateTracker when run. It sets the current
 * state and loads flags, then applies the state with the captured timestamp and notifies the
 * tracker of the move from the previous state.
 */
package talnolor;

public final class MapLoadTask implements Runnable {
    public final ScreenState state;
    public final long elapsedTime;
    public final long timestamp;
    public final boolean changed;
    public final ScreenState previousState;
    public final ScreenStateTracker tracker;

    public MapLoadTask(ScreenStateTracker tracker, ScreenState state, long elapsedTime, long timestamp, boolean changed, ScreenState previousState) {
        this.state = state;
        this.elapsedTime = elapsedTime;
        this.timestamp = timestamp;
        this.changed = changed;
        this.previousState = previousState;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        ScreenState state = this.state;
        ScreenStateTracker tracker = this.tracker;
        tracker.setCurrentState(state);
        // Flags are loaded before the SCREEN_TRACKING config check below reads them.
        FlagLoader.load();
        // When screen tracking is off, updateActivity gets false and the captured elapsed time
        // before the state is applied.
        if (!((Entry) tracker.host).config.isEnabled(null, ConfigFlags.SCREEN_TRACKING)) {
            tracker.updateActivity(false, this.elapsedTime);
        }
        long timestamp = this.timestamp;
        // The fixed true and the captured changed flag go to applyState, and notifyStateChange
        // runs only after the state has been applied.
        ScreenStateTracker.applyState(this.tracker, state, timestamp, true, changed);
        ScreenStateTracker.notifyStateChange(tracker, state, this.previousState);
    }
}
