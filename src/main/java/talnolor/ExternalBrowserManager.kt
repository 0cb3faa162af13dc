package talnolor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * Opens pages outside the app in a custom tab of the browser; the web screens bind it to the
 * browser's custom-tabs service while they are attached, so the browser is warmed up.
 */
class ExternalBrowserManager {
    var client: CustomTabsClient? = null

    @JvmField
    val connection: CustomTabsServiceConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            client.warmup(0)
            this@ExternalBrowserManager.client = client
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            client = null
        }
    }

    /** Returns false when no browser offers custom tabs. */
    fun bind(context: Context): Boolean {
        val browser = CustomTabsClient.getPackageName(context, null) ?: return false
        return CustomTabsClient.bindCustomTabsService(context, browser, connection)
    }

    /** Returns false when no app can open the page. */
    fun openUrl(activity: Activity, url: String): Boolean {
        val builder = client?.newSession(null)?.let { CustomTabsIntent.Builder(it) } ?: CustomTabsIntent.Builder()
        return try {
            builder.build().launchUrl(activity, Uri.parse(url))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}

/** The web ticketing screen's name for it. */
typealias BrowserConnectionHolder = ExternalBrowserManager

/** The stored ticket screen's name for it. */
typealias TicketServiceConnection = ExternalBrowserManager
