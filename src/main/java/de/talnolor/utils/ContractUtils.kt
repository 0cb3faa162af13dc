/*
 * Registers camera-related activity result launchers and returns the one that requests
 * permissions.
 */
package de.talnolor.utils

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import talnolor.PermissionResultHandler
import talnolor.ResultCallback2

fun <A> wrapInCameraPermission(activity: ActivityResultCaller, contractA: ActivityResultContract<Void?, A>, callback: (A?, Boolean) -> Unit): ActivityResultLauncher<Array<String>> {
    // The content launcher is registered first and handed to PermissionResultHandler, so the
    // permission result can go on to launch it; callback reaches both handlers. Both registrations
    // happen within this call, so it must run before the caller reaches the started state, as
    // registerForActivityResult requires.
    return activity.registerForActivityResult(contractA, ResultCallback2(callback)).let { launcher ->
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(launcher, callback))
    }
}

/** The permission request of a screen whose result goes straight to [callback]. */
fun wrapInCameraPermission(activity: ActivityResultCaller, contract: ActivityResultContracts.RequestMultiplePermissions,
                           callback: ActivityResultCallback<Map<String, Boolean>>): ActivityResultLauncher<Array<String>> =
    activity.registerForActivityResult(contract, callback)
