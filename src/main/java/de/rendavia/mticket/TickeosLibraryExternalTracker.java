package de.rendavia.mticket;

import android.app.Activity;

import java.util.Map;

/**
 * The host app's tracking, told about the screens and events of the library for a backend.
 */
public interface TickeosLibraryExternalTracker {

    void trackScreen(Activity activity, String screen, String category, Map<String, String> params);

    void trackEvent(String category, String action, Map<String, String> params);
}
