/*
 * Tries to fetch a deferred deep link for the analytics manager, giving up after a bounded number
 * of attempts.
 */
package talnolor;

public final class DeferredDeepLinkRunnable implements Runnable {
    public AnalyticsManager this$0;

    @Override
    public final void run() {
        AnalyticsManager manager = this.this$0;
        manager.ensureInitialized();
        if (manager.getPreferences().deepLinkRetrieved.get()) {
            manager.getLogger().debugLog.log("Deferred Deep Link already retrieved. Not fetching again.");
            return;
        }
        long retryCount = manager.getPreferences().deepLinkRetryCount.get();
        // The stored counter is bumped before the limit check, so the run that gives up is counted
        // too.
        manager.getPreferences().deepLinkRetryCount.set(1L + retryCount);
        // Runs that read stored counts 0 through 4 schedule a fetch. The sixth run reads 5, marks
        // the link as retrieved and ends the retries, so later runs return at the first check.
        if (retryCount >= 5L) {
            manager.getLogger().errorLog.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
            manager.getPreferences().deepLinkRetrieved.set(true);
        } else {
            if (manager.deepLinkFetcher == null) {
                manager.deepLinkFetcher = new DeepLinkFetcher(manager, (AppContext) manager.owner);
            }
            manager.deepLinkFetcher.schedule(0L);
        }
    }
}
