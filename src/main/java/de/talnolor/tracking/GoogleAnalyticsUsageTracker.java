/*
 * Reports usage to Google Analytics. start creates a Tracker for the configured tracking id, stop
 * drops it, and both trackAction and trackEvent go through sendAction, which sends a map built
 * from the event name. Events that arrive before start or after stop are ignored.
 */
package de.talnolor.tracking;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.h;

import java.util.Map;

import de.talnolor.tracking.event.UsageEvent;

/**
 * UsageTracker that uses Google Analytics for tracking and usage analysis.
 */
class GoogleAnalyticsUsageTracker implements UsageTracker {
	private Context context;
	private String trackingId;
	private Tracker tracker;

	/**
	 * Creates the tracker.
	 * @param context Application's context.
	 * @param trackingId The Google Analytics accound ID.
	 */
	public GoogleAnalyticsUsageTracker(Context context, String trackingId) {
		this.context = context;
		this.trackingId = trackingId;
	}

	@Override
	public synchronized void start(UsageEvent event) {
		GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);

		googleAnalytics.a(30);
		// Each start replaces any tracker created by an earlier start.
		tracker = googleAnalytics.newTracker(trackingId);
	
		tracker.a(true);
		tracker.b(true);
	}

	@Override
	public synchronized void stop() {
		tracker = null;
	}

	@Override
	public void trackAction(UsageEvent event) {
		sendAction(event);
	}

	@Override
	public void trackEvent(UsageEvent event) {
		sendAction(event);
	}

	private void sendAction(UsageEvent event) {
		String action = event.getName();

		// The field is read once into a local so the null check and the send use the same object,
		// even if the synchronized stop clears the field meanwhile, since this method is not
		// synchronized.
		Tracker current = tracker;
		if (!action.equals("") && current != null) {
			h builder = new h("action", action);
			Map<String, String> params = builder.a();

			current.send(params);
		}
	}
}
