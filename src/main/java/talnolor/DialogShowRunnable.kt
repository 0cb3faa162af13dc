/*
 * Builds a ShareDialog for the screen's connection2 and shows it; does nothing when connection2 is
 * null.
 */
package talnolor

class DialogShowRunnable(val dialogFragment: ConnectionDetailsScreen) : Runnable {
    override fun run() {
        dialogFragment.connection2?.let {
            val shareDialog = ShareDialog(dialogFragment.requireActivity(), it)
            shareDialog.dialog?.show()
        }
    }
}
