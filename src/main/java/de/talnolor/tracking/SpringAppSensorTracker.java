/*
 * Reports app lifecycle to a SensorTracker as maps with the key "ac": start creates the sensor and
 * sends spring.STARTED, stop sends spring.CLOSED, and trackEvent maps the foreground and
 * background event names to spring.FOREGROUND and spring.BACKGROUND.
 */
package de.talnolor.tracking;

import android.content.Context;

import de.appsensor.tracking.SensorTracker;
import de.talnolor.tracking.event.UsageEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * UsageTracker that uses the Spring app sensor for tracking and usage analysis.
 */
class SpringAppSensorTracker implements UsageTracker {
	private final Context context;
	private final String appId;
	private final String token;
	private SensorTracker sensor;

	/**
	 * Creates the tracker.
	 * @param context Application's context.
	 */
	SpringAppSensorTracker(Context context, String appId, String token) {
		this.context = context;
		this.appId = appId;
		this.token = token;
	}

	@Override
	public void start(UsageEvent event) {
		// The sensor field is first set here, so start must run before stop or trackEvent.
		sensor = new SensorTracker(appId, token, context);
		Map<String, Object> atts = new HashMap<>();
		atts.put("ac", "spring.STARTED");
		sensor.track(atts);
	}

	@Override
	public void stop() {
		Map<String, Object> atts = new HashMap<>();
		atts.put("ac", "spring.CLOSED");
		sensor.track(atts);
	}

	@Override
	public void trackAction(UsageEvent event) {
		
	}

	@Override
	public void trackEvent(UsageEvent event) {
		Map<String, Object> atts = new HashMap<>();
		// A switch on a String calls equals on the value, so a null event name throws
		// NullPointerException.
		switch (event.getName()) {
			case "app-brought-to-front":
				atts.put("ac", "spring.FOREGROUND");
				break;
			case "app-sent-to-background":
				atts.put("ac", "spring.BACKGROUND");
				break;
		}
		sensor.track(atts);
	}
}
