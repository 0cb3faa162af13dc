/*
 * Forwards tracking calls to Firebase Analytics. startSession gets the analytics instance and
 * turns collection on, trackActivity reports a screen, trackEvent logs an event, and endSession
 * turns collection off again. The analytics field is assigned only in startSession, so that call
 * has to come before the others. Dashes in names and values become underscores before they reach
 * Firebase.
 */
package de.talnolor.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.talnolor.tracking.data.TrackingEntry;
import de.talnolor.tracking.data.TrackingParam;

import talnolor.TrackingService;

class FirebaseTracker implements TrackingService {

    public final Context context;
    public FirebaseAnalytics analytics;

    public FirebaseTracker(Context context) {
        this.context = context;
    }

    @Override public final void startSession() {
        this.analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(true);
    }

    /**
     * A null activity is skipped. Only the first parameter's value joins the name. For example,
     * name "trip-detail" with first value "map" becomes "trip-detail-map", then "trip_detail_map",
     * which is passed as both screen name and class name.
     */
    @Override public final void trackActivity(Activity act, TrackingEntry entry) {
        if(act != null) {
            String name = entry.getName();

            if(entry.getParams().size() > 0) {
                TrackingParam param = entry.getParams().get(0);
                name = name + "-" + param.getValue();
            }

            name = name.replace("-", "_");
            analytics.setCurrentScreen(act, name, name);
        }
    }

    @Override public final void endSession() {
        analytics.setAnalyticsCollectionEnabled(false);
    }

    @Override public final void trackEvent(TrackingEntry entry) {
        Bundle params = new Bundle();
        for(TrackingParam p : entry.getParams()) {
            params.putString(p.getName().replace("-", "_"), p.getValue().replace("-", "_"));
        }
        analytics.logEvent(entry.getName().replace("-", "_"), params);
    }
}
