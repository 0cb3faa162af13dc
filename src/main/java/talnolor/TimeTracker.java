/*
 * Tracks elapsed time for a session from TimerCallback events, using a TimerGate and a threshold
 * checked through AvailabilityUtils.isAvailable. onStart starts the gate and records the start
 * value when the session is active. onTick folds each delta into pending and moves it into elapsed
 * only while the gate is open. onCancel and onStop stop the gate when it is available. The session
 * is fetched again from the TimerSession on each start and tick.
 */
package talnolor;

public final class TimeTracker implements TimerCallback {
    public final TimerGate gate;
    public final TimerSession stateProvider;
    public final long threshold;
    /**
     * elapsed holds the last committed value, and pending holds deltas not yet committed because
     * the gate was closed.
     */
    public long elapsed = 0;
    public long pending = 0;

    public TimeTracker(TimerSession sessionProvider, TimerGate gate, long minimumElapsed) {
        this.stateProvider = sessionProvider;
        this.gate = gate;
        this.threshold = minimumElapsed;
    }

    @Override
    public final void onStart(long startTime) {
        Session session = (Session) this.stateProvider.invoke();
        // A null session skips starting the gate but still reaches the availability check and may
        // reset pending; an inactive session returns before that check.
        if (session != null) {
            if (session.isActive()) {
                this.gate.start();
                this.elapsed = startTime;
            } else {
                return;
            }
        }
        if (!AvailabilityUtils.isAvailable(this.gate, this.threshold)) {
            return;
        }
        this.pending = 0L;
    }

    /**
     * Pausing and resuming are no-ops, so they neither stop the gate nor clear pending.
     */
    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onTick(long delta) {
        Session session = (Session) this.stateProvider.invoke();
        // Unlike onStart, a null session here changes nothing.
        if (session != null) {
            if (!session.isActive()) {
                return;
            }
            TimerGate timerGate = this.gate;
            if (!AvailabilityUtils.isAvailable(timerGate, this.threshold)) {
                return;
            }
            this.pending = t99.h(this.pending, delta);
            long newElapsed = t99.h(this.elapsed, this.pending);
            // While the gate is closed, pending keeps growing across ticks and is committed in one
            // step on the first tick when the gate is open.
            if (timerGate.isOpen()) {
                this.elapsed = newElapsed;
                this.pending = 0L;
            }
        }
    }

    /**
     * onCancel and onStop behave identically: each stops the gate only if it is available for the
     * threshold.
     */
    @Override
    public final void onCancel() {
        long threshold = this.threshold;
        TimerGate timerGate = this.gate;
        if (!AvailabilityUtils.isAvailable(timerGate, threshold)) {
            return;
        }
        timerGate.stop();
    }

    @Override
    public final void onStop() {
        long threshold = this.threshold;
        TimerGate timerGate = this.gate;
        if (!AvailabilityUtils.isAvailable(timerGate, threshold)) {
            return;
        }
        timerGate.stop();
    }
}
