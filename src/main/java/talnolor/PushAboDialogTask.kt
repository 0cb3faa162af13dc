/*
 * Runnable that deletes the push subscription stored for a connection and ties the loading
 * dialog's cancel action to that sync.
 */
package talnolor

import de.talnolor.data.push.PushAboManager

class PushAboDialogTask(
        val aboKey: Connection,
        val fragment: ConnectionDetailsScreen,
        val dialog: LoadingDialog) : Runnable {
    override fun run() {
        val aboMan = PushAboManager.getInstance()
        val abo = aboMan.getConnectionAbo(aboKey)
        // With no stored subscription nothing happens, and the dialog is left untouched.
        if (abo != null) {
            val sync = PushSync(fragment.requireContext(), fragment)
            dialog.setOnCancelListener(AboCancelListener(sync))
            sync.deleteSubscription(abo.id, PushAboDialogCallback(dialog, fragment, abo))
        }
    }
}
