package talnolor

/**
 * Suspends until cancelled and releases [holder] once the wait ends.
 */
class ScopedSubscriptionCollector(val holder: ScopedStore) : suspend (ValueCollector) -> Nothing {
    /**
     * Never returns normally; the release in finally runs when cancellation ends the wait.
     */
    override suspend fun invoke(collector: ValueCollector): Nothing {
        try {
            Suspensions.awaitCancel()
        } finally {
            holder.release()
        }
    }
}
