/*
 * Sets the semantics property o to -1.0f on the receiver.
 */
package talnolor

class SemanticsPropertySetter : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.set(SemanticsProperties.o, -1.0f)
    }
}
