/*
 * Dismisses the held booking dialog when invoked and always reports true.
 */
package talnolor

class DismissDialogAction(
    private val dialog: BookingDialog
) : () -> Boolean {
    override fun invoke(): Boolean {
        this.dialog.dismiss()
        return true
    }
}
