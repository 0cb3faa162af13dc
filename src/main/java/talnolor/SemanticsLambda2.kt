/*
 * Semantics block that applies SemanticsKt.d to every receiver it gets.
 */
package talnolor

class SemanticsLambda2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        SemanticsKt.d(receiver)
    }
}
