/*
 * Measures how long the user has been engaged and records it as an "_e" analytics event. Callers
 * pass now on the SystemClock.elapsedRealtime clock, the one the constructor uses to start both
 * timestamps. recordEngagement sends an event once at least 1000 ms have passed since the last
 * one, or whenever includeCurrent is set. It then re-arms the reporter task with the configured
 * engagement interval.
 */
package talnolor;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementTimer {

    public final AnalyticsService analytics;
    public final EngagementTimeoutTask reporter;
    public long lastEventTime;
    public long lastEngagementTime;

    public EngagementTimer(AnalyticsService analytics) {
        this.analytics = analytics;
        this.reporter = new EngagementTimeoutTask(this, (AppContext) analytics.app);

        long initTime = SystemClock.elapsedRealtime();
        lastEventTime = initTime;
        lastEngagementTime = initTime;
    }

    public final boolean recordEngagement(boolean includeCurrent, boolean isAutomatic, long now) {
        AnalyticsService analytics = this.analytics;
        analytics.checkOnWorkerThread();
        analytics.checkInitialized();
        AppContext appContext = (AppContext) analytics.app;
        // When the app context is enabled, the wall-clock time of this engagement is persisted
        // whether or not an event is sent.
        if (appContext.isEnabled()) {
            PersistedValues storage = analytics.getStorage();
            long currentTimeMillis = System.currentTimeMillis();
            storage.lastEngagementTimestamp.set(currentTimeMillis);
        }
        long timeToSend = now - lastEventTime;
        // Example: lastEventTime 5000 and now 5600 give 600 ms, so no event is sent unless
        // includeCurrent is true. A now of 6200 gives 1200 ms and sends.
        if (includeCurrent || timeToSend >= 1000) {
            // For a non-automatic call, the reported time is measured from lastEngagementTime
            // instead, which then moves to now. Automatic calls leave it unchanged.
            if (!isAutomatic) {
                timeToSend = now - lastEngagementTime;
                lastEngagementTime = now;
            }
            MeasurementLog logger = analytics.getLog();
            Long boxedInterval = timeToSend;
            logger.verbose.logValue(boxedInterval, "Recording user engagement, ms");
            Bundle engagementParams = new Bundle();
            engagementParams.putLong("_et", timeToSend);
            boolean includeScreen = !appContext.config.isManualScreenReporting();
            MeasurementUtils.addScreenInfo(analytics.getScreenService().getCurrentScreen(includeScreen), engagementParams, true);
            analytics.getEventLogger().logEvent("auto", "_e", engagementParams);
            // The event timestamp and the reporter delay are reset only when an event was sent.
            lastEventTime = now;
            DelayedTask scheduler = reporter;
            scheduler.cancel();
            scheduler.schedule(MeasurementFlags.engagementInterval.get(null).longValue());
            return true;
        }
        MeasurementLog logger2 = analytics.getLog();
        Long boxedInterval2 = timeToSend;
        logger2.verbose.logValue(boxedInterval2, "Screen exposed for less than 1000 ms. Event not sent. time");
        return false;
    }
}
