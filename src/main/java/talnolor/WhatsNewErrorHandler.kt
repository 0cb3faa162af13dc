/*
 * Cancellation handler that dismisses the what's-new dialog and ignores the cause.
 */
package talnolor

class WhatsNewErrorHandler(private val dialogWrapper: WhatsNewDialog) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        dialogWrapper.dialog.dismiss()
    }
}
