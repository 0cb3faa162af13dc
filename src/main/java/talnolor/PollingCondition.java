/*
 * Gate around a TimerGate lock. It first asks the supplier for the current session and refuses
 * when that session is detached or the lock is not available within the stored timeout. Otherwise
 * it takes the lock exclusively or shared, and release always unlocks.
 */
package talnolor;

public final class PollingCondition implements BoundsFilter {
    public final TimerGate lock;
    public final long timeout;
    public final TimerSession sessionSupplier;

    /**
     * retryDelay is kept as the timeout for both acquire methods; their own timeout and mode
     * arguments are ignored.
     */
    public PollingCondition(TimerSession ownerSupplier, TimerGate lock, long retryDelay) {
        this.sessionSupplier = ownerSupplier;
        this.lock = lock;
        this.timeout = retryDelay;
    }

    @Override
    public final void release() {
        this.lock.unlock();
    }

    @Override
    public final boolean tryAcquire(long timeout, SelectionMode timeUnit) {
        Session session = (Session) this.sessionSupplier.invoke();
        // With no session, exclusive acquisition reports success without locking, while shared
        // acquisition below reports failure.
        if (session != null) {
            if (!session.isAttached()) {
                return false;
            }
            if (!RangeChecks.isAvailable(this.lock, this.timeout)) {
                return false;
            }
            this.lock.lock();
        }
        return true;
    }

    @Override
    public final boolean tryAcquireShared(long timeout, SelectionMode timeUnit) {
        Session session = (Session) this.sessionSupplier.invoke();
        if (session != null) {
            if (!session.isAttached()) {
                return false;
            }
            if (!RangeChecks.isAvailable(this.lock, this.timeout)) {
                return false;
            }
            this.lock.lockShared();
            return true;
        }
        return false;
    }
}
