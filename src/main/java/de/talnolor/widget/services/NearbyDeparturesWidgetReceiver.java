/*
 * Handles the home-screen widget lifecycle and the widget's own broadcast actions, keeping
 * per-widget state in the preference store and handing each refresh to
 * NearbyDeparturesWidgetService. Lifecycle callbacks and custom actions all lead into
 * refreshWidgets. These actions are station scrolling, manual and plain refresh, a filter change
 * and opening the station table. refreshWidgets first schedules the refresh alarm, then starts the
 * service with the widget IDs and refresh mode as extras. Per-widget values live under keys built
 * by WidgetKeys.key from the widget ID. onReceive also registers this receiver once for
 * configuration changes.
 */
package de.talnolor.widget.services;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import de.talnolor.data.history.History;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.InterappUtils;
import de.talnolor.widget.nearbydepartures.R;
import de.talnolor.widget.utils.RefreshMode;

import talnolor.ContextCompatHelper;
import talnolor.NearbyWidgetAlarms;
import talnolor.PreferenceStore2;
import talnolor.ProductMask;
import talnolor.StorageUtils;
import talnolor.TripRequestParams;
import talnolor.WidgetKeys;
import talnolor.WidgetStateStore;

public class NearbyDeparturesWidgetReceiver extends AppWidgetProvider {
    //register the receiver only once
    public static boolean receiverRegistered;

    /**
     * Alarms are handled before the service start, so a failed start still leaves the next
     * scheduled refresh in place. forceScheduledRefresh cancels pending alarms before rescheduling
     * them, and it is also sent as the foreground extra.
     */
    public static void refreshWidgets(final Context context, final int[] widgetIDs, final RefreshMode refreshMode, final boolean forceScheduledRefresh) {
        // schedule next refresh
        if (forceScheduledRefresh) {
            NearbyWidgetAlarms.cancelRefresh(context, widgetIDs);
            NearbyWidgetAlarms.scheduleRefresh(context, widgetIDs);
        } else {
            NearbyWidgetAlarms.scheduleRefresh(context, widgetIDs);
        }

        // Any exception from building the intent or starting the service is dropped, so callers
        // never see a failed refresh.
        try {
            Intent i = new Intent(context, NearbyDeparturesWidgetService.class);
            i.putExtra("widget.nearbystations.id", widgetIDs);
            // The mode travels as its string value, which onReceive turns back into a constant
            // through RefreshMode.fromValue; a null mode is sent as null.
            i.putExtra("widget.nearbydepartures.refreshmode", refreshMode != null ? refreshMode.toString() : null);
            i.putExtra("widget.nearbydepartures.foreground", forceScheduledRefresh);

            NearbyDeparturesWidgetService.tryStartRefresh(context, i);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // prepare WidgetState Storage
        StorageUtils.init(context.getApplicationContext());
        PreferenceStore2 prefs = StorageUtils.getPrefs("widget.nearbydepartures.datastorage");

        // reset filter
        ProductMask mask = ProductMask.getDefault();
        // Any options change, such as a resize, puts the product filter back to the default mask,
        // stored as a decimal string. The forced full refresh then redraws the widget with that
        // filter.
        prefs.put(WidgetKeys.key(appWidgetId, "widget.nearbydepartures.filter"),
                String.valueOf(mask.getValue()));

        refreshWidgets(context, new int[]{appWidgetId}, RefreshMode.ONLINE_REFRESH_ALL, true);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        // remove all pending updates
        NearbyWidgetAlarms.cancelRefresh(context, appWidgetIds);

        WidgetStateStore widgetData = new WidgetStateStore(context);
        // Alarms for the deleted IDs are cancelled before their stored state is reset, so no
        // refresh is pending for a widget that is gone.
        widgetData.resetWidgets(appWidgetIds, false);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);

        // set installed flag
        StorageUtils.init(context.getApplicationContext());
        PreferenceStore2 prefs = StorageUtils.getPrefs("widget.nearbydepartures.datastorage");
        // The system calls onDisabled when the last widget of this kind is removed. Setting "0"
        // here lets onEnabled track the added event again the next time one is placed.
        prefs.put("widget.nearbydepartures.installed", "0");
        Webbug.trackEvent("widget-nearbydepartures-removed");
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);

