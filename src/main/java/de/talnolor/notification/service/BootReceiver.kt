/*
 * Handles the device boot broadcast and ignores every other intent action. If push is enabled, it
 * reschedules each stored connection reminder, but only when the user's channel is missing or
 * enabled. If navigation is enabled, it reschedules the alert that matches the active connection.
 * It then restarts the navigation service when that connection has not ended yet. The two feature
 * blocks are checked one after the other, so both can run on the same boot.
 */
package de.talnolor.notification.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.asLiveData

import de.talnolor.data.history.History
import de.talnolor.data.rss.RssRepository
import de.talnolor.navigation.NavigationService
import de.talnolor.notification.registration.PushRegistrationHandler

import talnolor.ChannelStorage
import talnolor.Connection
import talnolor.ConnectionAlertManager
import talnolor.ContextCompatHelper
import talnolor.FeatureFlags
import talnolor.NavigationUtils

/**
 * Subclasses may extend the receiver, but onReceive is final, so the boot handling below cannot be
 * overridden.
 */
open class BootReceiver : BroadcastReceiver() {
    final override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            if (FeatureFlags.instance.isPushEnabled()) {
                val alertManager = ConnectionAlertManager.getInstance(context)
                val rssFeeds = RssRepository.instance.rssDao.observeAll().asLiveData()
                val channel = ChannelStorage.getChannelForUser(PushRegistrationHandler.getInstance().getUserId(context))
                // A null channel counts as enabled, so reminders are restored when no channel is
                // stored for the user.
                if (channel == null || channel.isEnabled) {
                    for (alert in alertManager.getConnectionReminders()) {
                        alertManager.scheduleAlert(alert)
                    }
                }
            }
            if (FeatureFlags.instance.isNavigationEnabled()) {
                val alertManager = ConnectionAlertManager.getInstance(context)
                // The safe call gives null when the active-connection repository holds no item,
                // and findAlert receives that null.
                val currentConnection = History.getActiveConnectionRepository().getItem()?.data as Connection?
                val alert = alertManager.findAlert(currentConnection)
                // No alert matches the connection, so nothing is scheduled here, but the
                // navigation restart check below still runs.
                if (alert != null) {
                    alertManager.scheduleAlert(alert)
                }
                val appContext: Context = context.applicationContext
                val notificationId: Int = NavigationService.notificationId
                val currentConnection1 = History.getActiveConnectionRepository().getItem()?.data as Connection?

                // Resume navigation for an active connection that has not ended yet
                if (currentConnection1 != null && !NavigationUtils.hasEnded(currentConnection1)) {
                    // The service intent is built from the application context rather than the
                    // receiver's context.
                    val intent = Intent(appContext, NavigationService::class.java)
                    ContextCompatHelper.Services.start(appContext, intent)
                }
            }
        }
    }
}
