/*
 * Holds a process-wide list of tracking sinks and fans each tracking call out to all of them.
 * tryEnableTracking builds the list once from parallel resource arrays of tracker types and
 * mapping file names, pairing each tracker with a mapping loaded through ConfigHelper. The track
 * methods wrap their arguments in a call object and hand it to forEachTracker, which starts
 * sessions on first use. disableTracking ends every session and clears the list so it can be built
 * anew; while the list is null, tracking calls do nothing.
 */
package de.talnolor.tracking;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import de.talnolor.app.AppPreferences;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.utils.userid.UserIdHelper;

import talnolor.CategoryEventCall;
import talnolor.ConfigHelper;
import talnolor.DelegatingTracker;
import talnolor.EventTrackCall;
import talnolor.ExternalEventCall;
import talnolor.ExternalScreenCall;
import talnolor.ScreenTrackCall;
import talnolor.TrackerConfig;
import talnolor.TrackingService;
import talnolor.TrackingSink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Webbug dispatches tracking calls to all trackers configured in the app resources.
 */
public class Webbug {

    /**
     * Key and value are stored as given, without null checks, and toParamMap copies them into a
     * map.
     */
    public static final class ParamPair {
        public final String key;
        public final String value;

        public ParamPair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    // The trip planner's inline review: its positive and its negative answer.
    public static final String EVENT_SMARTRATINGS_FEEDBACK = "smartratings-feedback";
    public static final String EVENT_SMARTRATINGS_ANSWER = "smartratings-answer";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_EDIT = 2;
    public static final int ACTION_DELETE = 4;

    /**
     * Raw list of TrackingSink objects. Null means tracking is off or not yet set up: every
     * tracking call then does nothing, and tryEnableTracking may build the list.
     */
    public static ArrayList trackers;

    /**
     * Whether sessions have been started on the current list. disableTracking resets it.
     */
    public static boolean trackingActive = false;

    /**
     * A null array gives an empty map, and null entries are skipped. With duplicate keys the later
     * pair wins, so ("a","1"),("a","2") maps a to "2".
     */
    public static HashMap toParamMap(ParamPair... pairs) {
        HashMap params = new HashMap();
        if(pairs != null) {
            for (ParamPair p : pairs) {
                if(p != null) {
                    params.put(p.key, p.value);
                }
            }
        }
        return params;
    }

    /**
     * On the first call after enabling, each tracker gets startSession just before it receives the
     * call. The flag is set only after the loop, so every tracker in the list is started in that
     * same pass.
     */
    public static void forEachTracker(Consumer<TrackingSink> c) {
        if(trackers != null) {
            for(TrackingSink tracker : (ArrayList<TrackingSink>) trackers) {
                if (!trackingActive) {
                    tracker.startSession();
                }
                c.accept(tracker);
            }
            trackingActive = true;
        }
    }

    /**
     * Ends every session before dropping the list. It also clears the flag, so a newly built list
     * gets fresh startSession calls.
     */
    public static synchronized void disableTracking() {
        if(trackers != null) {
            for(TrackingSink t : (ArrayList<TrackingSink>) trackers) {
                t.endSession();
            }
            trackers = null;
            trackingActive = false;
        }
    }

    /**
     * The track methods and disableTracking are synchronized on the class, so their use of the
     * shared list and flag does not interleave.
     */
    public static synchronized void trackEvent(String event, ParamPair... params) {
        forEachTracker(new EventTrackCall(event, params));
    }

    public static synchronized void trackEvent(String category, String action, ParamPair... params) {
        forEachTracker(new CategoryEventCall(category, action, params));
    }

    public static synchronized void trackScreen(Activity activity, String screen, ParamPair... params) {
        forEachTracker(new ScreenTrackCall(activity, screen, params));
    }

    public static synchronized void trackExternalEvent(String category, String action, Map<String, String> params) {
        forEachTracker(new ExternalEventCall(category, action, params));
    }

    public static synchronized void trackExternalScreen(Activity activity, String screen, String category, Map<String, String> params) {
        forEachTracker(new ExternalScreenCall(activity, screen, category, params));
    }

