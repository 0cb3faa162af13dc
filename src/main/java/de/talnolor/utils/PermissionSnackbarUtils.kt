@file:JvmName("PermissionSnackbarUtils")

package de.talnolor.utils

import android.content.Context
import android.view.View
import de.talnolor.common.R
import de.talnolor.utils.material.SnackbarUtils
import talnolor.OpenPermissionSettingsAction

@JvmOverloads
fun View.showLocationPermissionSnackbar(context: Context, anchor: Int = 0) {
    val text = context.getString(R.string.haf_permission_location_snackbar)
    val actionText = context.getString(R.string.haf_permission_location_snackbar_action)
    // The action opens the permission settings when the snackbar button is tapped.
    val action = OpenPermissionSettingsAction(context)

    SnackbarUtils.showSnackbar(this, text, anchor, actionText, action)
}

/**
 * Kotlin callers reach the functions of this file as PermissionSnackbarUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias PermissionSnackbarUtils = PermissionSnackbarUtilsObject

object PermissionSnackbarUtilsObject {
    fun showLocationPermissionSnackbar(receiver: View, context: Context, anchor: Int = 0) = receiver.showLocationPermissionSnackbar(context, anchor)
}
