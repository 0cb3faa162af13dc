package de.talnolor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build

/**
 * Which runtime permissions the app asks for, and how far they are granted.
 */
object PermissionUtils {

    /**
     * How much of a group of permissions is granted.
     */
    enum class PermissionGroupState { GRANTED, PARTIALLY_GRANTED, DENIED }

    /**
     * Permissions shown and asked for together; the first one names the group.
     */
    private val groups = listOf(
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION),
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    )

    /**
     * The API level from which a permission exists, for those newer than the app's minimum, and
     * the last one for those the platform dropped.
     */
    private fun existsOnThisPlatform(permission: String): Boolean = when (permission) {
        Manifest.permission.POST_NOTIFICATIONS -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        else -> true
    }

    private fun requestedPermissions(context: Context): Array<String> =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            ?: emptyArray()

    /**
     * Whether the app has to ask for the permission here: the manifest requests it and this
     * Android version has it.
     */
    @JvmStatic
    fun requiresPermission(context: Context, permission: String): Boolean =
        existsOnThisPlatform(permission) && permission in requestedPermissions(context)

    @JvmStatic
    fun isPermissionMissing(context: Context, permission: String): Boolean =
        requiresPermission(context, permission) && !AppUtils.hasPermission(context, permission)

    /**
     * Whether a permission request result leaves notifications allowed; below Android 13 they
     * need no permission.
     */
    @JvmStatic
    fun hasNotificationPermission(result: Map<String, Boolean>): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || result[Manifest.permission.POST_NOTIFICATIONS] == true

    @JvmStatic
    fun getPermissionsState(context: Context, permissions: Array<String>): PermissionGroupState {
        val required = permissions.filter { requiresPermission(context, it) }
        val granted = required.count { AppUtils.hasPermission(context, it) }
        return when {
            granted == required.size -> PermissionGroupState.GRANTED
            granted > 0 -> PermissionGroupState.PARTIALLY_GRANTED
            else -> PermissionGroupState.DENIED
        }
    }

    /**
     * The dangerous permissions that the manifest requests and this Android version has, in
     * groups of those asked for together.
     */
    @JvmStatic
    fun getDangerousPermissions(context: Context): List<Array<String>> {
        val dangerous = requestedPermissions(context).filter { permission ->
            existsOnThisPlatform(permission) && try {
                context.packageManager.getPermissionInfo(permission, 0).protectionLevel and PermissionInfo.PROTECTION_MASK_BASE == PermissionInfo.PROTECTION_DANGEROUS
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        val result = ArrayList<Array<String>>()
        val grouped = HashSet<String>()
        for (permission in dangerous) {
            if (permission in grouped) continue
            val group = groups.firstOrNull { permission in it }?.filter { it in dangerous }?.toTypedArray() ?: arrayOf(permission)
            grouped.addAll(group)
            result.add(group)
        }
        return result
    }
}
