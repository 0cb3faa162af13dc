/*
 * Works out which quick actions a connection detail screen should offer and hands the result to a
 * QuickactionStateApplier run on the UI thread. Saving as push needs feature 1 enabled, no
 * existing push subscription for the connection, and a quickactions view that is present and not
 * marked unavailable.
 */
package talnolor;

import de.talnolor.app.MainConfig;
import de.talnolor.data.push.PushManager;
import de.talnolor.ui.view.QuickactionView;
import de.talnolor.utils.AppUtils;

public final class QuickactionUpdater implements Runnable {
    public final Connection item;
    public final ConnectionDetailsScreen fragment;
    public final ConnectionDetailsScreen.SaveClickListener callback;

    public QuickactionUpdater(Connection connection, ConnectionDetailsScreen connectionDetailsScreen, ConnectionDetailsScreen.SaveClickListener saveClickListener) {
        this.item = connection;
        this.fragment = connectionDetailsScreen;
        this.callback = saveClickListener;
    }

    @Override
    public final void run() {
        MainConfig config = AppSettings.config;
        boolean saveAlertAvailable = true;
        boolean pushEnabled = config.isFeatureEnabled(1);
        Connection connection = this.item;
        ConnectionDetailsScreen connectionDetailsScreen = this.fragment;
        boolean savePushAvailable;
        if (pushEnabled) {
            QuickactionView quickactions;
            if (!PushManager.lazyInstance.getValue().hasSubscription(connection) && (quickactions = connectionDetailsScreen.quickactions) != null && !quickactions.pushIsUnavailable) {
                savePushAvailable = true;
            } else {
                savePushAvailable = false;
            }
        } else {
            savePushAvailable = false;
        }
        if (AppSettings.config.isConnectionAlertEnabled()) {
            ConnectionAlertManager cam = ConnectionAlertManager.getInstance(connectionDetailsScreen.requireContext());
            boolean alertSaved;
            synchronized (cam) {
                // The alert store is read while holding the manager's lock.
                alertSaved = cam.alertStore.contains(connection);
            }
            // Because && binds before ||, saving an alert is offered only if no alert is stored
            // and the connection is not a single section that is not public transport; for
            // example, one such section disables it, while two sections keep it.
            if (alertSaved || connection.sections.size() == 1 && !connection.getSection(0).isPublicTransport()) {
                saveAlertAvailable = false;
            }
        } else {
            saveAlertAvailable = false;
        }
        QuickactionStateApplier updateQuickactions = new QuickactionStateApplier(savePushAvailable, saveAlertAvailable, this.callback, connection);
        AppUtils.runOnUiThread(updateQuickactions);
    }
}
