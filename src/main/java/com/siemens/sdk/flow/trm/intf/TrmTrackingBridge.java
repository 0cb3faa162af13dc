/*
 * Each of the four callbacks passes a filter map and an Activity alongside its own fields; the
 * host app implements them and the SDK calls them.
 */
package com.siemens.sdk.flow.trm.intf;

import android.app.Activity;

import java.util.Map;

/**
 * The host app's tracking, handed to the SDK by Trm.setTrackingBridge.
 */
public interface TrmTrackingBridge {

    void trackEvent(String category, String action, String label, Map<String, String> filterMap, Activity activity);

    void trackInteraction(String screenTitle, String action, Map<String, String> filterMap, Activity activity);

    void trackOutlink(String url, Map<String, String> filterMap, Activity activity);

    void trackScreen(String screenName, String screenTitle, Map<String, String> filterMap, Activity activity);
}
