/*
 * Turns tracking calls into TrackingEntry objects and hands them to the subclass hooks. Each call
 * looks up a definition in config by category ("event", "external-event" or "screen") and key, and
 * builds an entry from it. Screen and external-event calls that carry an Activity send the entry
 * to dispatchWithActivity, and the others send it to dispatch. When no definition is found the
 * call is dropped, and a warning is logged only in debug builds. Every public method is final, so
 * subclasses supply only the four abstract hooks.
 */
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
    public final void trackEvent(String prefix, String name, Map<String, String> map) {
        // Uses the same "external-event" lookup as trackExternalEvent but dispatches without an
        // Activity.
        XmlNode definition = this.config.find("external-event", prefix);
        if (definition != null) {
            dispatch(TrackingEntry.createFrom(definition, name, map));
        } else if (AppUtils.isDebug()) {
            // String.valueOf turns a null prefix into "null"; passing null straight to concat
            // would throw.
            Log.w("TRACKING", "No such prefix defined: ".concat(String.valueOf(prefix)));
        }
    }

    @Override
    public final void trackEventByKey(String event, HashMap<String, String> hashMap) {
        TrackingConfig trackingConfig = this.config;
        XmlNode definition = trackingConfig.find("event", event);
        if (definition != null) {
            dispatch(TrackingEntry.createFrom(definition, hashMap));
            return;
        }

        // A key with no definition is still sent when it starts with internal-info, internal-warn
        // or internal-error and that category is enabled; for example "internal-warn-sync" goes
        // out only if isEnabled("internal-warn") returns true, and a null key stays disabled.
        boolean enabled = false;
        if (event != null) {
            if (event.startsWith("internal-info")) {
                enabled = trackingConfig.isEnabled("internal-info");
            } else if (event.startsWith("internal-warn")) {
                enabled = trackingConfig.isEnabled("internal-warn");
            } else if (event.startsWith("internal-error")) {
                enabled = trackingConfig.isEnabled("internal-error");
            }
        }
        if (enabled) {
            // The entry is built from the bare key, since no definition exists for it.
            dispatch(TrackingEntry.createFrom(event, hashMap));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No event defined with key: ".concat(String.valueOf(event)));
        }
    }

    @Override
    public final void trackExternalEvent(Activity activity, String prefix, String name, Map<String, String> map) {
        TrackingConfig trackingConfig = this.config;
        XmlNode definition = trackingConfig.find("external-event", prefix);
        if (definition != null) {
            dispatchWithActivity(activity, TrackingEntry.createFrom(definition, name, map));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No such prefix defined: ".concat(String.valueOf(prefix)));
        }
    }

    @Override
    public final void trackWildcardEvent(String event, String wildcard, HashMap<String, String> hashMap) {
        TrackingConfig trackingConfig = this.config;
        XmlNode definition = trackingConfig.find("event", event);
        if (definition != null) {
            // Unlike trackEventByKey, a missing definition has no internal-category fallback here.
            dispatch(TrackingEntry.createFromWildcard(definition, wildcard, hashMap));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No event defined with wildcard key: ".concat(String.valueOf(event)));
        }
    }

    @Override
    public final void endSession() {
        stopSession();
    }

    @Override
    public final void trackScreen(Activity activity, String screen, HashMap<String, String> hashMap) {
        TrackingConfig trackingConfig = this.config;
        XmlNode definition = trackingConfig.find("screen", screen);
        if (definition != null) {
            dispatchWithActivity(activity, TrackingEntry.createFrom(definition, hashMap));
        } else if (AppUtils.isDebug()) {
            Log.w("TRACKING", "No screen defined with key: ".concat(String.valueOf(screen)));
        }
    }
}
