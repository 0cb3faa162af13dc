/*
 * Supplies platform-specific services: app store links, a services version label, access to a
 * location service and a dialog that leads to the device's location settings. Subclasses provide
 * the store URL prefixes and the error message id, and the shared methods build on them.
 * openStoreForApp appends the app id to storeAppUrl and can retry with storeWebUrl.
 * isStoreAvailable checks the bare storeAppUrl against installed apps.
 */
package de.talnolor.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings

import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog

import de.talnolor.common.R
import de.talnolor.positioning.LocationService
import de.talnolor.utils.AppUtils

import java.util.Locale

abstract class PlatformKit {

    abstract val platform: Platform
    abstract val locationServiceErrorMessageId: Int
    abstract val storeAppUrl: String
    abstract val storeWebUrl: String

    abstract fun getServicesVersionPrefix(context: Context, useDeviceLocale: Boolean): String
    abstract fun getServicesVersion(context: Context): String?
    abstract fun getLocationService(context: Context): LocationService?

    open fun openStoreForApp(context: Context, appId: String, viewUrlInWebOnAppFail: Boolean = false, flags: Int = 0): Boolean {
        var viewUrluul = AppUtils.viewUrl(context, storeAppUrl + appId, flags)
        // The web prefix is tried only when the app URL could not be opened and the caller asked
        // for a fallback.
        if (!viewUrluul && viewUrlInWebOnAppFail) {
            viewUrluul = AppUtils.viewUrl(context, storeWebUrl + appId, flags)
        }
        return viewUrluul
    }

    /**
     * Opens the app store page for this app.
     *
     * @param activity App activity
     */

    abstract fun openStoreReview(activity: Activity)

    /**
     * As a member extension, this can only be called inside PlatformKit and its subclasses. It
     * resolves the string against a copied configuration whose locale is either the device's or
     * English.
     */
    fun Context.getLocalizedString(@StringRes resId: Int, useDeviceLocale: Boolean): String {
        val targetLocale = if (useDeviceLocale) resources.configuration.locale else Locale.ENGLISH
        // A copy is used, so the receiver's own resources keep their configuration.
        val overrideConfig = Configuration(resources.configuration)
        overrideConfig.setLocale(targetLocale)
        val targetContext = createConfigurationContext(overrideConfig)
        return targetContext.getString(resId)
    }

    fun isStoreAvailable(context: Context): Boolean {
        // Only the prefix is resolved, without an app id. A null ResolveInfo means no activity
        // accepting the default category handles that scheme.
        val checkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(storeAppUrl))
        val resolveInfo = context.packageManager.resolveActivity(checkIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo != null
    }

    /**
     * The dialog needs a context that can show windows, and must be built on the main thread.
     */
    @UiThread
    fun showLocationServiceErrorDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.haf_gps_off_title)
            .setMessage(locationServiceErrorMessageId)
            .setPositiveButton(R.string.haf_yes) { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // If no activity handles the settings action, the exception is swallowed and the
                // dialog simply closes.
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // ignore
                }
            }
            .setNegativeButton(R.string.haf_no, null)
            .show()
    }

}
