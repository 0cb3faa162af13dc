/*
 * IntentService that handles two actions whose names are built from the library's application id.
 * The request action registers for repeating location updates, delivered as broadcasts to
 * NotificationBroadcastReceiver. The updated action reads a Location from the intent and queues
 * that same intent for in-process receivers registered with BroadcastManager. Intents are handled
 * one at a time on the service's worker thread. The location client is created on the first
 * intent, before either branch, because requestLocation depends on it. A null or unknown action is
 * logged and otherwise ignored.
 */
package com.siemens.sdk.flow.trm.listener;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.siemens.sdk.flow.NotificationBroadcastReceiver;
import com.siemens.sdk.flow.utils.Utils;

import talnolor.ApiClient;
import talnolor.ApiRequest;
import talnolor.BroadcastManager;
import talnolor.FusedLocationClient;
import talnolor.LocationClient;
import talnolor.LocationPriority;
import talnolor.LogHelper;
import talnolor.PendingLocationUpdate;
import talnolor.ViewFactory;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

public class ListenerService extends IntentService {

    private static final String TAG = "ListenerService";
    /**
     * This is created on the first handled intent and reused for every later intent this service
     * instance handles.
     */
    LocationClient locationClient;

    public ListenerService() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent gives a null action, which matches neither branch below.
        String action = intent != null ? intent.getAction() : null;
        LogHelper.log("onHandleIntent: ENTER ", action, TAG);

        if (locationClient == null) {
            locationClient = ViewFactory.createHost(getApplicationContext());
        }

        // The action names are derived from the application id. For example, an id of
        // "com.example.app" gives "com.example.app.request_location" and
        // "com.example.app.location_updated".
        final String ACTION_REQUEST_LOCATION = Utils.getInstance().LibBuildConfig().getApplicationId() + ".request_location";
        final String ACTION_LOCATION_UPDATED = Utils.getInstance().LibBuildConfig().getApplicationId() + ".location_updated";

        if (ACTION_REQUEST_LOCATION.equals(action)) {

            requestLocation(getApplicationContext());
            Log.i(TAG, "onHandleIntent: ACTION_REQUEST_LOCATION");

        } else if (ACTION_LOCATION_UPDATED.equals(action)) {

            Log.i(TAG, "onHandleIntent: ACTION_LOCATION_UPDATED");

            onLocationUpdated(intent);
        }
    }

    private void onLocationUpdated(Intent intent) {

        Log.i(TAG, "onLocationUpdated: ENTER");

        // If this extra is missing or null, nothing is dispatched.
        Location location = (Location) intent.getParcelableExtra("com.google.android.location.LOCATION");

        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Synchronous local broadcast dispatch of the intent to matching receivers
            BroadcastManager broadcastManager = BroadcastManager.getInstance(this);
            // All matching and queueing happens while holding the monitor of
            // broadcastManager.receivers.
            synchronized (broadcastManager.receivers) {
                final String action = intent.getAction();
                // The resolved type, data, scheme and categories are the inputs that
                // IntentFilter.match compares against each registered filter.
                final String resolvedType = intent.resolveTypeIfNeeded(broadcastManager.context.getContentResolver());
                final Uri data = intent.getData();
                final String scheme = intent.getScheme();
                final Set<String> categories = intent.getCategories();
                final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                if (debug) {
                    intent.toString();
                }

                // Candidates are looked up by action alone. A null list means no receiver is
                // registered for this action, so nothing is queued.
                final ArrayList<BroadcastManager.ReceiverRecord> entries =
                        broadcastManager.actionReceivers.get(intent.getAction());
                if (entries != null) {
                    if (debug) {
                        entries.toString();
                    }

                    ArrayList<BroadcastManager.ReceiverRecord> receivers = null;
                    for (int i = 0; i < entries.size(); i++) {
                        BroadcastManager.ReceiverRecord receiver = entries.get(i);
                        if (debug) {
                            Objects.toString(receiver.filter);
                        }
                        // A record already flagged in this pass is skipped, so a record listed
                        // twice is queued only once.
                        if (receiver.broadcasting) {
                            continue;
                        }
                        // match returns a negative value on mismatch and a non-negative value on
                        // success. The string argument is only a log tag.
                        int match = receiver.filter.match(action, resolvedType, scheme, data,
                                categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Integer.toHexString(match);
                            }
                            if (receivers == null) {
                                receivers = new ArrayList<>();
                            }
                            receivers.add(receiver);
                            receiver.broadcasting = true;
                        }
                    }

                    // The flags are cleared so the next dispatch sees these records again. The
                    // matched receivers are queued together as one PendingBroadcast. Message 1 is
                    // sent only if none is waiting, so several queued broadcasts share one
                    // message, and delivery is left to the handler rather than done in this call.
                    if (receivers != null) {
                        for (int i = 0; i < receivers.size(); i++) {
                            receivers.get(i).broadcasting = false;
                        }
                        broadcastManager.pendingBroadcasts.add(new BroadcastManager.PendingBroadcast(intent, receivers));
                        if (!broadcastManager.handler.hasMessages(1)) {
                            broadcastManager.handler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * locationClient must already exist, which onHandleIntent ensures before calling this. The
     * same value 100 is validated and then stored, and the remaining request values are passed on
     * unchanged.
     */
    public void requestLocation(Context context) {

        Log.i(TAG, "requestLocation: ENTER");

        LocationRequest locationRequest = new LocationRequest();
        LocationPriority.validate(100);
        locationRequest.b = 100;
        locationRequest.M(3600000L);
        locationRequest.h = 180000L;
        locationRequest.i = 300000L;

        final String ACTION_REQUEST_LOCATION = Utils.getInstance().LibBuildConfig().getApplicationId() + ".request_location";
        Intent localIntent = new Intent(ListenerService.this, NotificationBroadcastReceiver.class);
        localIntent.setAction(ACTION_REQUEST_LOCATION);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // updates it in place. FLAG_MUTABLE allows the location provider to add its extras to the
        // delivered intent.
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(ListenerService.this, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The cast throws ClassCastException unless the client created by ViewFactory is a
        // FusedLocationClient.
        ApiClient apiClient = (FusedLocationClient) locationClient;
        ApiRequest.Builder builder = new ApiRequest.Builder<>();
        builder.autoResolve = true;
        builder.call = new PendingLocationUpdate(actionPendingIntent, locationRequest);
        builder.methodKey = 2417;
        apiClient.runTask(1, builder.build());
    }
}
