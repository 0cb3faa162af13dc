package de.talnolor.utils

import talnolor.ActivityResultContract
import talnolor.ActivityResultHost
import talnolor.LauncherHandle
import talnolor.PermissionContract
import talnolor.PermissionResultHandler
import talnolor.ResultCallback2

/**
 * The permission launcher is the one handed back; its handler is given the inner launcher and the
 * callback so it can start contractA once permission is resolved.
 */
fun <A> wrapInCameraPermission(activity: ActivityResultHost, contractA: ActivityResultContract<*, A>, callback: (A?, Boolean) -> Unit): LauncherHandle<Array<String>> {
    return activity.registerForActivityResult(contractA, ResultCallback2(callback)).let { launcher ->
        activity.registerForActivityResult(PermissionContract(), PermissionResultHandler(launcher, callback))
    }
}
