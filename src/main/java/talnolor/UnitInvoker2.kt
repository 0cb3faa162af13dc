/*
 * A function object that passes the receiver and 0 to SemanticsUtils.setValue.
 */
package talnolor

object UnitInvoker2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsUtils.setValue(receiver, 0)
    }
}
