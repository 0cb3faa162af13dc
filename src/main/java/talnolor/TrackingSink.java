package talnolor;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One configured tracker as Webbug drives it: screens and events by the app's keys, which the
 * tracker's mapping turns into its own entries.
 */
public interface TrackingSink {
    void startSession();

    void endSession();

    void flush();

    void trackScreen(Activity activity, String screen, HashMap<String, String> params);

    void trackEventByKey(String event, HashMap<String, String> params);

    void trackWildcardEvent(String event, String wildcard, HashMap<String, String> params);

    void trackEvent(String prefix, String name, Map<String, String> params);

    void trackExternalEvent(Activity activity, String prefix, String name, Map<String, String> params);
}
