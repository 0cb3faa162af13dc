/*
 * Waits for navigation update broadcasts and, when one carries this receiver's sid, reloads the
 * navigation manager's connection in the background. A refresher built from the manager's request
 * does the work on a new thread with a callback attached, and results come back to the UI thread
 * through postUpdate. register and unregister must be called in pairs on the same context. Foreign
 * broadcasts and failed refreshes are only logged, and only in debug builds.
 */
package de.talnolor.navigation.realtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionSection;
import de.talnolor.data.HeaderStateListener;
import de.talnolor.data.request.connection.ConnectionRefresher;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.navigation.manager.NavigationDataManager;
import de.talnolor.utils.AppVersion;

/**
 * BroadcastReceiver to get notification about changes in {@link Connection} data following the Navigation Push
 * notifications.
 */
public class NavigationPushReceiver extends BroadcastReceiver {

    private Context context;
    private String sid;
    NavigationDataManager navigationManager;

    public NavigationPushReceiver(@NonNull Context context, @NonNull NavigationDataManager navigationManager,
            String sid) {
        this.context = context;
        this.navigationManager = navigationManager;
        this.sid = sid;
    }

    /**
     * Registers the receiver to listen for any NavigationPushNotifications to the Action NotificationAction#UPDATE_DATA
     */
    public void register() {
        AppVersion.isDebug();
        context.registerReceiver(this, new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_DATA"));
    }

    /**
     * Unregisters this receiver
     */
    public void unregister() {
        AppVersion.isDebug();
        // Android throws if this receiver is not currently registered on the context.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // sid must not be null, as equals is called on it; a broadcast without a sid extra yields
        // null and is ignored like any other mismatch.
        if (!sid.equals(intent.getStringExtra("sid"))) {
            logIgnoredIntent(intent);
            return;
        }
        try {
            refreshConnection();
        }
        catch (RefreshException e) {
            logUpdateFailure();
        }
    }

    private void logIgnoredIntent(Intent intent) {
        if (AppVersion.isDebug()) {
            Log.e("NavigationPushReceiver",
                    "NavigationPushReceiver ignored intent with invalid sid: " + intent.getStringExtra("sid"));
        }
    }

    private void logUpdateFailure() {
        if (AppVersion.isDebug()) {
            Log.e("NavigationPushReceiver", "NavigationPushReceiver cannot update connection");
        }
    }

    /**
     * Fails when the manager has no connection, when that connection has an empty refresh context,
     * or when no refresher can be made for the manager's request; onReceive turns each of these
     * into logUpdateFailure. The refresh runs on its own thread so onReceive returns at once.
     */
    private void refreshConnection() throws RefreshException {
        if (!hasConnection()) {
            throw new RefreshException();
        }

        ConnectionRefresher refresher = ConnectionRequestFactory.createRefresher(context, navigationManager.getRequest());
        if (refresher == null) {
            throw new RefreshException();
        }
        refresher.setCallback(new ConnectionCallback(this));

        new Thread(new RefreshTask(this, refresher)).start();
    }

    private boolean hasConnection() {
        return navigationManager.getConnection() != null && !TextUtils
                .isEmpty(navigationManager.getConnection().getRefreshContext());
    }

    /**
     * Hands the refreshed connection to PostUpdateTask on the UI thread, since the refresh was
     * started on a separate thread.
     */
    private void postUpdate(@NonNull Connection connection) {
        //apply update
        AppVersion.runOnUiThread(new PostUpdateTask(this, connection));
    }

    final void applyUpdate(Connection connection) {
        if (shouldMerge()) {
            Connection c = navigationManager.getConnection();
            for (int i = 0; i < connection.getSectionCount(); i++) {
                ConnectionSection oldSection = c.getSection(i);
                ConnectionSection newSection = connection.getSection(i);
                newSection.setPolyline(oldSection.getPolyline());
                if (oldSection instanceof HeaderStateListener) {
                    ((HeaderStateListener) newSection).setHeaderState(((HeaderStateListener) oldSection).getHeaderState());
                }
            }
        }
    }

    private boolean shouldMerge() {
        return false;
    }
}
