/*
 * A cancellation handler that dismisses the tutorial dialog, whatever the cause.
 */
package talnolor

class TutorialDismissListener(val dialog: TutorialDialog) : (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        dialog.dismiss()
    }

}
