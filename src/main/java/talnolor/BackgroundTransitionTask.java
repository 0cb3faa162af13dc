/*
 * Moves a session tracker into the background state. It logs the move, sets the stored background
 * flag and the tracker's inBackground field, then settles the engagement timer using the owner's
 * elapsed time. When the SEND_ON_BACKGROUND flag is on in both the tracker's config and the
 * service client's config, it builds an update request and runs or queues it on a prepared
 * measurement manager. Every value comes from the BackgroundOwner in owner, which must be set
 * before run is called.
 */
package talnolor;

public final class BackgroundTransitionTask implements Runnable {
    public BackgroundOwner owner;

    @Override
    public final void run() {
        BackgroundOwner owner = this.owner;
        AppStateHolder appState = owner.lifecycle;
        appState.tracker.checkOnWorkerThread();
        SessionTracker component = appState.tracker;
        component.getLog().debug.log("Application going to the background");
        component.getStorage().backgroundFlag.set(true);

        component.checkOnWorkerThread();
        component.inBackground = true;
        AppContext context = (AppContext) component.scope;
        if (!context.config.isDisabled()) {
            boolean isPush = context.config.getFlag(null, FeatureFlags.RECORD_BEFORE_CANCEL);
            long timeInQueue = owner.elapsed;
            EngagementTimer engagement = component.engagementTimer;
            // RECORD_BEFORE_CANCEL decides only the order of the two steps: record the elapsed
            // time and then cancel the timer, or cancel first and then record.
            if (isPush) {
                engagement.record(false, false, timeInQueue);
                engagement.timer.cancel();
            } else {
                engagement.timer.cancel();
                engagement.record(false, false, timeInQueue);
            }
        }

        EventLog log = component.getLog();
        Long backgroundedAt = owner.backgroundedAt;
        log.verbose.logValue(backgroundedAt, "Application backgrounded at: timestamp_millis");

        MeasurementConfig config = context.config;
        FeatureFlag<Boolean> sendFlag = FeatureFlags.SEND_ON_BACKGROUND;
        if (config.getFlag(null, sendFlag)) {
            ServiceClient client = component.getServiceClient();
            client.checkOnWorkerThread();
            client.checkInitialized();
            AppContext clientContext = (AppContext) client.scope;
            if (clientContext.config.getFlag(null, sendFlag)) {
                MeasurementManager manager = AnalyticsUtils.prepareSession(clientContext);
                boolean remote = manager.usesRemoteService();
                // The request is sent only when the manager is local, or when it is remote and its
                // service version is at least 242600.
                if (!remote || manager.getEnvironment().getServiceVersion() >= 242600) {
                    MeasurementManager sessionManager = AnalyticsUtils.prepareSession(clientContext);
                    UpdateRequest request = sessionManager.buildRequest(true);
                    sessionManager.runOrQueue(new SendUpdateTask(sessionManager, request));
                }
            }
        }

    }
}