    /**
     * Does nothing when the preference disables tracking or a list already exists. Entry i of the
     * first array names a tracker type, and entry i of the second names the xml resource holding
     * its mapping.
     */
    public static void tryEnableTracking(Context context) {
        if(AppPreferences.getInstance().isTrackingEnabled() && trackers == null) {
            int extTrackerCnt = 0,
                httpTrackerCnt = 0,
                firebaseTrackerCnt = 0,
                piwikTrackerCnt = 0;

            // One map is shared by every loadMapping call in this pass.
            ArrayList newTrackers = new ArrayList();
            HashMap mainConfigVariables = new HashMap();

            final String[] CONFIGURED_TRACKERS = context.getResources().getStringArray(R.array.haf_configured_trackers);
            final String[] TRACKING_MAPPING = context.getResources().getStringArray(R.array.haf_tracking_mapping);

            // On a length mismatch no tracker is built, yet the empty list is still stored below.
            // Later calls therefore do not retry until disableTracking clears it.
            if(CONFIGURED_TRACKERS.length != TRACKING_MAPPING.length) {
                Log.e("TRACKING", "Mismatch: No. of configured trackers != no. of mapping configs! " +
                        "No trackers initialized!");
            } else for(int i = 0; i < CONFIGURED_TRACKERS.length; i++) {
                String type = CONFIGURED_TRACKERS[i];
                String trackingMapping = TRACKING_MAPPING[i];

                int mappingResourceId = 0;

                // Entries with an empty mapping name, or a name that resolves to no xml resource
                // (id 0), are logged and skipped.
                if(trackingMapping != null && !"".equals(trackingMapping)) {
                    mappingResourceId = context.getResources().getIdentifier(
                            trackingMapping,
                            "xml", context.getPackageName());
                } else {
                    Log.e("TRACKING", "No mapping file specified for tracker "+type+"["+i+"]");
                    continue;
                }

                if (mappingResourceId == 0) {
                    Log.e("TRACKING",
                            ("No such mapping file: " + trackingMapping +
                                    ".xml for tracker: " + type + "[" + i + "]")
                    );
                    continue;
                }

                // Only for the first entry, and only if its mapping resolved, a DebugTracker is
                // added ahead of it with the same mapping.
                if(i == 0) {
                    newTrackers.add(new TrackerConfig(new DebugTracker(context), ConfigHelper.loadMapping(mainConfigVariables, context, mappingResourceId)));
                }

                switch (type) {
                    case "external":
                        // Only the first external entry is added. Later ones just log, but the
                        // counter still counts them.
                        if(extTrackerCnt < 1) {
                            newTrackers.add(new TrackerConfig(ExternalUsageTracker.getInstance(), ConfigHelper.loadMapping(mainConfigVariables, context, mappingResourceId)));
                        } else Log.e("TRACKING","Only one ExternalTracker instance allowed");
                        extTrackerCnt++;
                        break;
                    case "http":
                        try {
                            // The n-th http entry uses the n-th URL. For example, two http entries
                            // with one URL make the second hit the array bound, which is logged
                            // and skipped while the counter still advances.
                            String url = context.getResources().getStringArray(R.array.haf_http_tracker_urls)[httpTrackerCnt];
                            newTrackers.add(new TrackerConfig(new HttpUsageTracker(context, url), ConfigHelper.loadMapping(mainConfigVariables, context, mappingResourceId)));
                        } catch (ArrayIndexOutOfBoundsException e) {
                            Log.e("TRACKING","No URL specified for http Tracker ["+httpTrackerCnt+"]",e);
                        }
                        httpTrackerCnt++;
                        break;
                    case "firebase":
                        if(firebaseTrackerCnt < 1) {
                            try {
                                // Built through its Context constructor and wrapped in a
                                // DelegatingTracker that carries the mapping. Any failure is
                                // logged, and no firebase tracker is added.
                                Class<? extends TrackingService> usageTrackerClass = FirebaseTracker.class.asSubclass(TrackingService.class);
                                TrackingService tracker = usageTrackerClass.getConstructor(Context.class).newInstance(context);
                                DelegatingTracker dt = new DelegatingTracker(ConfigHelper.loadMapping(mainConfigVariables, context, mappingResourceId));
                                dt.delegate = tracker;
                                newTrackers.add(dt);
                            } catch (Exception e) {
                                Log.e("TRACKING","No valid tracking library for Firebase Analytics",e);
                            }
                        } else Log.e("TRACKING","Only one FirebaseTracker instance allowed");
                        firebaseTrackerCnt++;
                        break;
                    case "piwik":
                        // URL and site id come from parallel arrays indexed by the count of
                        // entries of this type. The finally block advances that count even when
                        // creation fails.
                        try {
                            String url = context.getResources().getStringArray(R.array.haf_piwik_urls)[piwikTrackerCnt];
                            int id = context.getResources().getIntArray(R.array.haf_piwik_ids)[piwikTrackerCnt];
                            boolean useUUID = MainConfig.config.getBoolean("TRACKING_PIWIK_USE_UNIQUE_DEVICE_ID", false);
                            String uuid = null;
                            // The installation-specific id is passed only when the main config
                            // flag is true; otherwise the constructor gets null.
                            if(useUUID) {
                                uuid = UserIdHelper.getInstallationSpecificUUID();
                            }
                            // The class is looked up by name, so if it cannot be loaded, the
                            // general catch logs this and setup goes on without it.
                            Class<? extends UsageTracker> usageTrackerClass =
                                    Class.forName("de.talnolor.tracking.PiwikUsageTracker")
                                        .asSubclass(UsageTracker.class);
                            UsageTracker tracker = usageTrackerClass.getConstructor(
                                    Context.class, String.class, int.class, String.class)
                                    .newInstance(context, url, id, uuid);
                            newTrackers.add(new TrackerConfig(tracker, ConfigHelper.loadMapping(mainConfigVariables, context, mappingResourceId)));
                        } catch (ArrayIndexOutOfBoundsException e) {
                            Log.e("TRACKING","No URL or Site ID specified for Piwik Tracker ["+piwikTrackerCnt+"]",e);
                        } catch (Exception e) {
                            Log.e("TRACKING","No valid tracking library for Piwik",e);
                        } finally {
                            piwikTrackerCnt++;
                        }
                        break;
                    case "simple":
                        newTrackers.add(new TrackerConfig(new SimpleUsageTracker(), ConfigHelper.loadMapping(mainConfigVariables, context, mappingResourceId)));
                        break;
                    default:
                        Log.e("TRACKING","Unknown tracker type: "+type);
                }
            }

            trackers = newTrackers;

            // Deletes the shared preferences file named by the first entry of
            // ConfigHelper.preferenceNames once all mappings have been loaded.
            context.deleteSharedPreferences(ConfigHelper.preferenceNames[0]);
        }
    }
}
