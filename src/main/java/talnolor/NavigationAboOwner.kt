/*
 * Keeps the active navigated connection: saving a new one stores it in the active connection
 * repository, and when it differs from the stored one, also clears active-connection alerts, runs
 * background subscription tasks and may schedule a reminder. Re-saving an equal connection only
 * rewrites the repository entry.
 */
package talnolor

import android.content.Context
import android.os.Build
import de.talnolor.data.history.ActiveConnectionRepository
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import de.talnolor.app.MainConfig
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.PushUtils

class NavigationAboOwner(val context: Context) {

    val connectionRepository: ActiveConnectionRepository

    init {

        // Fetched once at construction; every save reads and writes this same repository.
        connectionRepository = History.getActiveConnectionRepository()
    }

    /** A navigated connection is subscribed when the app offers connection subscriptions. */
    fun shouldSubscribeConnection(connection: Connection, navigationConfig: NavigationConfig?): Boolean =
        MainConfig.instance.isPushModeEnabled(1)

    /** No request is known for the connection, so no subscription can be made for it. */
    fun onUnableToCreateSubscription() {
        PushUtils.showMissingDataMessage(context, true)
    }

    fun removeActiveConnectionAlerts() {
        val manager = ConnectionAlertManager.getInstance(context)
        // Removes each alert of the active-connection type and leaves all others.
        for (alert in manager.alerts) {
            if (alert.type == ReminderConfig.AlertType.ACTIVE_CONNECTION_ALERT) {
                manager.removeAlert(alert)
            }
        }
    }

    fun saveConnection(connection: Connection?, navigationConfig: NavigationConfig?) {
        if (connection == null) {
            // A null connection is rejected before anything is read or stored.
            throw IllegalArgumentException("provided connection must not be null!")
        }
        val previousConnection =  connectionRepository.item?.data as Connection?

        val connectionEdited:Boolean = connection == previousConnection
        // Only a different previous connection is handed to NavigationAboTask on a background
        // thread, after the active-connection alerts are removed.
        if(previousConnection != null && !connectionEdited) {
            removeActiveConnectionAlerts()
            (connectionRepository.item?.data as Connection?)?.let { record ->
                ConcurrencyUtils.runOnBackgroundThread(NavigationAboTask(this, record))
            }
        }

        connectionRepository.put(ConnectionHistoryRepository.ConnectionData(navigationConfig, connection, null))

        // An equal connection skips the push task and the reminder scheduling below.
        if(!connectionEdited) {
            ConcurrencyUtils.runOnBackgroundThread(
                NavigationPushAboTask(
                    this,
                    connection,
                    navigationConfig
                )
            )
            // Reminders are only scheduled below Android 14 and when the feature flag is on, which
            // defaults to off.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && FeatureFlags.instance.getBoolean(
                    "NAVIGATION_WITH_AUTO_REMINDERS", false
                )
            ) {
                // dont schedule multiple reminders for the same connection
                if (ConnectionAlertManager.getInstance(context).findAlert(connection) == null) {
                    // A one-section connection needs its section to qualify; any other section
                    // count, zero included, always passes.
                    if (connection.sections.size != 1 || connection.getSection(0).qualifiesForReminder()) {
                        val alert: ReminderConfig = ReminderConfig.create(
                            context,
                            connection,
                            navigationConfig,
                            ReminderConfig.AlertType.ACTIVE_CONNECTION_ALERT
                        )
                        ConnectionAlertManager.getInstance(context).updateAlert(alert, true, false)
                    }
                }
            }
        }

    }
}
