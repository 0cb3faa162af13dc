/*
 * Launcher that takes no input and forwards the contacts read permission string, cast to the
 * wrapped launcher's input type; unregistration is passed straight through.
 */
package talnolor

import android.Manifest

class ContactsPermissionLauncher<I, O>(
    val launcher: ResultLauncher<I>,
    val callerContract: ResultContract<I, O>,
) : ResultLauncher<Unit>() {
    val permission = Manifest.permission.READ_CONTACTS

    init {
        lazy { PermissionContract(this) }.value
    }

    override fun launch(input: Unit, options: LaunchOptions?) {
        launcher.launch(permission as I, options)
    }

    override fun unregister() {
        launcher.unregister()
    }
}
