/*
 * Google variant of PlatformKit. It uses Play Store URL prefixes and reads the Play services
 * package version. It hands out a fused location service only when the location permission check
 * reports granted.
 */
package de.talnolor.platform

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import de.talnolor.positioning.LocationService

import haf.LocationPermissions
import haf.PermissionHelper

class PlatformKitImpl : PlatformKit() {

    override val platform = Platform.GOOGLE

    /**
     * openStoreForApp appends the app id to these prefixes, trying the market scheme first and the
     * https page as a fallback.
     */
    override val storeAppUrl = "market://details?id="
    override val storeWebUrl = "https://play.google.com/store/apps/details?id="

    override val locationServiceErrorMessageId = R.string.haf_error_current_position_show_settings
    override fun getServicesVersionPrefix(context: Context, useDeviceLocale: Boolean): String {
        return context.getLocalizedString(R.string.haf_settings_info_play_services, useDeviceLocale)
    }

    override fun getServicesVersion(context: Context): String? {
        // This implementation never returns null. When the package is not installed it returns
        // "missing".
        var version = "missing"
        try {
            val packageInfo = context.packageManager.getPackageInfo("com.google.android.gms", 0)
            // The result reads "<versionName> (Code: <versionCode>)".
            version = "${packageInfo.versionName} (Code: ${packageInfo.versionCode})"
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        return version
    }

    override fun getLocationService(context: Context): LocationService? {
        // Any result other than PERMISSION_GRANTED yields null, so callers must handle a missing
        // service.
        if (PermissionHelper.instance
                .checkAvailability(context, LocationPermissions.requiredVersion) == PackageManager.PERMISSION_GRANTED) {
            val applicationContext = context.applicationContext
            // The application context is passed on, not the caller's context.
            return FusedGoogleLocationService.Companion.getInstance(applicationContext)
        } else {
            return null
        }
    }

    override fun openStoreReview(activity: Activity) {
        // true enables the https fallback when no store app handles the market URL.
        openStoreForApp(activity, activity.packageName, true)
    }
}