        // only track first widget-onEnabled call
        StorageUtils.init(context.getApplicationContext());
        PreferenceStore2 prefs = StorageUtils.getPrefs("widget.nearbydepartures.datastorage");
        // Comparing with "1".equals means a null stored value also counts as not installed.
        if (!"1".equals(prefs.get("widget.nearbydepartures.installed"))) {
            prefs.put("widget.nearbydepartures.installed", "1");
            Webbug.trackEvent("widget-nearbydepartures-added");
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // AppWidgetProvider.onReceive runs first and sends the standard widget broadcasts to
        // onUpdate, onDeleted, onEnabled, onDisabled and onAppWidgetOptionsChanged; the checks
        // below handle the custom actions.
        super.onReceive(context, intent);
        if (!receiverRegistered) {
            // The application context is used because a manifest receiver's own context may not
            // call registerReceiver. The broadcasts this registration receives come back into this
            // method as ACTION_CONFIGURATION_CHANGED.
            ContextCompatHelper.registerReceiver(context.getApplicationContext(), this, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED), 4);
            receiverRegistered = true;
        }

        WidgetStateStore widgetStateStore = new WidgetStateStore(context);

        if (intent != null && intent.getAction() != null) {
            // read the requested refresh mode
            String refreshModeString = null;
            if (intent.getStringExtra("widget.nearbydepartures.refreshmode") != null) {
                refreshModeString = intent.getStringExtra("widget.nearbydepartures.refreshmode");
            }
            // A missing or unknown mode string ends up as ONLINE_REFRESH_ALL, through either
            // fromValue or the null check. For example, "OFFLINE_REFRESH" stays OFFLINE_REFRESH
            // and "offline" becomes ONLINE_REFRESH_ALL.
            RefreshMode refreshMode = refreshModeString != null ? RefreshMode.fromValue(refreshModeString) : null;
            if (refreshMode == null) {
                refreshMode = RefreshMode.ONLINE_REFRESH_ALL;
            }

            if (intent.getAction().equals("widget.nearbydepartures.scrollprevious")
                    || intent.getAction().equals("widget.nearbydepartures.scrollnext")) {
                int[] widgetIDs = null;

                // Both the widget ID and the target index must be present; otherwise widgetIDs
                // stays null and refreshWidgets is still called with null.
                if (intent.getIntExtra("widget.nearbystations.id", -1) != -1 && intent.getIntExtra("widget.nearbystations.nextidx", -1) != -1) {
                    widgetIDs = new int[]{intent.getIntExtra("widget.nearbystations.id", -1)};

                    // store new current position
                    int viewFlipperPosition = intent.getIntExtra("widget.nearbystations.nextidx", -1);
                    PreferenceStore2 prefs = widgetStateStore.prefs;
                    // The new position is saved as a string under the widget's key, and the old
                    // station's stored request and cache file are removed before the refresh below
                    // runs.
                    prefs.put(WidgetKeys.key(widgetIDs[0], "widget.nearbydepartures.currentpos."),
                            String.valueOf(viewFlipperPosition));
                    // drop the stored station table request
                    prefs.remove("widget.nearbydepartures.stationtable.rp." + widgetIDs[0]);
                    // delete the widget's cached file
                    context.deleteFile(WidgetStateStore.stationTableCacheFilename(widgetIDs[0]));
                    Webbug.trackEvent("widget-nearbydepartures-station-switched");
                }

                // Forced, so pending alarms restart from now and the refresh uses the mode read
                // above.
                refreshWidgets(context, widgetIDs, refreshMode, true);
            }
            // change in config
            else if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                // refresh the list of every widget
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // Only tells every widget of this provider that its list data changed; no
                // refreshWidgets call follows, so alarms are untouched and no service is started.
                int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, NearbyDeparturesWidgetReceiver.class));
                // get new set of values
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_nearbydepartures_result_list);
            }
            // manual refresh
            else if (intent.getAction().equals("widget.nearbydepartures.refresh.manual")) {
                int[] widgetIDs = null;

                // if we have a widget id, we should refresh only this widget
                if (intent.getIntExtra("widget.nearbystations.id", -1) != -1) {
                    widgetIDs = new int[]{intent.getIntExtra("widget.nearbystations.id", -1)};

                    // Only a full online refresh clears the widget's stored state first; other
                    // modes keep it. Without an ID, widgetIDs stays null.
                    if (refreshMode == RefreshMode.ONLINE_REFRESH_ALL) {
                        widgetStateStore.resetWidgets(widgetIDs, false);
                    }
                }
                // Forced, unlike the plain refresh below: alarms are cancelled and rescheduled,
                // and the foreground extra is true.
                refreshWidgets(context, widgetIDs, refreshMode, true);
                Webbug.trackEvent("widget-nearbydepartures-refreshed");
            }
            // refresh
            else if (intent.getAction().equals("widget.nearbydepartures.refresh")) {
                int[] widgetIDs = null;

                // if we have a widget id, we should refresh only this widget
                if (intent.getIntExtra("widget.nearbystations.id", -1) != -1) {
                    widgetIDs = new int[]{intent.getIntExtra("widget.nearbystations.id", -1)};

                    // For a full refresh, the list is also notified right after its state reset;
                    // other modes only go through the service.
                    if (refreshMode == RefreshMode.ONLINE_REFRESH_ALL) {
                        widgetStateStore.resetWidgets(widgetIDs, false);

                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        appWidgetManager.notifyAppWidgetViewDataChanged(new int[]{widgetIDs[0]}, R.id.widget_nearbydepartures_result_list);
                    }
                }
                // Not forced: the alarm is only scheduled, without a cancel first, and the
                // foreground extra is false.
                refreshWidgets(context, widgetIDs, refreshMode, false);
            }
            // changed product mask
            else if (intent.getAction().equals("widget.nearbydepartures.filter")) {
                Webbug.trackEvent("widget-nearbydepartures-filter-pressed");

                if (intent.getIntExtra("widget.nearbystations.id", -1) != -1) {
                    int[] widgetIDs = new int[]{intent.getIntExtra("widget.nearbystations.id", -1)};

                    // update new mask
                    int newMask = intent.getIntExtra("widget.nearbydepartures.filter", 0);
                    PreferenceStore2 prefs = widgetStateStore.prefs;
                    prefs.put(WidgetKeys.key(widgetIDs[0], "widget.nearbydepartures.filter"),
                            String.valueOf(newMask));

                    // The reset here passes true, unlike the other resets, and only the station
                    // table is refreshed afterwards, not all data.
                    widgetStateStore.resetWidgets(widgetIDs, true);

                    refreshWidgets(context, widgetIDs, RefreshMode.ONLINE_REFRESH_STATIONTABLE, true);
                }
            }
            // open the station table in the app
            else if (intent.getAction().equals("widget.nearbydepartures.open.stationtable")) {
                if (intent.getIntExtra("widget.nearbystations.id", -1) != -1) {
                    int[] widgetIDs = new int[]{intent.getIntExtra("widget.nearbystations.id", -1)};
                    TripRequestParams p = widgetStateStore.getRequestParams(widgetIDs[0]);
                    // Nothing happens when no request parameters are stored for the widget.
                    // Otherwise the request is added to the history before the app is opened with
                    // it.
                    if (p != null) {
                        History.add(p);
                        String interAppUrl = InterappUtils.createInterAppUrlFromRequestParams(context, p, true);
                        // Opens this package's main app class with the inter-app URL built from
                        // the stored parameters.
                        InterappUtils.makeInterappCall(context, context.getApplicationInfo().packageName, "de.talnolor.main.TalnolorApp", interAppUrl);
                        Webbug.trackEvent("widget-nearbydepartures-stationboard-opened");
                    }
                }
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // call the widget service to reload "from scratch"
        refreshWidgets(context, appWidgetIds, RefreshMode.ONLINE_REFRESH_ALL, true);
    }
}
