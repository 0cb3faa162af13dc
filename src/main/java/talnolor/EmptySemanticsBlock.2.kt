/*
 * Semantics block that leaves its receiver unchanged when invoked.
 */
package talnolor

object EmptySemanticsBlock : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver) {
        // Do nothing
    }
}
