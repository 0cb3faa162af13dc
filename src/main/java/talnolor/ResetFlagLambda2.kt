/*
 * Callback that clears the subject's pending flag when invoked.
 */
package talnolor

class ResetFlagLambda2(
    private val subject: Subject<Any?,Any?>
) : () -> Unit {
    override fun invoke() {
        subject.pending = false
    }
}
