package talnolor

/**
 * Semantics block that sets a boolean semantics property to true.
 */
object SemanticsFlagSetter :
    (SemanticsReceiver) -> Unit {
    /**
     * This object holds no state, so one instance serves every receiver.
     */
    override fun invoke(receiver: SemanticsReceiver) {
        receiver.set(SemanticsKeys.flag, true)
    }
}
