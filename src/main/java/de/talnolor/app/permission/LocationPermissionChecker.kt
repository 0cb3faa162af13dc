/*
 * Reports whether the fine and coarse location permissions are granted by asking AppUtils about
 * each one, building a fresh PermissionCheckResult on every call. Both granted-properties run a
 * full check again each time they are read. "All granted" depends on fine location only, so a
 * grant of coarse location alone counts as not granted.
 */
package de.talnolor.app.permission

import android.Manifest
import android.content.Context

import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.AppUtils

import talnolor.PermissionChecker
import talnolor.PermissionCheckResult

class LocationPermissionChecker(private val context: Context) : PermissionChecker {

    override fun checkManagedPermissions(): PermissionCheckResult {
        // Sized to the permission count and filled in the order of managedPermissions.
        return PermissionCheckResult(managedPermissions.size).apply {
            managedPermissions.forEach {
                put(it, AppUtils.hasPermission(context, it))
            }
        }
    }

    override fun areAllPermissionsGranted() = isFineLocationGranted

    override val managedPermissions
        get() = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

    val isFineLocationGranted
        get() = checkManagedPermissions().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    val isCoarseLocationGranted
        get() = checkManagedPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    companion object {
        /** Whether the current position can be had: the location permission granted and the device's location service on. */
        @JvmStatic
        fun isCurrentLocationServiceActivated(context: Context): Boolean =
            LocationPermissionChecker(context).areAllPermissionsGranted() &&
                LocationServiceFactory.getLocationService(context).isLocationServiceEnabled
    }
}
