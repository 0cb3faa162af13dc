package talnolor;

import android.app.Activity;
import android.util.Log;

import de.talnolor.tracking.data.TrackingEntry;
import de.talnolor.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTracker implements TrackingSink {
    public final TrackingConfig config;

    public AbstractTracker(TrackingConfig trackingConfig) {
        this.config = trackingConfig;
    }

    public abstract void dispatch(TrackingEntry trackingEntry);

    public abstract void dispatchWithActivity(Activity activity, TrackingEntry trackingEntry);

    public abstract void sendPending();

    public abstract void stopSession();

    @Override
    public final void flush() {
        sendPending();
    }

    @Override
    public final void trackEvent(String str, String str2, Map<String, String> map) {
        XmlNode definition = this.config.find("external-event", str);
        if (definition != null) {
            dispatch(TrackingEntry.createFrom(definition, str2, map));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No such prefix defined: ".concat(String.valueOf(str)));
        }
    }

    @Override
    public final void trackEventByKey(String str, HashMap<String, String> hashMap) {
        TrackingConfig trackingConfig = this.config;
        XmlNode definition = trackingConfig.find("event", str);
        if (definition != null) {
            dispatch(TrackingEntry.createFrom(definition, hashMap));
            return;
        }

        boolean enabled = false;
        if (str != null) {
            if (str.startsWith("internal-info")) {
                enabled = trackingConfig.isEnabled("internal-info");
            } else if (str.startsWith("internal-warn")) {
                enabled = trackingConfig.isEnabled("internal-warn");
            } else if (str.startsWith("internal-error")) {
                enabled = trackingConfig.isEnabled("internal-error");
            }
        }
        if (enabled) {
            dispatch(TrackingEntry.createFrom(str, hashMap));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No event defined with key: ".concat(String.valueOf(str)));
        }
    }

    @Override
    public final void trackExternalEvent(Activity activity, String str, String str2, Map<String, String> map) {
        TrackingConfig trackingConfig = this.config;
        XmlNode definition = trackingConfig.find("external-event", str);
        if (definition != null) {
            dispatchWithActivity(activity, TrackingEntry.createFrom(definition, str2, map));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No such prefix defined: ".concat(String.valueOf(str)));
        }
    }

    @Override
    public final void trackWildcardEvent(String str, String str2, HashMap<String, String> hashMap) {
        TrackingConfig trackingConfig = this.config;
        XmlNode definition = trackingConfig.find("event", str);
        if (definition != null) {
            dispatch(TrackingEntry.createFromWildcard(definition, str2, hashMap));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No event defined with wildcard key: ".concat(String.valueOf(str)));
        }
    }

    @Override
    public final void endSession() {
        stopSession();
    }

    @Override
    public final void trackScreen(Activity activity, String str, HashMap<String, String> hashMap) {
        TrackingConfig trackingConfig = this.config;
        XmlNode definition = trackingConfig.find("screen", str);
        if (definition != null) {
            dispatchWithActivity(activity, TrackingEntry.createFrom(definition, hashMap));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No screen defined with key: ".concat(String.valueOf(str)));
        }
    }
}
